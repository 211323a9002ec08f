/*
 * Pairs a flexible type with the alias type it was written as; both are fixed at construction and
 * handed back unchanged through the two getters.
 */
package abcde.known.unknown.who;

/**
 * A flexible type written through a type alias.
 */
public final class AbbreviatedFlexibleType implements FlexibleTypeModel, TypeWithAbbreviation {
  public final FlexibleTypeModel delegate;
  public final TypeModel abbreviation;

  public AbbreviatedFlexibleType(FlexibleTypeModel delegate, TypeModel abbreviation) {
    this.delegate = delegate;
    this.abbreviation = abbreviation;
  }

  @Override
  public TypeModel getAbbreviation() {
    return abbreviation;
  }

  @Override
  public ResolvedType getDelegate() {
    return delegate;
  }
}
