// Stand-in for kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind (kotlin-reflect): the one
// kind of error type the app names. Written in Java: Kotlin refuses declarations in kotlin.*.
package kotlin.reflect.jvm.internal.impl.types.error;

public enum ErrorTypeKind {
  NOT_FOUND_UNSIGNED_TYPE
}
