package abcde.known.unknown.who;

/**
 * Base of BindingCallback; only the type is named.
 */
public interface BindingCallbackBase {
}
