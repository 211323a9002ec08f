/*
 * Declares typed view fields and bindable variables for the contact-us layout, and inflates it
 * through DataBindingUtil. A subclass passes each view into the constructor and implements the
 * three setters that store the variables and schedule rebinding. bindConfig and bindClickListener
 * only forward to those setters, so all of their behavior lives in the setter implementations.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.alrato.game2048.shared.model.UserConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_contact_us; FragmentContactUsBindingImpl implements it.
 */
public abstract class FragmentContactUsBinding extends ViewDataBinding {
  @NonNull public final ShapeableImageView decorImage;
  @NonNull public final AppCompatImageView btnFacebook;
  @NonNull public final AppCompatImageView btnInstagram;
  @NonNull public final MaterialButton btnSend;
  @NonNull public final View divider;
  /**
   * Each paired declaration still holds two separate views: the name and the message field each
   * have their own edit text and input layout.
   */
  @NonNull public final TextInputEditText nameEditText, messageEditText;
  @NonNull public final Guideline guidelineEnd, guidelineStart;
  @NonNull public final TextInputLayout nameInputLayout, messageInputLayout;
  @NonNull public final LinearLayout socialLayout;
  @NonNull public final ConstraintLayout toolbarContainer;
  @NonNull public final LayoutToolbarBinding toolbar;
  @NonNull public final CircularProgressIndicator progressIndicator;
  @NonNull public final AppCompatTextView emailTextView, followUsText;

  /**
   * These back the bindable variables. Subclasses write them in their setters and read them when
   * binding runs.
   */
  @Nullable protected User muser;
  @Nullable protected UserConfig mconfig;
  @Nullable protected View.OnClickListener mBackClickListener;

  /**
   * localFieldCount tells ViewDataBinding how many observed objects to track, so it must cover
   * every object the subclass registers. Every view argument is taken from the inflated layout and
   * stored unchanged.
   */
  protected FragmentContactUsBinding(Object bindingComponent, View root, int localFieldCount,
      ShapeableImageView decorImage, AppCompatImageView btnFacebook, AppCompatImageView btnInstagram,
      MaterialButton btnSend, View divider, TextInputEditText nameEditText,
      TextInputEditText messageEditText, Guideline guidelineEnd, Guideline guidelineStart,
      TextInputLayout nameInputLayout, TextInputLayout messageInputLayout, LinearLayout socialLayout,
      ConstraintLayout toolbarContainer, LayoutToolbarBinding toolbar,
      CircularProgressIndicator progressIndicator, AppCompatTextView emailTextView,
      AppCompatTextView followUsText) {
    super(bindingComponent, root, localFieldCount);
    this.decorImage = decorImage;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnSend = btnSend;
    this.divider = divider;
    this.nameEditText = nameEditText;
    this.messageEditText = messageEditText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.nameInputLayout = nameInputLayout;
    this.messageInputLayout = messageInputLayout;
    this.socialLayout = socialLayout;
    this.toolbarContainer = toolbarContainer;
    this.toolbar = toolbar;
    this.progressIndicator = progressIndicator;
    this.emailTextView = emailTextView;
    this.followUsText = followUsText;
  }

  /**
   * In FragmentContactUsBindingImpl, setUser only stores the value. setConfig and
   * setBackClickListener also mark a dirty bit and request a rebind.
   */
  public abstract void setUser(@Nullable User user);

  public abstract void setConfig(@Nullable UserConfig config);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public User getUser() {
    // Returns whatever setUser last stored, or null before any call.
    return muser;
  }

  /**
   * Forwards unchanged, so calling bindConfig has the same effect as calling setConfig.
   */
  public void bindConfig(@Nullable UserConfig config) {
    setConfig(config);
  }

  /**
   * The listener becomes the back click listener. In FragmentContactUsBindingImpl, the send,
   * Facebook and Instagram buttons also route their clicks to it.
   */
  public void bindClickListener(@Nullable View.OnClickListener clickListener) {
    setBackClickListener(clickListener);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container, and the
    // caller must add it to a view tree.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent, and the returned binding
    // still refers to the layout's own views.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, parent, attachToParent);
  }
}
