/*
 * Declares the type-system operations layered on BaseTypeSystemContext, with no bodies, so an
 * implementing class supplies every one. Each takes one or two arguments: type models such as
 * simple, flexible and captured types, constructors, parameters and arguments, sometimes with an
 * index, flag or CaptureStatus. Results are booleans, counts, further models, lists or collections
 * of models, or values from the Kotlin reflection library's internal TypeVariance, CaptureStatus
 * and TypeCheckerState types. Those imports tie every implementation to that library's internal
 * package.
 */
package abcde.known.unknown.who;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext extends BaseTypeSystemContext {
  /**
   * Interface methods are implicitly public and abstract, so implementations must declare them
   * public. Adding a method here breaks every implementing class unless the method is given a
   * default body.
   */
  boolean A0(TypeConstructorModel constructor);

  boolean B(SimpleTypeModel type);

  TypeModel C0(CapturedTypeModel type);

  TypeVariance D(TypeParameterModel parameter);

  List<TypeArgumentModel> D0(TypeModel type);

  TypeArgumentModel E(TypeModel type);

  CaptureStatus E0(CapturedTypeModel type);

  TypeModel F(List<? extends TypeModel> types);

  boolean F0(TypeModel type);

  boolean G(TypeConstructorModel constructor);

  boolean H(TypeModel type);

  boolean I(TypeModel type);

  DynamicTypeModel J(FlexibleTypeModel type);

  CapturedTypeConstructorModel K(CapturedTypeModel type);

  boolean L(TypeConstructorModel constructor);

  boolean M(SimpleTypeModel type);

  boolean N(TypeConstructorModel constructor);

  boolean O(TypeModel type);

  TypeCheckerState.b P(SimpleTypeModel type);

  boolean Q(SimpleTypeModel type);

  List<SimpleTypeModel> R(SimpleTypeModel type, TypeConstructorModel constructor);

  boolean S(TypeModel type);

  FlexibleTypeModel T(TypeModel type);

  boolean U(CapturedTypeModel type);

  boolean X(TypeModel type);

  NotNullTypeModel Y(SimpleTypeModel type);

  TypeArgumentListModel Z(SimpleTypeModel type);

  TypeConstructorModel a(SimpleTypeModel type);

  SimpleTypeModel a0(SimpleTypeModel type);

  SimpleTypeModel b(FlexibleTypeModel type);

  TypeArgumentModel b0(SimpleTypeModel type, int index);

  SimpleTypeModel c(TypeModel type);

  boolean c0(TypeModel type);

  CapturedTypeModel d(SimpleTypeModel type);

  SimpleTypeModel d0(TypeModel type);

  SimpleTypeModel e(FlexibleTypeModel type);

  boolean e0(TypeModel type);

  boolean f(SimpleTypeModel type);

  TypeArgumentModel f0(TypeModel type, int index);

  SimpleTypeModel g(SimpleTypeModel type, boolean flag);

  Collection<TypeModel> g0(SimpleTypeModel type);

  SimpleTypeModel h(TypeModel type);

  boolean h0(TypeModel type);

  TypeModel i(TypeModel type);

  RawTypeModel i0(FlexibleTypeModel type);

  boolean j0(TypeConstructorModel constructor);

  boolean k(TypeConstructorModel first, TypeConstructorModel second);

  TypeParameterModel k0(TypeVariableModel variable);

  List<TypeModel> l0(TypeParameterModel parameter);

  boolean m(SimpleTypeModel type);

  List<TypeParameterModel> m0(TypeConstructorModel constructor);

  boolean n(SimpleTypeModel type);

  SimpleTypeModel n0(SimpleTypeModel type, CaptureStatus captureStatus);

  boolean o(TypeConstructorModel constructor);

  int p(TypeArgumentListModel arguments);

  TypeConstructorModel p0(TypeModel type);

  boolean q0(SimpleTypeModel type);

  TypeParameterModel r(TypeConstructorModel constructor);

  TypeVariance s(TypeArgumentModel argument);

  TypeModel s0(TypeArgumentModel argument);

  boolean t0(TypeModel type);

  int u(TypeModel type);

  SimpleTypeModel u0(NotNullTypeModel type);

  TypeArgumentModel v(CapturedTypeConstructorModel constructor);

  Collection<TypeModel> v0(TypeConstructorModel constructor);

  boolean w(TypeArgumentModel argument);

  int w0(TypeConstructorModel constructor);

  boolean x(TypeParameterModel parameter, TypeConstructorModel constructor);

  TypeArgumentModel x0(TypeArgumentListModel arguments, int index);

  boolean y(TypeConstructorModel constructor);

  boolean y0(CapturedTypeModel type);

  TypeParameterModel z(TypeConstructorModel constructor, int index);

  TypeModel z0(TypeModel type, boolean flag);
}
