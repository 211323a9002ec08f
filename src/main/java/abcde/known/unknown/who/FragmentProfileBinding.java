/*
 * Declares the typed view fields and bindable variables of the profile editing screen.
 * FragmentProfileBindingImpl decides how the user and click listener reach the views: its
 * executeBindings fills the name input and wires the buttons. The protected constructor takes
 * every view already found, in one fixed order, so a subclass must pass its arguments in exactly
 * that order. getUser returns the last stored user, and the inflate methods return whatever
 * DataBindingUtil builds for fragment_profile.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.User;
import com.alrato.game2048.view.whynotimagecarousel.ImageCarousel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of fragment_profile (edit name and avatar); FragmentProfileBindingImpl implements it.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /** The avatar carousel. */
  @NonNull public final ImageCarousel carousel;
  @NonNull public final AppCompatImageView prevButton;
  @NonNull public final AppCompatImageView nextButton;
  @NonNull public final MaterialButton saveButton;
  @NonNull public final TextInputEditText nameInput;
  @NonNull public final Guideline guidelineBottom, guidelineTop, guidelineEnd, guidelineStart;
  @NonNull public final ConstraintLayout toolbarContainer;
  @NonNull public final LayoutToolbarBinding toolbar;
  @NonNull public final AppCompatTextView nameLabel;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final AppCompatTextView avatarLabel;

  /**
   * The subclass setters write muser and mClickListener, and its executeBindings reads them.
   * mCountry is only stored, by setCountry.
   */
  @Nullable protected User muser;
  @Nullable protected View.OnClickListener mClickListener;
  @Nullable protected String mCountry;

  /**
   * localFieldCount tells the base class how many observed objects the subclass tracks.
   * FragmentProfileBindingImpl passes 2, one for the toolbar and one for the user.
   */
  protected FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount,
      ImageCarousel carousel, AppCompatImageView prevButton, AppCompatImageView nextButton,
      MaterialButton saveButton, TextInputEditText nameInput, Guideline guidelineBottom,
      Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineStart,
      ConstraintLayout toolbarContainer, LayoutToolbarBinding toolbar, AppCompatTextView nameLabel,
      ProgressBar progressBar, AppCompatTextView avatarLabel) {
    super(bindingComponent, root, localFieldCount);
    this.carousel = carousel;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.toolbarContainer = toolbarContainer;
    this.toolbar = toolbar;
    this.nameLabel = nameLabel;
    this.progressBar = progressBar;
    this.avatarLabel = avatarLabel;
  }

  /**
   * In the Impl, this registers the user for change tracking, marks it dirty and requests a
   * rebind, so the name input changes on the next bind pass.
   */
  public abstract void setUser(@Nullable User user);

  /**
   * In the Impl, prevButton and nextButton get the listener at bind time, while saveButton's
   * callback reads the current listener on each click.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public User getUser() {
    // Returns the stored field directly. After setUser it can be newer than what the views show,
    // until the pending bind runs.
    return muser;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, parent, attachToParent);
  }
}
