/*
 * Constant holding a Kotlin UShort value. It resolves its type by finding the UShort class in the
 * given module, falls back to a not-found error type, and prints as the number plus ".toUShort()".
 */
package abcde.known.unknown.who;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

/**
 * Represents a constant value of the kotlin.UShort type.
 */
public final class UShortConstant extends UnsignedConstant<Short> {
    public UShortConstant(short k) {
        super(k);
    }

    @Override
    public ResolvedType getType(DeclarationModule module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDeclaration moduleDescriptor = FindClassInModuleKt.a(module,
                kotlin.reflect.jvm.internal.impl.builtins.e.a.A0);
        BasicResolvedType type = moduleDescriptor == null ? null : moduleDescriptor.getDefaultType();
        return type == null ? ErrorTypes.create(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UShort") : type;
    }

    @Override
    public String toString() {
        // intValue() shows the stored short as signed, so a value of -1 prints "-1.toUShort()".
        return this.getValue().intValue() + ".toUShort()";
    }
}
