/*
 * Narrows Glide's RequestManager so its builder methods return GameGlideRequest and its stored
 * options are always GameGlideOptions. The overridden as creates a GameGlideRequest. The base
 * asBitmap, asDrawable and load methods obtain their builders through as, which is why the casts
 * in the other overrides hold.
 */
package abcde.known.unknown.who;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * A class for creating typed Glide requests.
 */
public class GameGlideRequests extends RequestManager {

    public GameGlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @CheckResult
    @NonNull
    @Override
    public GameGlideRequest<Bitmap> asBitmap() {
        return (GameGlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GameGlideRequest<Drawable> asDrawable() {
        return (GameGlideRequest<Drawable>) super.asDrawable();

    }

    @CheckResult
    @NonNull
    @Override
    public GameGlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GameGlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GameGlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GameGlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GameGlideRequest<Drawable> load(@Nullable String string) {
        return (GameGlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public GameGlideRequest<Drawable> load(@Nullable Object o) {
        return (GameGlideRequest<Drawable>) super.load(o);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GameGlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // glide and context are inherited RequestManager fields; resourceClass fixes the type the
        // request produces.
        return new GameGlideRequest<>(glide, this, resourceClass, context);
    }

  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options already of the app type are stored as given; anything else is applied onto a fresh
    // GameGlideOptions.
    if (toSet instanceof GameGlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // Wrap foreign options in the app's own options type.
      super.setRequestOptions(new GameGlideOptions().apply(toSet));
    }
  }

}
