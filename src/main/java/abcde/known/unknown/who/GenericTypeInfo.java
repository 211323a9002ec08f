package abcde.known.unknown.who;

import java.util.List;

/**
 * A TypeInfoBase that can also report its declared type parameters.
 */
public interface GenericTypeInfo extends TypeInfoBase {
   
   List<TypeParameterInfo> getTypeParameters();
}
