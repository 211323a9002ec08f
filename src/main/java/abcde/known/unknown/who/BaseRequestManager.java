package abcde.known.unknown.who;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request manager under the app's name, taking the app's options type.
 */
public class BaseRequestManager extends RequestManager {
  public BaseRequestManager(@NonNull Glide glide, @NonNull RequestLifecycle lifecycle,
      @NonNull RequestTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  public void setRequestOptions(@NonNull BaseRequestOptions toSet) {
    super.setRequestOptions(toSet);
  }
}
