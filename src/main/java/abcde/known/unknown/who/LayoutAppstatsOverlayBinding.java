/*
 * Holds typed references to every view of the stats overlay layout, plus the two values bound into
 * it: a user-states object and a click listener. The abstract setters are implemented by the
 * subclass, which stores each value and schedules a rebind. The property-style setUserStates and
 * setEventListener only forward to those setters, and the getters read the stored fields. The
 * static inflate methods create the binding through DataBindingUtil, which builds the concrete
 * subclass for this layout.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.game2048.R;
import com.alrato.game2048.service.AppUserStates;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of layout_appstats_overlay (the floating stats: high score, balance, best milestone);
 * LayoutAppstatsOverlayBindingImpl implements it. The overlay service reads the clickable icon as closeButton and sets
 * the variables as the properties eventListener and userStates.
 */
public abstract class LayoutAppstatsOverlayBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView decorIcon;
  /**
   * Both names end up holding the one icon view, so a listener or visibility change made through
   * either affects the same icon.
   */
  @NonNull public final AppCompatImageView clickableIcon, closeButton;
  @NonNull public final Group contentGroup;
  @NonNull public final Guideline guidelineBottom, guidelineTop, guidelineEnd, guidelineStart;
  @NonNull public final ConstraintLayout overlayContainer;
  @NonNull public final CircularProgressIndicator loadingProgress;
  @NonNull public final AppCompatTextView balanceLabel, highScoreLabel, milestoneLabel;
  @NonNull public final AppCompatTextView highScoreText, balanceText, highMilestoneText;

  /**
   * Stays null until a setter runs, and the Impl reads it on each binding pass rather than at the
   * moment it is set.
   */
  @Nullable protected AppUserStates userStates;
  @Nullable protected View.OnClickListener viewClickListener;

  protected LayoutAppstatsOverlayBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView decorIcon, AppCompatImageView clickableIcon, Group contentGroup,
      Guideline guidelineBottom, Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineStart,
      ConstraintLayout overlayContainer, CircularProgressIndicator loadingProgress,
      AppCompatTextView balanceLabel, AppCompatTextView highScoreLabel, AppCompatTextView milestoneLabel,
      AppCompatTextView highScoreText, AppCompatTextView balanceText, AppCompatTextView highMilestoneText) {
    // localFieldCount is the number of observable slots; the Impl passes 0, so neither bound value
    // is watched for its own changes.
    super(bindingComponent, root, localFieldCount);
    this.decorIcon = decorIcon;
    this.clickableIcon = closeButton = clickableIcon;
    this.contentGroup = contentGroup;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.overlayContainer = overlayContainer;
    this.loadingProgress = loadingProgress;
    this.balanceLabel = balanceLabel;
    this.highScoreLabel = highScoreLabel;
    this.milestoneLabel = milestoneLabel;
    this.highScoreText = highScoreText;
    this.balanceText = balanceText;
    this.highMilestoneText = highMilestoneText;
  }

  /**
   * Implementations must store the value in userStates, because getUserStates returns that field.
   */
  public abstract void setStates(@Nullable AppUserStates states);

  public abstract void setClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public AppUserStates getUserStates() {
    return userStates;
  }

  /**
   * Forwards to setStates, so the value is stored and a rebind is scheduled exactly as through
   * setVariable.
   */
  public void setUserStates(@Nullable AppUserStates states) {
    setStates(states);
  }

  @Nullable
  public View.OnClickListener getEventListener() {
    return viewClickListener;
  }

  /**
   * Same forwarding for the listener; the icon's dispatcher reads it at click time, so a null
   * listener simply drops clicks.
   */
  public void setEventListener(@Nullable View.OnClickListener listener) {
    setClickListener(listener);
  }

  @NonNull
  public static LayoutAppstatsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent and is not attached, so the caller must add binding.getRoot() to a
    // window or view itself.
    return DataBindingUtil.inflate(inflater, R.layout.layout_appstats_overlay, null, false);
  }

  @NonNull
  public static LayoutAppstatsOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_appstats_overlay, parent, attachToParent);
  }
}
