package abcde.known.unknown.who;

/**
 * Makes cookie specifications; it declares no members.
 */
public interface CookieSpecificationFactory {
}
