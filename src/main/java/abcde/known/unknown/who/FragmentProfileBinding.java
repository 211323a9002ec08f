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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of fragment_profile (edit name and avatar); FragmentProfileBindingImpl implements it. The
 * profile screen's names for the arrows, the save button and the toolbar are aliases here.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /** The avatar carousel, an ImageCarousel (typed View until that class is in the build). */
  @NonNull public final com.alrato.game2048.view.whynotimagecarousel.ImageCarousel carousel;
  @NonNull public final AppCompatImageView leftImage, prevButton;
  @NonNull public final AppCompatImageView rightImage, nextButton;
  @NonNull public final MaterialButton mboundView5, saveButton;
  @NonNull public final TextInputEditText nameInput;
  @NonNull public final Guideline guidelineBottom, guidelineTop, guidelineEnd, guidelineStart;
  @NonNull public final ConstraintLayout toolbarContainer;
  @NonNull public final LayoutToolbarBinding toolbar, configObservable;
  @NonNull public final AppCompatTextView nameLabel;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final AppCompatTextView avatarLabel;

  @Nullable protected User muser;
  @Nullable protected View.OnClickListener mClickListener;
  @Nullable protected String mCountry;

  protected FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount,
      View carousel, AppCompatImageView leftImage, AppCompatImageView rightImage,
      MaterialButton mboundView5, TextInputEditText nameInput, Guideline guidelineBottom,
      Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineStart,
      ConstraintLayout toolbarContainer, LayoutToolbarBinding toolbar, AppCompatTextView nameLabel,
      ProgressBar progressBar, AppCompatTextView avatarLabel) {
    super(bindingComponent, root, localFieldCount);
    this.carousel = (com.alrato.game2048.view.whynotimagecarousel.ImageCarousel) carousel;
    this.leftImage = prevButton = leftImage;
    this.rightImage = nextButton = rightImage;
    this.mboundView5 = saveButton = mboundView5;
    this.nameInput = nameInput;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.toolbarContainer = toolbarContainer;
    this.toolbar = configObservable = toolbar;
    this.nameLabel = nameLabel;
    this.progressBar = progressBar;
    this.avatarLabel = avatarLabel;
  }

  public abstract void setUser(@Nullable User user);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public User getUser() {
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
