package abcde.known.unknown.who;

/**
 * Empty final class with no members; it holds no state.
 */
public final class PlaceholderUtil {
}
