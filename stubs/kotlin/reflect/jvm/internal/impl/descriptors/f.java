// Stand-in for kotlin.reflect.jvm.internal.impl.descriptors.f, an obfuscated kotlin-reflect name
// found in no release; only the type is named by the app. Written in Java: Kotlin refuses
// declarations in kotlin.*, and kotlin-reflect stays off the class path.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface f {
}
