package abcde.known.unknown.who;

/**
 * A type after resolution; only the type is named.
 */
public interface ResolvedType extends TypeModel {
}
