/*
 * Data-binding implementation for the game overlay layout. It wires 27 view nodes, three included
 * dialog bindings and four bindable variables, and pushes their values into views in
 * executeBindings. Setters and observed-field callbacks record what changed as bits in dirtyFlags
 * under a lock and request a rebind. executeBindings takes and clears those bits, then updates
 * only the views whose mask matches. Bit 0x100 means full refresh: invalidateAll sets it at the
 * end of construction, and it is part of every mask tested.
 */
package abcde.known.unknown.who;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.alrato.game2048.R;
import com.alrato.game2048.manager.NetworkManager;
import com.alrato.game2048.shared.model.CycleAdsEarnings;
import com.alrato.game2048.shared.model.UserConfig;
import com.alrato.game2048.view.LockableNestedScrollView;

public class LayoutGameOverlayBindingImpl extends LayoutGameOverlayBinding implements OnClickListener.Listener {

    /**
     * Describes the three dialog layouts included under the root node; filled in the static block
     * and passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps ids of views that carry no binding expression to their node index, 10 to 26.
     */
    @Nullable
    public static final SparseIntArray viewIdsMap;
    /**
     * These three listeners are built once in the constructor with ids 3, 1 and 2, and are
     * attached to views only when bit 0x100 is set.
     */
    @Nullable
    public final View.OnClickListener mOnBackClickListener;
    @Nullable
    public final View.OnClickListener mOnRetryClickListener;
    @Nullable
    public final View.OnClickListener mOnNextClickListener;
    /**
     * Created lazily on the first bind with a non-null click listener, then reused so later binds
     * retarget the same instance instead of allocating a new one.
     */
    public ClickListenerWrapper listenerWrapper;
    /**
     * Pending-change bits: 0x1 network state, 0x2 user config, 0x4, 0x8 and 0x10 the three
     * included bindings, 0x20 earnings, 0x40 click listener, 0x80 progress, 0x100 full refresh.
     * Bits 0x200 and 0x400 appear only in the local copy. Starts as all ones and is replaced by
     * 0x100 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    /**
     * Resolves the 27 layout nodes under root using includedLayouts and viewIdsMap, and hands the
     * array to the three-argument constructor.
     */
    public LayoutGameOverlayBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component,
                root,
                27,
                includedLayouts,
                viewIdsMap));
    }

    /**
     * Callback for the ad-limit dialog binding, registered as local field 3. Field id 0 sets bit 8
     * and returns true; any other id changes nothing and returns false.
     */
    public final boolean onAdLimitChanged(final DialogLayoutAdLimitReachBinding __dataSource,
            final int __fieldId) {
        switch (__fieldId) {
            case 0:
                // Uses the same lock as executeBindings, which reads and clears dirtyFlags in one
                // step, so a bit set here is not lost.
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same pattern for local field 2, the exit dialog, setting bit 4.
     */
    public final boolean onGameStateChanged(final DialogLayoutGameExitConfirmationBinding __dataSource,
            final int __fieldId) {
        switch (__fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same pattern for local field 4, the undo dialog, setting bit 16.
     */
    public final boolean onWinStatsChanged(final DialogLayoutUndoMoveBinding __dataSource,
            final int __fieldId) {
        switch (__fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same pattern for local field 0, the network state field registered in executeBindings,
     * setting bit 1.
     */
    public final boolean onNetworkStateChanged(final ObservableField<NetworkManager.NetworkState> __dataSource,
            final int __fieldId) {
        switch (__fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same pattern for local field 1, setting bit 2.
     */
    public final boolean onUserConfigChanged(final UserConfig __dataSource,
            final int __fieldId) {
        switch (__fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    // OnClickListener callback dispatch
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 is retry, 2 is
        // next, 3 is back. The listener is read at click time, and a null listener makes the click
        // a no-op.
        switch (sourceId) {
            // All three ids forward to the same mClickListener; only the view passed along tells
            // them apart.
            case 1: {
                View.OnClickListener listener = mClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            }
            case 2: {
                View.OnClickListener listener = mClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            }
            case 3: {
                View.OnClickListener listener = mClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for a
        // later pass instead of being wiped.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        NetworkManager.NetworkState networkState = null;
        ObservableField<NetworkManager.NetworkState> networkRef = null;
        boolean earningsPositive = false;
        double earningsValue = 0.0d;
        // Each bound variable is read once, so the whole pass works on one set of values even if a
        // setter runs meanwhile.
        CycleAdsEarnings earningsModel = mAdsEarnings;
        ClickListenerWrapper listenerCallback = null;

        View.OnClickListener vmHandler = mClickListener;
        MilestoneAdapter progress = mProgressStatus;

        if ((localDirtyFlags & 0x101L) != 0L) {
            // Registering as local field 0 on each pass makes later changes to this field call
            // onNetworkStateChanged. A null reference leaves networkState null.
            networkRef = SessionPrefs.INSTANCE.getNetworkState();
            updateRegistration(0, networkRef);

            if (networkRef != null) {
                networkState = networkRef.get();
            }
        }

        if ((localDirtyFlags & 0x120L) != 0L) {
            // A null earnings model counts as 0.0, which is non-negative and so selects bit 0x400.
            earningsValue = earningsModel != null ? earningsModel.getTotalCoinsEarnedFromGame() : 0.0d;
            earningsPositive = earningsValue >= 0.0d;

            // Records the outcome of the sign test in the local flags only: 0x400 for
            // non-negative, 0x200 for negative.
            if ((localDirtyFlags & 0x120L) != 0L) {
                localDirtyFlags |= earningsPositive ? 0x400L : 0x200L;
            }
        }

        // With a null handler, listenerCallback stays null, so earningsText loses its click
        // listener on this pass.
        if ((localDirtyFlags & 0x140L) != 0L && vmHandler != null) {
            if (listenerWrapper == null) {
                listenerWrapper = new ClickListenerWrapper();
            }

            listenerCallback = listenerWrapper.wrap(vmHandler);
        }

        // Negative totals display as zero: -2.5 shows 0.0, while 3.75 passes through unchanged to
        // the "#.##" formatter.
        double displayedAmount = (localDirtyFlags & 0x120L) != 0L ?
                (earningsPositive ? earningsValue : 0.0d) : 0.0d;

        // The three button listeners are final, so they are attached only on a full refresh.
        if ((localDirtyFlags & 0x100L) != 0L) {
            backButton.setOnClickListener(mOnBackClickListener);
            nextButton.setOnClickListener(mOnNextClickListener);
            retryIcon.setOnClickListener(mOnRetryClickListener);
        }

        // The same handler goes to all three dialogs, while earningsText gets the wrapper instead.
        if ((localDirtyFlags & 0x140L) != 0L) {
            adLimitReachDialog.setClickListener(vmHandler);
            gameExitDialog.setClickListener(vmHandler);
            undoMoveDialog.setClickListener(vmHandler);
            earningsText.setOnClickListener(listenerCallback);
        }

        // One progress adapter serves both the undo dialog and the RecyclerView.
        if ((localDirtyFlags & 0x180L) != 0L) {
            undoMoveDialog.setProgressStatus(progress);
            recyclerView.setAdapter(progress);
        }

        if ((localDirtyFlags & 0x120L) != 0L) {
            BindingAdapters.setAmountText(earningsText, displayedAmount, null, null, "#.##");
        }

        if ((localDirtyFlags & 0x101L) != 0L) {
            BindingAdapters.setNetworkState(networkStateText, networkRef);
        }

        // Each included binding then runs its own pending work.
        ViewDataBinding.executeBindingsOn(undoMoveDialog);
        ViewDataBinding.executeBindingsOn(gameExitDialog);
        ViewDataBinding.executeBindingsOn(adLimitReachDialog);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own pending bits first, then each included binding in turn; any one pending
        // makes the result true.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (undoMoveDialog.hasPendingBindings()) {
            return true;
        }

        if (gameExitDialog.hasPendingBindings()) {
            return true;
        }

        return adLimitReachDialog.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x100 is in every mask executeBindings tests, so
            // other pending bits would add nothing.
            dirtyFlags = 0x100L;
        }

        undoMoveDialog.invalidateAll();
        gameExitDialog.invalidateAll();
        adLimitReachDialog.invalidateAll();

        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object source, int sourceId) {
        // Routes by local field slot to the matching callback; an unknown slot returns false.
        switch (fieldIndex) {
            case 0:
                return onNetworkStateChanged((ObservableField<NetworkManager.NetworkState>) source, sourceId);
            case 1:
                return onUserConfigChanged((UserConfig) source, sourceId);
            case 2:
                return onGameStateChanged((DialogLayoutGameExitConfirmationBinding) source, sourceId);
            case 3:
                return onAdLimitChanged((DialogLayoutAdLimitReachBinding) source, sourceId);
            case 4:
                return onWinStatsChanged((DialogLayoutUndoMoveBinding) source, sourceId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        undoMoveDialog.setLifecycleOwner(lifecycleOwner);
        gameExitDialog.setLifecycleOwner(lifecycleOwner);
        adLimitReachDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUserConfig(@Nullable UserConfig model) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        mUserConfig = model;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Each recognised id goes to its setter and returns true; any other id returns false.
        if (130 == variableId) {
            setUserConfig((UserConfig) value);
        } else if (40 == variableId) {
            setAdsEarnings((CycleAdsEarnings) value);
        } else if (21 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (3 == variableId) {
            setProgressStatus((MilestoneAdapter) value);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setProgressStatus(@Nullable MilestoneAdapter model) {
        // Store the value, mark bit 0x80, notify with the id setVariable uses, then schedule a
        // rebind. The two setters below follow the same order with bits 0x40 and 0x20.
        mProgressStatus = model;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener listener) {
        mClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setAdsEarnings(@Nullable CycleAdsEarnings model) {
        mAdsEarnings = model;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public LayoutGameOverlayBindingImpl(DataBindingComponent dataBindingComponent,
                              View root,
                              Object[] layoutNodes) {
        // Node 0 is the root layout, and 7, 8 and 9 are the included dialog bindings.
        super(dataBindingComponent,
                root,
                5,
                (View) layoutNodes[26],
                (MaterialButton) layoutNodes[6],
                (MaterialButton) layoutNodes[4],
                (LinearLayout) layoutNodes[24],
                (Guideline) layoutNodes[15],
                (Guideline) layoutNodes[14],
                (Guideline) layoutNodes[13],
                (Guideline) layoutNodes[16],
                (AppCompatImageView) layoutNodes[1],
                (AppCompatImageView) layoutNodes[19],
                (AppCompatImageView) layoutNodes[21],
                (ConstraintLayout) layoutNodes[12],
                (DialogLayoutAdLimitReachBinding) layoutNodes[9],
                (RelativeLayout) layoutNodes[0],
                (DialogLayoutGameExitConfirmationBinding) layoutNodes[8],
                (DialogLayoutUndoMoveBinding) layoutNodes[7],
                (AppCompatTextView) layoutNodes[25],
                (View) layoutNodes[10],
                (LockableNestedScrollView) layoutNodes[11],
                (RecyclerView) layoutNodes[5],
                (AppCompatTextView) layoutNodes[23],
                (MaterialCardView) layoutNodes[17],
                (MaterialTextView) layoutNodes[18],
                (MaterialTextView) layoutNodes[2],
                (MaterialTextView) layoutNodes[20],
                (AppCompatTextView) layoutNodes[3],
                (AppCompatTextView) layoutNodes[22]);

        // Clears the binding tags on the views that expressions update, once mapBindings has
        // located them.
        backButton.setTag(null);
        nextButton.setTag(null);
        retryIcon.setTag(null);
        // Registers each included binding as a child of this one, so the pending checks and
        // lifecycle calls below reach it.
        setContainedBinding(adLimitReachDialog);
        rootLayout.setTag(null);
        setContainedBinding(gameExitDialog);
        setContainedBinding(undoMoveDialog);
        recyclerView.setTag(null);
        earningsText.setTag(null);
        networkStateText.setTag(null);

        // Tags root with this binding so the binding can be found from the view.
        setRootTag(root);

        // These ids must match the cases in _internalCallbackOnClick.
        mOnBackClickListener = new OnClickListener(this, 3);
        mOnRetryClickListener = new OnClickListener(this, 1);
        mOnNextClickListener = new OnClickListener(this, 2);

        // Replaces the all-ones initial flags with a full refresh and schedules the first bind.
        invalidateAll();
    }

    static {
        // 27 matches the node count given to mapBindings; the three includes sit under node 0 at
        // indices 7, 8 and 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        includedLayouts.setIncludes(0,
                new String[]{"dialog_layout_undo_move", "dialog_layout_game_exit_confirmation",
                        "dialog_layout_ad_limit_reach"},
                new int[]{7, 8, 9},
                new int[]{R.layout.dialog_layout_undo_move, R.layout.dialog_layout_game_exit_confirmation,
                        R.layout.dialog_layout_ad_limit_reach});
        // Views without binding expressions are located by id through this map.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.spacer_view, 10);
        viewIdsMap.put(R.id.scroll_view, 11);
        viewIdsMap.put(R.id.content_layout, 12);
        viewIdsMap.put(R.id.guideline_start, 13);
        viewIdsMap.put(R.id.guideline_end, 14);
        viewIdsMap.put(R.id.guideline_top, 15);
        viewIdsMap.put(R.id.guideline_bottom, 16);
        viewIdsMap.put(R.id.earnings_card, 17);
        viewIdsMap.put(R.id.earnings_title, 18);
        viewIdsMap.put(R.id.coin_icon, 19);
        viewIdsMap.put(R.id.earnings_label, 20);
        viewIdsMap.put(R.id.info_icon, 21);
        viewIdsMap.put(R.id.title_text, 22);
        viewIdsMap.put(R.id.subtitle_text, 23);
        viewIdsMap.put(R.id.buttons_layout, 24);
        viewIdsMap.put(R.id.message_text, 25);
        viewIdsMap.put(R.id.bottom_view, 26);
    }

    /**
     * One instance per binding, retargeted by wrap on each bind where the handler is non-null.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {
        public View.OnClickListener listener;

        public ClickListenerWrapper wrap(View.OnClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so the view gets no click listener at all rather
            // than a wrapper around nothing.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls whichever listener the last wrap call stored.
            listener.onClick(view);
        }
    }
}
