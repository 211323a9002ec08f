// Stand-in for kotlin.reflect.jvm.internal.impl.types.TypeCheckerState (kotlin-reflect); the nested
// `b` is an obfuscated name found in no release. Only the types are named by the app. Written in
// Java: Kotlin refuses declarations in kotlin.*.
package kotlin.reflect.jvm.internal.impl.types;

public class TypeCheckerState {
  public abstract static class b {
  }
}
