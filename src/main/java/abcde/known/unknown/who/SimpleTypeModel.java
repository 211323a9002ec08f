package abcde.known.unknown.who;

/**
 * A simple (not flexible) resolved type; only the type is named.
 */
public interface SimpleTypeModel extends ResolvedType {
}
