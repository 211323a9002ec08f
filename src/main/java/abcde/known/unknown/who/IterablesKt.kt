/*
 * The size helpers return a Collection's size directly, and null or the given default for any
 * other Iterable, without iterating; flatten joins nested iterables in order.
 */
package abcde.known.unknown.who

public fun <T> Iterable<T>.countOrNull(): Int? {
    if (this is Collection<T>) return this.size
    return null
}

public fun <T> Iterable<Iterable<T>>.flatten(): List<T> {
    val destination = ArrayList<T>()
    for (element in this) destination.addAll(element)
    return destination
}

public fun <T> Iterable<T>.sizeOrDefault(default: Int): Int {
    if (this is Collection<T>) {
        return this.size
    } else {
        return default
    }
}
