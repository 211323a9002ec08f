/*
 * Binds a stats overlay: from a user-states object it shows the high score, high milestone and
 * balance in three text views, and it forwards taps on one icon to a settable listener. Setters
 * record a value and a dirty bit under the lock and request a rebind. executeBindings takes a
 * snapshot of the bits and updates only the views they cover. A single click wrapper is built in
 * the constructor and installed on a full refresh, and it reads the current listener at click
 * time.
 */
package abcde.known.unknown.who;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrato.game2048.R;

public class LayoutAppstatsOverlayBindingImpl extends LayoutAppstatsOverlayBinding implements OnClickListener.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdToIndex;
    // Bits: 1 = click listener, 2 = user states, 4 = static bindings
    public long dirtyFlags;
    @NonNull
    public final FrameLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // Views referenced only as fields fill slots 5 to 15 of the 16-slot array; slots 0 to 4
        // hold the root frame, the clickable icon and the three stat text views.
        viewIdToIndex.put(R.id.g0, 5);
        viewIdToIndex.put(R.id.M, 6);
        viewIdToIndex.put(R.id.L, 7);
        viewIdToIndex.put(R.id.K, 8);
        viewIdToIndex.put(R.id.J, 9);
        viewIdToIndex.put(R.id.g, 10);
        viewIdToIndex.put(R.id.h1, 11);
        viewIdToIndex.put(R.id.i1, 12);
        viewIdToIndex.put(R.id.g1, 13);
        viewIdToIndex.put(R.id.x, 14);
        viewIdToIndex.put(R.id.u0, 15);
    }

    public LayoutAppstatsOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, one for each view index the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdToIndex));
    }

    public LayoutAppstatsOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[1],
                (Group) bindings[14],
                (Guideline) bindings[9],
                (Guideline) bindings[8],
                (Guideline) bindings[7],
                (Guideline) bindings[6],
                (ConstraintLayout) bindings[5],
                (CircularProgressIndicator) bindings[15],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);
        // invalidateAll at the end of the constructor overwrites the -1, so the first pass runs
        // with bit 4 only.
        this.dirtyFlags = -1L;
        this.clickableIcon.setTag(null);
        // The root frame is not passed to the base constructor, so it is kept in this class's own
        // field.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.highScoreText.setTag(null);
        this.balanceText.setTag(null);
        this.highMilestoneText.setTag(null);
        setRootTag(root);
        // Only one click source exists, with ID 1, so _internalCallbackOnClick does not need to
        // check sourceId.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a setter or invalidateAll has left any bit set since the last
            // executeBindings.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because both view branches in executeBindings test masks that
            // include it.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ID 21 selects the click listener and ID 16 selects the states; any other ID returns
        // false.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (16 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type arrives
            // under ID 16.
            setStates((com.alrato.game2048.service.AppUserStates) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStates(@Nullable com.alrato.game2048.service.AppUserStates states) {
        this.userStates = states;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener listener) {
        // Stored in viewClickListener, not clickListener, which holds the fixed wrapper installed
        // on the icon.
        this.viewClickListener = listener;
        synchronized (this) {
            // Bit 1 drives no view update, since the wrapper reads this field when it is clicked.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen together under the lock, so bits set during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        com.alrato.game2048.service.AppUserStates states = this.userStates;
        String statsHighMilestone = null;
        String statsBalance = null;
        String statsHighScore = null;

        if ((dirtyFlags & 0x6) != 0) {
            // With null states both numbers stay 0 and the balance string stays null, so bindText
            // receives "0", null and "0".
            int highScore = 0;
            int highMilestone = 0;
            if (states != null) {
                highScore = states.getHighScore();
                statsBalance = states.getUserBalanceWithCurrency();
                highMilestone = states.getHighMilestone();
            }
            // Concatenation turns the int into decimal text; for example, a high score of 4096
            // becomes "4096".
            statsHighScore = highScore + "";
            statsHighMilestone = highMilestone + "";
        }

        // The wrapper never changes, so it is installed only on a full refresh.
        if ((dirtyFlags & 0x4) != 0) {
            this.clickableIcon.setOnClickListener(this.clickListener);
        }

        // The texts are written only when the states changed (bit 2) or on a full refresh (bit 4).
        if ((dirtyFlags & 0x6) != 0) {
            BindingAdapters.bindText(this.highScoreText, statsHighScore);
            BindingAdapters.bindText(this.balanceText, statsBalance);
            BindingAdapters.bindText(this.highMilestoneText, statsHighMilestone);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is ignored because the only wrapper here was built with ID 1.
        final android.view.View.OnClickListener listener = this.viewClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
