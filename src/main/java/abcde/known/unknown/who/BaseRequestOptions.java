package abcde.known.unknown.who;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options under the app's name.
 */
public class BaseRequestOptions extends RequestOptions {
}
