/*
 * Reads, copies and replaces the abbreviation attached to a type. replaceAbbreviation first
 * unwraps an existing abbreviation wrapper through its delegate, so wrappers never nest. It then
 * wraps a simple or flexible type in the matching abbreviated class. withAbbreviation and
 * withTransformedAbbreviation take the abbreviation from another type and pass it to
 * replaceAbbreviation.
 */
package abcde.known.unknown.who;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAbbreviationsKt {

  // The abbreviation carried by the type, or null when it has none.
  public static final TypeModel getAbbreviation(TypeModel receiver) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      return receiver instanceof TypeWithAbbreviation ? ((TypeWithAbbreviation) receiver).getAbbreviation() : null;
  }

  public static final ResolvedType withAbbreviation(ResolvedType receiver, TypeModel abbreviatedType) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      Intrinsics.checkNotNullParameter(abbreviatedType, "origin");
      // When origin carries no abbreviation, null is passed on, which strips any abbreviation from
      // the receiver.
      return replaceAbbreviation(receiver, getAbbreviation(abbreviatedType));
  }

  public static final ResolvedType withTransformedAbbreviation(ResolvedType receiver, TypeModel abbreviatedType, Function1<? super TypeModel, ? extends TypeModel> transform) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      Intrinsics.checkNotNullParameter(abbreviatedType, "origin");
      Intrinsics.checkNotNullParameter(transform, "transform");
      TypeModel abbreviatedType2 = getAbbreviation(abbreviatedType);
      // transform runs only when origin has an abbreviation; otherwise the receiver loses its own.
      return replaceAbbreviation(receiver, abbreviatedType2 != null ? transform.invoke(abbreviatedType2) : null);
  }

  public static final ResolvedType replaceAbbreviation(ResolvedType receiver, TypeModel newAbbreviation) {
      ResolvedType replaceAbbreviation;
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      if (receiver instanceof TypeWithAbbreviation) {
          // Example: a wrapper around simple type S with abbreviation A, given B, recurses on S
          // and returns AbbreviatedSimpleType(S, B); given null, it returns bare S.
          replaceAbbreviation = replaceAbbreviation(((TypeWithAbbreviation) receiver).getDelegate(), newAbbreviation);
      } else if (newAbbreviation == null || Intrinsics.areEqual(newAbbreviation, receiver)) {
          // A null abbreviation, or one equal to the type itself, leaves the type unwrapped.
          replaceAbbreviation = receiver;
      } else if (receiver instanceof SimpleTypeModel) {
          replaceAbbreviation = new AbbreviatedSimpleType((SimpleTypeModel) receiver, newAbbreviation);
      } else if (receiver instanceof FlexibleTypeModel) {
          replaceAbbreviation = new AbbreviatedFlexibleType((FlexibleTypeModel) receiver, newAbbreviation);
      } else {
          // Any receiver that is neither simple nor flexible ends here.
          throw new NoWhenBranchMatchedException();
      }
      return replaceAbbreviation;
  }
}
