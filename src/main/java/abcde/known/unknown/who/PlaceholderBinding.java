/*
 * An empty final class with no fields, methods or behavior.
 */
package abcde.known.unknown.who;

public final class PlaceholderBinding {
}
