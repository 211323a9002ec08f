/*
 * Gives typed access to the withdraw screen: the container view, a loading holder and an error
 * holder. All of them are looked up by id from the root, once, in the constructor. Each nested
 * holder groups the views of one state, reached as loading.root and error.root. Inflation goes
 * through DataBindingUtil with fragment_withdraw.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of fragment_withdraw: the withdraw library's screen goes into container (id
 * withdraw_container); the loading and error groups cover it.
 */
public class FragmentWithdrawBinding extends PlainBinding {
  @NonNull public final FrameLayout container;
  @NonNull public final LoadingGroup loading;
  @NonNull public final ErrorGroup error;

  public FragmentWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    container = root.findViewById(R.id.withdraw_container);
    // Each holder searches the full root on its own, so the order in which they are built does not
    // matter.
    loading = new LoadingGroup(root);
    error = new ErrorGroup(root);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw, parent, attachToParent);
  }

  /** The loading group. */
  public static final class LoadingGroup {
    /**
     * This root is a FrameLayout, while the error group's root is a LinearLayout. If the layout
     * changes either view's type, the assignment from findViewById fails with a
     * ClassCastException.
     */
    @NonNull public final FrameLayout root;

    LoadingGroup(@NonNull View root) {
      this.root = root.findViewById(R.id.loading);
    }
  }

  /** The error group with its image and message. */
  public static final class ErrorGroup {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView image;
    @NonNull public final MaterialTextView message;

    ErrorGroup(@NonNull View root) {
      this.root = root.findViewById(R.id.error);
      this.image = root.findViewById(R.id.error_image);
      this.message = root.findViewById(R.id.error_message);
    }
  }
}
