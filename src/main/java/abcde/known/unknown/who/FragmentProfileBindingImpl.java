package abcde.known.unknown.who;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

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
import com.google.android.material.textfield.TextInputEditText;
import com.alrato.game2048.R;
import com.alrato.game2048.shared.model.User;
import com.alrato.game2048.view.whynotimagecarousel.ImageCarousel;

/**
 * Binds a User and a click listener onto a name input, previous and next image buttons, a save
 * button and an included toolbar binding. Setters and observable change callbacks set bits in
 * mDirtyFlags. executeBindings takes and clears the bits and refreshes only the views whose masks
 * match. The previous and next buttons get a ClickDelegate wrapping the listener that was current
 * at bind time. The save button goes through mCallback1, which looks up mClickListener when it is
 * clicked. The nested toolbar receives invalidation, pending checks, the lifecycle owner and
 * execution from this binding.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding implements OnClickListener.Listener {
  /**
   * Fifteen binding slots. The view in slot 1 hosts the included layout_toolbar, and that layout's
   * binding lands in slot 6.
   */
  @Nullable
 public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
  
  @Nullable
 public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    includeNames :  {
      sIncludes.setIncludes(1,new String[]{"layout_toolbar"},new int[]{6},new int[]{R.layout.layout_toolbar});
    }
    viewIds :  {
      // Views found by resource id fill slots 7 through 14.
      sViewsWithIds.put(R.id.M,7);
      sViewsWithIds.put(R.id.L,8);
      sViewsWithIds.put(R.id.K,9);
      sViewsWithIds.put(R.id.J,10);
      sViewsWithIds.put(R.id.i,11);
      sViewsWithIds.put(R.id.W0,12);
      sViewsWithIds.put(R.id.o0,13);
      sViewsWithIds.put(R.id.I0,14);
    }
  }
  // views
  @NonNull
 public final NestedScrollView mboundView0;
  /**
   * Built once in the constructor and installed on the save button only during a full rebind.
   */
  @Nullable
 public final View.OnClickListener mCallback1;
 /**
  * Created lazily on the first bind that has a listener and then reused. Each rebind swaps the
  * listener inside it instead of allocating a new delegate.
  */
 public ClickDelegate mandroidViewViewOnClickListenerClick;
  
  // control flags
  public long mDirtyFlags = -1L;
  public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15,sIncludes,sViewsWithIds));
  
  }

  public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots are declared: 0 is the toolbar binding and 1 the user.
    super(bindingComponent, root, 2, (ImageCarousel) bindings[11], (AppCompatImageView) bindings[3],
        (AppCompatImageView) bindings[2], (MaterialButton) bindings[5], (TextInputEditText) bindings[4],
        (Guideline) bindings[10], (Guideline) bindings[9], (Guideline) bindings[8], (Guideline) bindings[7],
        (ConstraintLayout) bindings[1], (LayoutToolbarBinding) bindings[6], (AppCompatTextView) bindings[13],
        (ProgressBar) bindings[14], (AppCompatTextView) bindings[12]);
    // Clears the layout's lookup tags on views that are now held in fields.
    this.prevButton.setTag(null);
    this.nextButton.setTag(null);
    this.saveButton.setTag(null);
    this.nameInput.setTag(null);
    this.toolbarContainer.setTag(null);
    // Registering the toolbar as a contained binding lets its changes reach onFieldChange as local
    // field 0.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 1 belongs to saveButton.
    mCallback1 = new OnClickListener(this, 1);
    // Runs last, so the first executeBindings finds mCallback1 already built.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit layout of mDirtyFlags: 0x1 toolbar, 0x2 user, 0x8 click listener, 0x10 user name and
      // 0x20 rebind everything. The field starts at -1 until this call sets it to 0x20.
      mDirtyFlags = 0x20L;
    }
    // The included toolbar keeps its own flags, so it is invalidated separately.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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

  @Override
  public void setUser(@Nullable User user) {
    // Registers the user as observable slot 1, so whole-object and name changes arrive in
    // onChangeUser.
    updateRegistration(1, user);
   this.muser = user;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
   this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  /**
   * Stores the country only. executeBindings never reads mCountry, so no flag or rebind follows.
   */
  public void setCountry(@Nullable java.lang.String country) {
   this.mCountry = country;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 127, 21 and 31 go to the user, click-listener and country setters. Any other id changes
    // nothing and returns false.
    boolean variableSet = true;
    if (127 == variableId) {
      setUser((User) variable);
    }
    else if (21 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (31 == variableId) {
      setCountry((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The nested toolbar binding gets the same lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A slot other than 0 or 1 returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0:
        return onChangeToolbar((LayoutToolbarBinding) object, fieldId);
      case 1:
        return onChangeUser((User) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(LayoutToolbarBinding toolbarBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  /**
   * fieldId 0 means the whole user changed and sets 0x2. The name property sets only 0x10. Any
   * other property returns false and leaves the flags unchanged.
   */
  private boolean onChangeUser(User user, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    // the user's name changed
    else if (fieldId == 81) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying and clearing the flags in one locked step keeps changes made during this pass for
    // the next rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userName = null;
    User user = muser;
    View.OnClickListener clickListener = mClickListener;
    ClickDelegate clickListenerAndroidViewViewOnClickListenerCallbackImpl = null;


    // Mask 0x32 covers the user, the user name and full rebind. For example, a name change sets
    // 0x10, so 0x10 & 0x32 is nonzero and the name is read again, while 0x10 & 0x28 is zero and
    // the image listeners stay as they are.
    if ((dirtyFlags & 0x32L) != 0) {




        if (user != null) {
            // read user.name
            userName = user.getName();
        }
    }
    // Mask 0x28 is the listener bit plus full rebind. With a null mClickListener the wrapper stays
    // null, so both image buttons get a null listener.
    if ((dirtyFlags & 0x28L) != 0) {



        if (clickListener != null) {
            if (mandroidViewViewOnClickListenerClick == null) {
                mandroidViewViewOnClickListenerClick = new ClickDelegate();
            }
            clickListenerAndroidViewViewOnClickListenerCallbackImpl = mandroidViewViewOnClickListenerClick.wrap(clickListener);
        }
    }
    if ((dirtyFlags & 0x28L) != 0) {
        // The images call the listener captured at bind time. saveButton instead reads
        // mClickListener when it is clicked.
        this.prevButton.setOnClickListener(clickListenerAndroidViewViewOnClickListenerCallbackImpl);
        this.nextButton.setOnClickListener(clickListenerAndroidViewViewOnClickListenerCallbackImpl);
    }
    // Click animations, the save listener and the toolbar title and options depend on no variable,
    // so they are set only on a full rebind.
    if ((dirtyFlags & 0x20L) != 0) {
        BindingAdapters.setClickAnimation(this.prevButton, true, null, null, null);
        BindingAdapters.setClickAnimation(this.nextButton, true, null, null, null);
        this.saveButton.setOnClickListener(mCallback1);
        this.toolbar.setTitle(getRoot().getResources().getString(R.string.r));
        this.toolbar.setShowMenu(false);
        this.toolbar.setShowBack(true);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // userName is still null when the user is null, and that null is passed on to the input.
        BindingAdapters.setText(this.nameInput, userName);
    }
    // Runs the toolbar's own pending bindings on every pass.
    executeBindingsOn(this.toolbar);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // clickListener
    View.OnClickListener clickListener = mClickListener;

    // sourceId is not checked here, because mCallback1, with id 1, is the only callback that calls
    // this method.
    if (clickListener != null) {
        clickListener.onClick(callbackArg_0);
    }
  }
  /**
   * One reusable OnClickListener whose target is swapped by wrap. Every view that holds this
   * instance calls whichever listener was wrapped most recently.
   */
  public static class ClickDelegate implements View.OnClickListener{
    public View.OnClickListener listener;
    public ClickDelegate(){}
    public ClickDelegate wrap(View.OnClickListener val){
        this.listener = val;
        // A null listener yields null instead of the delegate, so a view is never handed a
        // delegate with nothing to call.
        return val == null ? null : this;
    }
   
    @Override
    public void onClick(View arg0){
        this.listener.onClick(arg0);
    }
  }
}
