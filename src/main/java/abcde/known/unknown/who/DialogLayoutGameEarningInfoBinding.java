/*
 * Declares the game-result dialog's views as public final fields, along with two variables, a
 * GameResponse and a click listener, that the subclass binds to them. The constructor stores the
 * views the subclass takes from its bindings array. The setters are abstract, so each
 * implementation marks its own dirty bit and requests a rebind. The static inflate methods obtain
 * the binding through DataBindingUtil.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrato.game2048.R;
import com.alrato.game2048.ui.home.home.model.GameResponse;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of dialog_layout_game_earning_info (the result of a finished game);
 * DialogLayoutGameEarningInfoBindingImpl implements it. The action button plays again
 * (btnConfirm), the action icon closes (btnCancel).
 */
public abstract class DialogLayoutGameEarningInfoBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView actionIcon, btnCancel;
  @NonNull public final MaterialButton actionButton, btnConfirm;
  @NonNull public final ShapeableImageView decorImage;
  @NonNull public final AppCompatImageView accentIcon;
  @NonNull public final MaterialTextView creditsLabel;
  @NonNull public final ShapeableImageView coinImage;
  @NonNull public final AppCompatImageView timeIcon;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final MaterialTextView timeLabel, scoreLabel, subtitleText, titleText;
  @NonNull public final MaterialTextView earnCreditsText, earnedUsdText, timeSpentText, scoreText;

  /**
   * The subclass reads mResponse in executeBindings and mClickListener on each click. Writing
   * mResponse directly sets no dirty bit, so the views show it only after another change triggers
   * a rebind.
   */
  @Nullable protected GameResponse mResponse;
  @Nullable protected View.OnClickListener mClickListener;

  protected DialogLayoutGameEarningInfoBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView actionIcon, MaterialButton actionButton, ShapeableImageView decorImage,
      AppCompatImageView accentIcon, MaterialTextView creditsLabel, ShapeableImageView coinImage,
      AppCompatImageView timeIcon, ConstraintLayout rootLayout, MaterialTextView timeLabel,
      MaterialTextView scoreLabel, MaterialTextView subtitleText, MaterialTextView titleText,
      MaterialTextView earnCreditsText, MaterialTextView earnedUsdText, MaterialTextView timeSpentText,
      MaterialTextView scoreText) {
    // The subclass passes 0 for localFieldCount; its onFieldChange always returns false.
    super(bindingComponent, root, localFieldCount);
    // The chained assignment stores one view under both names. A listener set directly on
    // btnCancel therefore replaces the one the subclass binds on a full rebind, and the next full
    // rebind replaces it in turn.
    this.actionIcon = btnCancel = actionIcon;
    this.actionButton = btnConfirm = actionButton;
    this.decorImage = decorImage;
    this.accentIcon = accentIcon;
    this.creditsLabel = creditsLabel;
    this.coinImage = coinImage;
    this.timeIcon = timeIcon;
    this.rootLayout = rootLayout;
    this.timeLabel = timeLabel;
    this.scoreLabel = scoreLabel;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.earnCreditsText = earnCreditsText;
    this.earnedUsdText = earnedUsdText;
    this.timeSpentText = timeSpentText;
    this.scoreText = scoreText;
  }

  public abstract void setResponse(@Nullable GameResponse response);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * A second name for setResponse that adds no logic of its own.
   */
  public void setGameResponse(@Nullable GameResponse response) {
    setResponse(response);
  }

  @NonNull
  public static DialogLayoutGameEarningInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_layout_game_earning_info, null, false);
  }

  @NonNull
  public static DialogLayoutGameEarningInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_layout_game_earning_info, parent, attachToParent);
  }
}
