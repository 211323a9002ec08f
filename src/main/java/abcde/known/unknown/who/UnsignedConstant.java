package abcde.known.unknown.who;

/**
 * A constant of an unsigned type, holding its value; the type is found in a module.
 */
public abstract class UnsignedConstant<T> {
  public final T value;

  public UnsignedConstant(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }

  public abstract ResolvedType getType(DeclarationModule module);
}
