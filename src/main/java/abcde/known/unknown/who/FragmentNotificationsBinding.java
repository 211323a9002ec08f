/*
 * Holds direct references to the views of the notifications screen, each looked up once by id in
 * the constructor so callers reach them without searching again. The inflate methods hand the
 * fragment_notifications layout to DataBindingUtil and return its result as this type. The error
 * group's two views sit in a nested holder that is built from the same root.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.game2048.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of fragment_notifications: the toolbar (its switch turns notifications on and off), the
 * list, the loading indicator and the error group.
 */
public class FragmentNotificationsBinding extends PlainBinding {
  @NonNull public final LayoutToolbarBinding content;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final CircularProgressIndicator loadingView;
  @NonNull public final ErrorGroup errorView;

  public FragmentNotificationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // content is a LayoutToolbarBinding, not a view, so it is obtained through include with the
    // included layout's id instead of being looked up with findViewById.
    content = include(R.id.content);
    recyclerView = root.findViewById(R.id.recycler_view);
    loadingView = root.findViewById(R.id.loading_view);
    // ErrorGroup searches the whole root, not only the error subtree, for both of its views.
    errorView = new ErrorGroup(root);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout parameters, and the caller must
    // add the returned root itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, parent, attachToParent);
  }

  /** The error group and its message. */
  public static final class ErrorGroup {
    @NonNull public final LinearLayout root;
    @NonNull public final MaterialTextView errorText;

    ErrorGroup(@NonNull View root) {
      this.root = root.findViewById(R.id.error_view);
      this.errorText = root.findViewById(R.id.error_text);
    }
  }
}
