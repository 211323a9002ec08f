/*
 * Pairs a simple type with the alias type it was written as; both are set once and returned as
 * they are by the getters.
 */
package abcde.known.unknown.who;

/**
 * A simple type written through a type alias.
 */
public final class AbbreviatedSimpleType implements SimpleTypeModel, TypeWithAbbreviation {
  public final SimpleTypeModel delegate;
  public final TypeModel abbreviation;

  public AbbreviatedSimpleType(SimpleTypeModel delegate, TypeModel abbreviation) {
    this.delegate = delegate;
    this.abbreviation = abbreviation;
  }

  @Override
  public TypeModel getAbbreviation() {
    return abbreviation;
  }

  /**
   * The delegate is returned typed as ResolvedType, the wider interface.
   */
  @Override
  public ResolvedType getDelegate() {
    return delegate;
  }
}
