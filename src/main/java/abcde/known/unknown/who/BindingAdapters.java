package abcde.known.unknown.who;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.alrato.game2048.R;
import com.alrato.game2048.manager.NetworkManager;

import java.text.DecimalFormat;

/**
 * The binding adapters the bindings call from executeBindings.
 */
public final class BindingAdapters {
  private BindingAdapters() {
  }

  /** Shows prefix + amount formatted with the DecimalFormat pattern + suffix. */
  public static void setAmountText(TextView view, double amount, @Nullable String prefix,
      @Nullable String suffix, String pattern) {
    String text = new DecimalFormat(pattern).format(amount);
    setText(view, (prefix != null ? prefix : "") + text + (suffix != null ? suffix : ""));
  }

  public static void setFormattedNumber(TextView view, double amount, @Nullable String prefix,
      @Nullable String suffix, String pattern) {
    setAmountText(view, amount, prefix, suffix, pattern);
  }

  /** Shows the no-network message while the network is disconnected, and hides the view otherwise. */
  public static void setNetworkState(TextView view,
      @Nullable ObservableField<NetworkManager.NetworkState> networkState) {
    NetworkManager.NetworkState state = networkState != null ? networkState.get() : null;
    if (state == NetworkManager.NetworkState.DISCONNECTED) {
      view.setText(R.string.A);
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /** Sets the text unless it is already shown, so an edit field keeps its cursor. */
  public static void setText(TextView view, @Nullable CharSequence text) {
    if (!TextUtils.equals(view.getText(), text)) {
      view.setText(text);
    }
  }

  public static void bindText(TextView view, @Nullable CharSequence text) {
    setText(view, text);
  }

  public static void setGone(View view, boolean gone) {
    view.setVisibility(gone ? View.GONE : View.VISIBLE);
  }

  public static void setTouchFeedback(View view, boolean enabled) {
    view.setHapticFeedbackEnabled(enabled);
    view.setSoundEffectsEnabled(enabled);
  }

  /**
   * While enabled, a press shrinks and dims the view and a release restores it; the defaults are
   * 0.95 scale, 0.8 alpha and 100 ms. Clicks still reach the click listener.
   */
  @SuppressLint("ClickableViewAccessibility")
  public static void setClickAnimation(View view, boolean enabled, @Nullable Float pressedScale,
      @Nullable Long durationMillis, @Nullable Float pressedAlpha) {
    if (!enabled) {
      view.setOnTouchListener(null);
      return;
    }
    float scale = pressedScale != null ? pressedScale : 0.95f;
    float alpha = pressedAlpha != null ? pressedAlpha : 0.8f;
    long duration = durationMillis != null ? durationMillis : 100L;
    view.setOnTouchListener((pressed, event) -> {
      int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_DOWN) {
        pressed.animate().scaleX(scale).scaleY(scale).alpha(alpha).setDuration(duration);
      } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        pressed.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration);
      }
      return false;
    });
  }

  public static void applyViewStyle(View view, boolean enabled, @Nullable Float pressedScale,
      @Nullable Long durationMillis, @Nullable Float pressedAlpha) {
    setClickAnimation(view, enabled, pressedScale, durationMillis, pressedAlpha);
  }
}
