package abcde.known.unknown.who;

/**
 * Only the type is named; it declares no members.
 */
public interface ValueHolder {
}
