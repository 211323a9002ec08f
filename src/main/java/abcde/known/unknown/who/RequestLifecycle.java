package abcde.known.unknown.who;

import com.bumptech.glide.manager.Lifecycle;

/**
 * Glide's request lifecycle under the app's name.
 */
public interface RequestLifecycle extends Lifecycle {
}
