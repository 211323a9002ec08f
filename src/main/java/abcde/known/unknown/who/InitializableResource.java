package abcde.known.unknown.who;

import com.bumptech.glide.load.engine.Initializable;

/**
 * Glide's initializable resource under the app's name.
 */
public interface InitializableResource extends Initializable {
}
