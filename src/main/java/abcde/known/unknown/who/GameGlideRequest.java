/*
 * A Glide RequestBuilder subtype that passes all four constructor arguments unchanged to
 * RequestBuilder. It loads like any Glide request but carries its own type.
 */
package abcde.known.unknown.who;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A typed Glide request made by {@link GameGlideRequests}.
 */
public class GameGlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  public GameGlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
}
