/*
 * Checks whether a named class can be loaded through this class's loader, without initializing it.
 * A missing class or a linkage failure counts as absent, and the Criteo check can be overridden.
 */
package abcde.known.unknown.who

internal open class CriteoAvailabilityChecker {

    open fun isCriteoAvailable(): Boolean = isClassAvailable("com.criteo.mediation.google.CriteoAdapter")

    fun isClassAvailable(className: String): Boolean {
        return try {
            Class.forName(className, false, CriteoAvailabilityChecker::class.java.classLoader)
            true
        } catch (e: LinkageError) {
            false
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    companion object
}
