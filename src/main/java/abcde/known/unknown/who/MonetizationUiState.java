package abcde.known.unknown.who;

/**
 * The state MonetizationLayoutBinding shows; only the type is named, so it declares nothing.
 */
public interface MonetizationUiState {
}
