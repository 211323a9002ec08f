/*
 * Declares start and stop hooks; implementers must provide both.
 */
package abcde.known.unknown.who

interface LifecycleCallbacks {

    fun onStart()
    fun onStop()

}
