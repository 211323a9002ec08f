package abcde.known.unknown.who;

/**
 * The default type of a class declaration; only the type is named.
 */
public interface BasicResolvedType extends ResolvedType {
}
