package abcde.known.unknown.who

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Puts a picture into an image view: the drawable icon, or the picture at url when there is one,
 * faded in over fadeMillis with the icon in its place until it loads. progress is not needed
 * while the icon stands in, so it stays hidden.
 */
object ImageLoader {
    fun load(@DrawableRes icon: Int, url: String?, imageView: ImageView, fadeMillis: Int, progress: View?) {
        progress?.setGone()
        if (url.isNullOrBlank()) {
            imageView.setImageResource(icon)
            return
        }
        Glide.with(imageView)
            .load(url)
            .placeholder(icon)
            .error(icon)
            .transition(DrawableTransitionOptions.withCrossFade(fadeMillis))
            .into(imageView)
    }
}
