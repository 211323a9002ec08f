package abcde.known.unknown.who;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

/**
 * Transforms a resource to the requested size; as a Glide key it adds itself to the disk cache key.
 */
public interface ResourceTransformation<T> extends Key {
  @NonNull
  ManagedResource<T> transform(@NonNull Context context, @NonNull ManagedResource<T> resource,
      int requestedWidth, int requestedHeight);
}
