package abcde.known.unknown.who;

/**
 * A type written through a type alias: the alias (its abbreviation) and the expanded type.
 */
public interface TypeWithAbbreviation {
  TypeModel getAbbreviation();

  ResolvedType getDelegate();
}
