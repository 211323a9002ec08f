// Stand-in for kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus (kotlin-reflect); only
// the type is named by the app. Written in Java: Kotlin refuses declarations in kotlin.*.
package kotlin.reflect.jvm.internal.impl.types.model;

public enum CaptureStatus {
}
