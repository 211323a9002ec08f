package abcde.known.unknown.who;

/**
 * A cookie specification; it declares no members.
 */
public interface CookieSpecification {
}
