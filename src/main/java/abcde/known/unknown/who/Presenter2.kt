package abcde.known.unknown.who

import androidx.fragment.app.Fragment

/**
 * A presenter that BaseBindingFragment attaches to itself once its binding exists.
 */
interface Presenter2 {
    fun attach(fragment: Fragment)
}
