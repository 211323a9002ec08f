package abcde.known.unknown.who;

/**
 * The app's own request options type.
 */
public final class GameGlideOptions extends BaseRequestOptions {
}
