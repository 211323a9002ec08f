/*
 * Gives named access to the rating prompt's title, answer images and texts, star image and two
 * buttons, each found once by id under the root. bindClickListener then points six of these views
 * at one listener, and the inflate methods create the layout through DataBindingUtil.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of bottom_sheet_rate, the rating prompt: a positive and a negative answer, then the store
 * rating; the click listener goes to the answers, the rate button and the close button.
 */
public class BottomSheetRateBinding extends PlainBinding {
  @NonNull public final MaterialTextView titleTextView;
  @NonNull public final MaterialButton btnClose;
  @NonNull public final AppCompatImageView positiveFeedbackImageView;
  @NonNull public final AppCompatImageView negativeFeedbackImageView;
  @NonNull public final MaterialTextView positiveFeedbackTextView;
  @NonNull public final MaterialTextView negativeFeedbackTextView;
  @NonNull public final AppCompatImageView ratingStarsImageView;
  @NonNull public final MaterialButton btnRate;

  public BottomSheetRateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Every lookup searches under root, so each id must be in the inflated layout; the fields are
    // final and are never looked up again.
    titleTextView = root.findViewById(R.id.title_text_view);
    btnClose = root.findViewById(R.id.btn_close);
    positiveFeedbackImageView = root.findViewById(R.id.positive_feedback_image_view);
    negativeFeedbackImageView = root.findViewById(R.id.negative_feedback_image_view);
    positiveFeedbackTextView = root.findViewById(R.id.positive_feedback_text_view);
    negativeFeedbackTextView = root.findViewById(R.id.negative_feedback_text_view);
    ratingStarsImageView = root.findViewById(R.id.rating_stars_image_view);
    btnRate = root.findViewById(R.id.btn_rate);
  }

  /**
   * One listener serves all six views, so it must tell them apart by the View it receives, for
   * example by its id. Passing null removes the listener from all six.
   */
  public void bindClickListener(@Nullable View.OnClickListener clickListener) {
    btnClose.setOnClickListener(clickListener);
    // An answer's image and its text get the same listener, so a tap on either counts as that
    // answer. titleTextView and ratingStarsImageView get no listener.
    positiveFeedbackImageView.setOnClickListener(clickListener);
    positiveFeedbackTextView.setOnClickListener(clickListener);
    negativeFeedbackImageView.setOnClickListener(clickListener);
    negativeFeedbackTextView.setOnClickListener(clickListener);
    btnRate.setOnClickListener(clickListener);
  }

  @NonNull
  public static BottomSheetRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller places the root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_rate, null, false);
  }

  @NonNull
  public static BottomSheetRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_rate, parent, attachToParent);
  }
}
