package abcde.known.unknown.who;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.User;
import com.alrato.game2048.shared.model.UserConfig;

/**
 * Binds a UserConfig and a back-click listener onto the btnFacebook, btnInstagram and btnSend
 * buttons and an included toolbar binding. Setters and observable change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose masks match. The click listeners are built once in the
 * constructor and installed only on a full invalidation. The toolbar binding is nested, so
 * invalidation, pending checks, the lifecycle owner and execution are all passed on to it.
 */
public class FragmentContactUsBindingImpl extends FragmentContactUsBinding implements OnClickListener.Listener {
  /**
   * Eighteen binding slots. The view in slot 1 hosts the included layout_toolbar, and that
   * layout's binding lands in slot 5.
   */
  @Nullable
 public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
  
  @Nullable
 public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    includeNames :  {
      sIncludes.setIncludes(1,new String[]{"layout_toolbar"},new int[]{5},new int[]{R.layout.layout_toolbar});
    }
    viewIds :  {
      // Views found by resource id fill slots 6 through 17. Slots 0 through 4 are the root and the
      // views this class writes to directly.
      sViewsWithIds.put(R.id.L,6);
      sViewsWithIds.put(R.id.K,7);
      sViewsWithIds.put(R.id.j,8);
      sViewsWithIds.put(R.id.U,9);
      sViewsWithIds.put(R.id.D,10);
      sViewsWithIds.put(R.id.V,11);
      sViewsWithIds.put(R.id.E,12);
      sViewsWithIds.put(R.id.p,13);
      sViewsWithIds.put(R.id.t0,14);
      sViewsWithIds.put(R.id.c1,15);
      sViewsWithIds.put(R.id.Z,16);
      sViewsWithIds.put(R.id.o1,17);
    }
  }
  // views
  @NonNull
 public final NestedScrollView mboundView0;
  // callback fields
  @Nullable
 public final View.OnClickListener mCallback4;
  @Nullable
 public final View.OnClickListener mCallback2;
  @Nullable
 public final View.OnClickListener mCallback3;
  
  // control flags
  public long mDirtyFlags = -1L;
  public FragmentContactUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18,sIncludes,sViewsWithIds));
  
  }

  public FragmentContactUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots are declared: 0 is the toolbar binding, 1 the config and 2 the user,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 3, (ShapeableImageView) bindings[8], (AppCompatImageView) bindings[3],
        (AppCompatImageView) bindings[4], (MaterialButton) bindings[2], (View) bindings[13],
        (TextInputEditText) bindings[10], (TextInputEditText) bindings[12], (Guideline) bindings[7],
        (Guideline) bindings[6], (TextInputLayout) bindings[9], (TextInputLayout) bindings[11],
        (LinearLayout) bindings[16], (ConstraintLayout) bindings[1], (LayoutToolbarBinding) bindings[5],
        (CircularProgressIndicator) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[17]);
    // Clears the tags the layout uses to locate these views during mapping, now that the views are
    // held in fields.
    this.btnFacebook.setTag(null);
    this.btnInstagram.setTag(null);
    this.btnSend.setTag(null);
    this.toolbarContainer.setTag(null);
    // Registering the toolbar as a contained binding is what lets its changes reach onFieldChange
    // as local field 0.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The second argument is the source id seen in _internalCallbackOnClick. Ids 1, 3 and 2 go to
    // btnSend, instagram and facebook.
    mCallback2 = new OnClickListener(this, 1);
    mCallback3 = new OnClickListener(this, 3);
    mCallback4 = new OnClickListener(this, 2);
    // Invalidation comes last, after the callbacks exist, so the first executeBindings can install
    // them.
    invalidateAll();
  }

  /**
   * Bit layout of mDirtyFlags: 0x1 toolbar, 0x2 config, 0x4 user, 0x8 back listener and 0x10
   * rebind everything. The field starts at -1, with every bit set, until the constructor's call
   * here replaces it with 0x10.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    // The included toolbar has its own flags, so it is invalidated separately.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Bindings are pending if this binding or the nested toolbar still has dirty bits.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Stores the user only. executeBindings never reads muser, so no flag or rebind follows.
   */
  @Override
  public void setUser(@Nullable User user) {
   this.muser = user;
  }
  @Override
  public void setConfig(@Nullable UserConfig config) {
    // Registers config as observable slot 1, so its later changes arrive in onFieldChange with
    // localFieldId 1.
    updateRegistration(1, config);
   this.mconfig = config;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  @Override
  public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
   this.mBackClickListener = BackClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 33, 127 and 21 go to the config, user and back-listener setters. Any other id changes
    // nothing and returns false, so the caller can tell the variable is not part of this layout.
    boolean variableSet = true;
    if (33 == variableId) {
      setConfig((UserConfig) variable);
    }
    else if (127 == variableId) {
      setUser((User) variable);
    }
    else if (21 == variableId) {
      setBackClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The nested toolbar binding needs the same owner for any lifecycle-aware data it observes.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration or to the contained binding. An unknown
    // slot returns false, which asks for no rebind.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
      case 1:
        return onChangeConfig((UserConfig) object, fieldId);
      case 2:
        return onChangeUser((User) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeToolbar(LayoutToolbarBinding toolbarBinding, int fieldId) {
    // Only fieldId 0, a change to the whole object, marks the toolbar dirty. Changes to single
    // properties return false and are ignored here.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeConfig(UserConfig config, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeUser(User user, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared in one locked step. A setter that runs during this pass
    // sets fresh bits and gets its own rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean configInstrgramPageLinkEquals = false;
    boolean configFacebookPageLinkEquals = false;
    java.lang.String configInstrgramPageLink = null;
    java.lang.String configFacebookPageLink = null;
    UserConfig config = mconfig;

    // Mask 0x12 is the config bit plus the full-rebind bit. After setConfig alone the flags are
    // 0x2, so this block runs but the 0x10 block below does not. A null config or a null link
    // gives false here, the same result as a non-empty link.
    if ((dirtyFlags & 0x12L) != 0) {

      if (config != null) {
        // read config.facebookPageLink
        configFacebookPageLink = config.getFacebookPageLink();
        // read config.instrgramPageLink
        configInstrgramPageLink = config.getInstrgramPageLink();
      }


      // read config.facebookPageLink.equals("")
      configFacebookPageLinkEquals = (configFacebookPageLink) != null ? configFacebookPageLink.equals("") : false;
      // read config.instrgramPageLink.equals("")
      configInstrgramPageLinkEquals = (configInstrgramPageLink) != null ? configInstrgramPageLink.equals("") : false;
    }

    if ((dirtyFlags & 0x12L) != 0) {
      // hide a button whose page link is empty
      BindingAdapters.setGone(this.btnFacebook, configFacebookPageLinkEquals);
      BindingAdapters.setGone(this.btnInstagram, configInstrgramPageLinkEquals);
    }
    // Listeners, touch feedback, click animation and the toolbar title and menu options depend on
    // no variable, so they are set only on a full invalidation.
    if ((dirtyFlags & 0x10L) != 0) {
      this.btnFacebook.setOnClickListener(mCallback4);
      BindingAdapters.setTouchFeedback(this.btnFacebook, true);
      BindingAdapters.setClickAnimation(this.btnFacebook, true, null, null, null);
      this.btnInstagram.setOnClickListener(mCallback3);
      BindingAdapters.setTouchFeedback(this.btnInstagram, true);
      BindingAdapters.setClickAnimation(this.btnInstagram, true, null, null, null);
      this.btnSend.setOnClickListener(mCallback2);
      this.toolbar.setTitle(getRoot().getResources().getString(R.string.k));
      this.toolbar.setShowMenu(false);
      this.toolbar.setShowBack(true);
    }
    // Runs the toolbar's own pending bindings on every pass, after its title and options may have
    // been set above.
    executeBindingsOn(this.toolbar);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Every source id, 1 through 3, forwards the click to mBackClickListener, read when the click
    // happens. If that listener is null, the click does nothing.
    switch (sourceId) {
      case 1:
      case 2:
      case 3: {
        View.OnClickListener backClickListener = mBackClickListener;
        if (backClickListener != null) {
          backClickListener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
