/*
 * Binds a GameResponse and a click listener to the views of an earnings dialog layout. The setters
 * record pending work as bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock, then updates only the views the set bits cover. The two
 * clickable views get callbacks tagged 1 and 2, which route back through _internalCallbackOnClick
 * to whichever listener is current when the click happens.
 */
package abcde.known.unknown.who;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.game2048.R;
import com.alrato.game2048.ui.home.home.model.Bet;
import com.alrato.game2048.ui.home.home.model.GameResponse;

public class DialogLayoutGameEarningInfoBindingImpl extends DialogLayoutGameEarningInfoBinding implements OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view located by id alone to its slot, 8 to 15, in the 16-slot bindings array that
   * the constructor casts into typed fields.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.y, 8);
    sViewsWithIds.put(R.id.a1, 9);
    sViewsWithIds.put(R.id.Z0, 10);
    sViewsWithIds.put(R.id.B, 11);
    sViewsWithIds.put(R.id.A, 12);
    sViewsWithIds.put(R.id.C, 13);
    sViewsWithIds.put(R.id.C0, 14);
    sViewsWithIds.put(R.id.F0, 15);
  }

  // onClick
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  // onClick
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  /**
   * Bit 0x1 marks a new response, 0x2 a new click listener and 0x4 a full rebind; the initial -1
   * is replaced with 4 by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  public DialogLayoutGameEarningInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 16 matches the array size mapBindings must fill: one slot per mapped view, indexes 0 to
    // 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public DialogLayoutGameEarningInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[14]
        , (com.google.android.material.textview.MaterialTextView) bindings[15]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
    );
    this.actionIcon.setTag(null);
    this.actionButton.setTag(null);
    this.accentIcon.setTag(null);
    this.rootLayout.setTag(null);
    this.earnCreditsText.setTag(null);
    this.earnedUsdText.setTag(null);
    this.timeSpentText.setTag(null);
    this.scoreText.setTag(null);
    setRootTag(root);
    // Each callback carries a source id, 1 or 2, that _internalCallbackOnClick receives to tell
    // the two clickable views apart.
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x4; since 4 & 0x5 = 4, executeBindings also refreshes the
      // response text, so one pass updates every view.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // These ids match the ones passed to notifyPropertyChanged in the two setters; any other id
    // returns false, so the caller knows the variable was not applied.
    if (41 == variableId) {
      setResponse((GameResponse) variable);
    } else if (21 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResponse(@Nullable GameResponse Response) {
    this.mResponse = Response;
    synchronized (this) {
      // The bit is set under the same lock executeBindings uses to read and clear the flags, so a
      // change made during a bind is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      // executeBindings never tests 0x2: the callbacks read mClickListener at click time, so a new
      // listener takes effect without rebinding any view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GameResponse Response = mResponse;
    int responseBetScore = 0;
    java.lang.String responseBetScoreString = null;
    java.lang.String responseEarnedCreditsInUSD = null;
    java.lang.String responseBetTimeSpent = null;
    double responseEarnCredits = 0.0;

    // 0x5 covers both a new response (0x1) and a full rebind (0x4).
    if ((dirtyFlags & 0x5L) != 0) {
      Bet responseBet = null;

      // With a null response, credits stay 0.0 and the bet stays null, so the view values fall
      // back to the defaults declared above.
      if (Response != null) {
        // read Response.earnCredits
        responseEarnCredits = Response.getEarnCredits();
        // read Response.earnedCreditsInUSD
        responseEarnedCreditsInUSD = Response.getEarnedCreditsInUSD();
        // read Response.bet
        responseBet = Response.getBet();
      }

      // read "$" + Response.earnedCreditsInUSD
      responseEarnedCreditsInUSD = "$" + (responseEarnedCreditsInUSD);

      // Without a bet the score stays 0, so scoreText receives "0" while timeSpentText receives
      // null.
      if (responseBet != null) {
        // read Response.bet.timeSpent
        responseBetTimeSpent = responseBet.getTimeSpent();
        // read Response.bet.score
        responseBetScore = responseBet.getScore();
      }

      // read "" + Response.bet.score
      responseBetScoreString = "" + responseBetScore;
    }
    // Listeners and styles depend on no variable, so they are applied only on a full rebind, not
    // on each response change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionIcon.setOnClickListener(mCallback1);

      BindingAdapters.applyViewStyle(this.actionIcon, true, null, null, null);
      this.actionButton.setOnClickListener(mCallback2);

      BindingAdapters.applyViewStyle(this.accentIcon, true, null, null, null);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      BindingAdapters.setFormattedNumber(this.earnCreditsText, responseEarnCredits, null, null, "#.##");
      BindingAdapters.setText(this.earnedUsdText, responseEarnedCreditsInUSD);
      BindingAdapters.setText(this.timeSpentText, responseBetTimeSpent);
      BindingAdapters.setText(this.scoreText, responseBetScoreString);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Both ids forward to the same listener, read at click time; with no listener set, the click
    // is ignored.
    switch (sourceId) {
      case 1: {
        View.OnClickListener ClickListener = mClickListener;
        if (ClickListener != null) {
          ClickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        View.OnClickListener ClickListener = mClickListener;
        if (ClickListener != null) {
          ClickListener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }

}
