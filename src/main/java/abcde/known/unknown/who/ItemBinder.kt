package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alrato.game2048.shared.model.AvatarModel

/**
 * How the avatar carousel makes and fills the view of one avatar, and what a tap on it does.
 */
interface ItemBinder {
    fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding

    fun bind(binding: ViewBinding, item: AvatarModel, position: Int)

    fun onItemClick(position: Int, item: AvatarModel) {}

    fun onItemLongClick(position: Int, item: AvatarModel) {}
}
