/*
 * A final class with an empty body and no members at all.
 */
package abcde.known.unknown.who;

public final class EmptyMarker {

}
