package abcde.known.unknown.who

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

object ViewModelHelper {
    /**
     * The owner's store keeps one instance per class, so a second call returns the same view
     * model.
     */
    fun <VM : ViewModel> createViewModel(
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        modelClass: KClass<VM>
    ): VM = ViewModelProvider(owner, factory)[modelClass.java]
}
