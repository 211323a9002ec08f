package abcde.known.unknown.who;

/**
 * A source of time; it declares no members.
 */
public interface TimeProvider {
}
