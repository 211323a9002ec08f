/*
 * Glide Transformation that returns the input resource untouched, shared as one cached instance
 * for every type parameter.
 */
package abcde.known.unknown.who;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that returns the given {@link Resource}'s value
 * unchanged.
 *
 */
public final class IdentityTransformation<T> implements Transformation<T> {
  public static final Transformation<?> IDENTITY = new IdentityTransformation<>();

  @NonNull
  public static <T> IdentityTransformation<T> getInstance() {
    // The unchecked cast holds because transform never reads or builds a T.
    return (IdentityTransformation<T>) IDENTITY;
  }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
      int requestedWidth, int requestedHeight) {
    return resource;
  }

  /**
   * Adds nothing to the disk cache key, since the output equals the input.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
