/*
 * Final class that declares no fields or methods at all.
 */
package abcde.known.unknown.who;

public final class ReservedMarkerB {
}
