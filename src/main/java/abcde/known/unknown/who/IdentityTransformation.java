package abcde.known.unknown.who;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A {@link ResourceTransformation} that returns the given {@link ManagedResource}'s value
 * unchanged.
 *
 */
public final class IdentityTransformation<T> implements ResourceTransformation<T> {
  /**
   * One shared instance serves every T. The cast in getInstance cannot fail at runtime because
   * transform never depends on T.
   */
  public static final ResourceTransformation<?> IDENTITY = new IdentityTransformation<>();

  @NonNull
  public static <T> IdentityTransformation<T> getInstance() {
    return (IdentityTransformation<T>) IDENTITY;
  }

  @NonNull
  @Override
  public ManagedResource<T> transform(@NonNull Context context, @NonNull ManagedResource<T> resource,
      int requestedWidth, int requestedHeight) {
    // Returns the same resource object; no copy is made.
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
