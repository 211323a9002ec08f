package abcde.known.unknown.who;

import com.bumptech.glide.load.engine.Resource;

/**
 * Glide's resource under the app's name.
 */
public interface ManagedResource<T> extends Resource<T> {
}
