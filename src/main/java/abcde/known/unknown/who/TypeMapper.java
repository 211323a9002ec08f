/*
 * Interface, generic in T, that pairs declaration lookups (internal name, descriptor, mapping to
 * T) with generic-type writing, common supertypes and approximation.
 */
package abcde.known.unknown.who;

import java.util.Collection;

public interface TypeMapper<T> {
  public String getInternalName(DeclarationModel owner);

  public T mapType(DeclarationModel javaType);

  public void writeGenericType(TypeModel type, DeclarationModel sw);

  public TypeModel commonSupertype(Collection<TypeModel> types);

  public String getDescriptor(DeclarationModel declaration);

  TypeModel approximate(TypeModel type);
}
