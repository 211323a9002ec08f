// Stand-in for kotlin.reflect.jvm.internal.impl.builtins.e, an obfuscated kotlin-reflect name
// found in no release: `e.a.A0` is read by the app as the class id of kotlin.UShort. Written in
// Java: Kotlin refuses declarations in kotlin.*.
package kotlin.reflect.jvm.internal.impl.builtins;

public final class e {
  private e() {
  }

  public static final class a {
    public static final String A0 = "kotlin/UShort";

    private a() {
    }
  }
}
