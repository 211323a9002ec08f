package abcde.known.unknown.who

import androidx.fragment.app.Fragment

/** The fragment is added to a living activity and not being removed. */
internal val Fragment.isAlive: Boolean
    get() = isAdded && !isRemoving && !isDetached && activity?.isFinishing == false

internal fun Fragment.showToast(message: String?) {
    context?.showToast(message)
}

/** Colours the status bar behind the screen; 0 leaves it clear. */
internal fun Fragment.applyColor(color: Int) {
    activity?.window?.statusBarColor = color
}
