package abcde.known.unknown.who;

/**
 * A flexible resolved type, between a lower and an upper bound; only the type is named.
 */
public interface FlexibleTypeModel extends ResolvedType {
}
