package abcde.known.unknown.who;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's own request options type.
 */
public final class GameGlideOptions extends RequestOptions {
}
