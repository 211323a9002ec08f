/*
 * Declares no members beyond those of the interface it extends.
 */
package abcde.known.unknown.who;

public interface DescriptorSource extends kotlin.reflect.jvm.internal.impl.descriptors.f {
}
