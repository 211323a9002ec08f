/*
 * Gives typed access to the views of the game overlay layout, including three included dialog
 * bindings, and declares its four bound variables. Several fields are extra names for one object
 * and are filled by a chained assignment in the constructor, so a change through any alias reaches
 * the same view or binding. The earnings, click-listener and progress setters are abstract; the
 * named helpers below forward to them, and the getters read protected fields that the subclass
 * fills. The static inflate methods build the concrete binding through DataBindingUtil.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.CycleAdsEarnings;
import com.alrato.game2048.shared.model.UserConfig;
import com.alrato.game2048.view.LockableNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of layout_game_overlay (the 2048 game, as a screen and as a floating overlay);
 * LayoutGameOverlayBindingImpl implements it. The game screen and the overlay service name the
 * same views and setters differently: those names are aliases here.
 */
public abstract class LayoutGameOverlayBinding extends ViewDataBinding {
  @NonNull public final View bottomView;
  @NonNull public final MaterialButton backButton, btnEndGame, quitButton;
  @NonNull public final MaterialButton nextButton, btnOptions, menuButton;
  @NonNull public final LinearLayout buttonsLayout;
  @NonNull public final Guideline guidelineTop, guidelineEnd, guidelineStart, guidelineBottom;
  @NonNull public final AppCompatImageView retryIcon, ivExit;
  @NonNull public final AppCompatImageView coinIcon;
  @NonNull public final AppCompatImageView infoIcon, transparentButton;
  @NonNull public final ConstraintLayout contentLayout, boardContainer;
  /**
   * These are included bindings, not views. The Impl registers them as contained bindings and runs
   * their pending work at the end of its own pass.
   */
  @NonNull public final DialogLayoutAdLimitReachBinding adLimitReachDialog, limitDialog;
  @NonNull public final RelativeLayout rootLayout, overlayView;
  @NonNull public final DialogLayoutGameExitConfirmationBinding gameExitDialog, layoutEndGame, quitDialog;
  @NonNull public final DialogLayoutUndoMoveBinding undoMoveDialog, layoutOptions, dialog;
  @NonNull public final AppCompatTextView messageText;
  @NonNull public final View spacerView;
  @NonNull public final LockableNestedScrollView scrollView, scrollContainer;
  @NonNull public final RecyclerView recyclerView, rvMilestones, milestonesList;
  @NonNull public final AppCompatTextView subtitleText, tvScore, timeText;
  @NonNull public final MaterialCardView earningsCard;
  @NonNull public final MaterialTextView earningsTitle, earningsText, earningsLabel;
  @NonNull public final AppCompatTextView networkStateText;
  @NonNull public final AppCompatTextView titleText, tvTitle;

  /**
   * One listener serves every click source. The Impl forwards back, next and retry clicks to it
   * and hands it to the three dialogs, so a handler has only the view argument to tell the sources
   * apart.
   */
  @Nullable protected View.OnClickListener mClickListener;
  @Nullable protected CycleAdsEarnings mAdsEarnings;
  /**
   * One adapter object is both set on recyclerView and passed to the undo move dialog as its
   * progress status.
   */
  @Nullable protected MilestoneAdapter mProgressStatus;
  @Nullable protected UserConfig mUserConfig;

  protected LayoutGameOverlayBinding(Object bindingComponent, View root, int localFieldCount,
      View bottomView, MaterialButton backButton, MaterialButton nextButton, LinearLayout buttonsLayout,
      Guideline guidelineTop, Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineBottom,
      AppCompatImageView retryIcon, AppCompatImageView coinIcon, AppCompatImageView infoIcon,
      ConstraintLayout contentLayout, DialogLayoutAdLimitReachBinding adLimitReachDialog,
      RelativeLayout rootLayout, DialogLayoutGameExitConfirmationBinding gameExitDialog, DialogLayoutUndoMoveBinding undoMoveDialog,
      AppCompatTextView messageText, View spacerView, LockableNestedScrollView scrollView,
      RecyclerView recyclerView, AppCompatTextView subtitleText, MaterialCardView earningsCard,
      MaterialTextView earningsTitle, MaterialTextView earningsText, MaterialTextView earningsLabel,
      AppCompatTextView networkStateText, AppCompatTextView titleText) {
    // The Impl passes 5 slots, for network state, user config and the three dialogs, matching the
    // indices its onFieldChange dispatches on.
    super(bindingComponent, root, localFieldCount);
    this.bottomView = bottomView;
    // One button holds three names. The Impl attaches its back dispatcher (source 3) to it, so
    // clicks through any alias take the same path.
    this.backButton = btnEndGame = quitButton = backButton;
    // Same aliasing for the button that carries the next dispatcher (source 2).
    this.nextButton = btnOptions = menuButton = nextButton;
    this.buttonsLayout = buttonsLayout;
    this.guidelineTop = guidelineTop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineBottom = guidelineBottom;
    // retryIcon and ivExit are the same image view, which carries the retry dispatcher (source 1).
    this.retryIcon = ivExit = retryIcon;
    this.coinIcon = coinIcon;
    this.infoIcon = transparentButton = infoIcon;
    this.contentLayout = boardContainer = contentLayout;
    this.adLimitReachDialog = limitDialog = adLimitReachDialog;
    this.rootLayout = overlayView = rootLayout;
    this.gameExitDialog = layoutEndGame = quitDialog = gameExitDialog;
    this.undoMoveDialog = layoutOptions = dialog = undoMoveDialog;
    this.messageText = messageText;
    this.spacerView = spacerView;
    this.scrollView = scrollContainer = scrollView;
    // All three names hold the list that receives the progress adapter on each pass where progress
    // changes.
    this.recyclerView = rvMilestones = milestonesList = recyclerView;
    // Three names for one text view.
    this.subtitleText = tvScore = timeText = subtitleText;
    this.earningsCard = earningsCard;
    this.earningsTitle = earningsTitle;
    this.earningsText = earningsText;
    this.earningsLabel = earningsLabel;
    this.networkStateText = networkStateText;
    this.titleText = tvTitle = titleText;
  }

  public abstract void setUserConfig(@Nullable UserConfig userConfig);

  public abstract void setAdsEarnings(@Nullable CycleAdsEarnings adsEarnings);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setProgressStatus(@Nullable MilestoneAdapter progressStatus);

  @Nullable
  public UserConfig getUserConfig() {
    return mUserConfig;
  }

  /**
   * setEarnings and bindBalance both only forward to setAdsEarnings. In the Impl, that setter
   * marks the earnings bit and requests a rebind, so the earnings text updates on the next binding
   * pass.
   */
  public void setEarnings(@Nullable CycleAdsEarnings adsEarnings) {
    setAdsEarnings(adsEarnings);
  }

  public void bindBalance(@Nullable CycleAdsEarnings adsEarnings) {
    setAdsEarnings(adsEarnings);
  }

  /**
   * Forwards to setClickListener. The new listener reaches the dialogs and the earnings text on
   * the next pass, while the three buttons keep fixed dispatchers that read it at click time.
   */
  public void attachService(@Nullable View.OnClickListener clickListener) {
    setClickListener(clickListener);
  }

  @Nullable
  public MilestoneAdapter getMilestoneAdapter() {
    return mProgressStatus;
  }

  /**
   * Forwards to setProgressStatus, which sets the progress bit, so the list and the undo dialog
   * are updated together.
   */
  public void setMilestoneAdapter(@Nullable MilestoneAdapter milestoneAdapter) {
    setProgressStatus(milestoneAdapter);
  }

  @NonNull
  public static LayoutGameOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so the caller must attach binding.getRoot() before it
    // is shown.
    return DataBindingUtil.inflate(inflater, R.layout.layout_game_overlay, null, false);
  }

  @NonNull
  public static LayoutGameOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_game_overlay, parent, attachToParent);
  }
}
