package abcde.known.unknown.who;

/**
 * Marker only; it declares no members.
 */
public interface CharsetAware {
}
