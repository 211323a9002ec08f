/*
 * Lists social platforms in a RecyclerView with data binding and reports the tapped row's platform
 * to the onItemClick lambda. Each view holder sets its click listener once, when it is created,
 * and looks up the platform only when the click happens.
 */
package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvera.invitefriends.shared.extension.applyClickEffect
import com.velvera.invitefriends.ui.exclusivecontent.model.ReferralLibSocialPlatform

class SocialPlatformAdapter(
    private var mArrayList: List<ReferralLibSocialPlatform> ,
    private var onItemClick: (platform: ReferralLibSocialPlatform) -> Unit,
) : RecyclerView.Adapter<SocialPlatformAdapter.PlatformViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlatformViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PlatformItemBinding.inflate(inflater, parent, false)
        return PlatformViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlatformViewHolder, position: Int) {
        val platform = mArrayList[position]
        holder.mBinding.setPlatform(platform)
        // Forces the binding to apply now, so the row shows the new platform before it is drawn.
        holder.mBinding.executePendingBindings()
    }

    override fun getItemCount(): Int = mArrayList.size

    inner class PlatformViewHolder(val mBinding: PlatformItemBinding) :
        RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {

        init {
            mBinding.container.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            view.applyClickEffect()
            val position = bindingAdapterPosition
            // bindingAdapterPosition is NO_POSITION while the row is detached or waiting on an
            // update; such clicks still get the click effect but call nothing.
            if (position > RecyclerView.NO_POSITION) {
                val platform = mArrayList[position]
                onItemClick(platform)
            }
        }
    }

}
