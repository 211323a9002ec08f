// Stand-in for kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt (kotlin-reflect);
// `a` is an obfuscated name found in no release: find the class with a class id in a module. The
// stand-in knows no module's classes, so no class is found (the caller then builds an error type).
// Written in Java: Kotlin refuses declarations in kotlin.*.
package kotlin.reflect.jvm.internal.impl.descriptors;

public final class FindClassInModuleKt {
  private FindClassInModuleKt() {
  }

  public static <T> T a(Object module, Object classId) {
    return null;
  }
}
