/*
 * Marker interface that adds no members to BindingCallbackBase.
 */
package abcde.known.unknown.who;

public interface BindingCallback extends BindingCallbackBase {
}
