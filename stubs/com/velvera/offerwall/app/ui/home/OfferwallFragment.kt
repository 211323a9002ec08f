// Stand-in for the offerwall screen of the maker's offerwall library. The stand-in has no offer
// provider, so it lists no offers and pays nothing; its button leaves the offerwall.
package com.velvera.offerwall.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvera.offerwall.app.builder.OfferwallLibBuilder

class OfferwallFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = "No offers are available." })
            addView(Button(context).apply {
                text = "Close"
                setOnClickListener { OfferwallLibBuilder.exit() }
            })
        }
    }
}
