/*
 * Binds the exit-confirmation dialog: it formats a score into a text view through a string
 * resource and sends clicks on both buttons to one settable listener. Setters store a value, set a
 * dirty bit under the object lock and request a rebind. executeBindings later takes a snapshot of
 * the bits, clears them and updates only the views those bits cover. The button listeners are
 * wrapper objects fixed at construction, so changing the click listener needs no view update: the
 * wrappers call back into _internalCallbackOnClick, which reads the current listener at click
 * time.
 */
package abcde.known.unknown.who;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.alrato.game2048.R;

public class DialogLayoutGameExitConfirmationBindingImpl extends DialogLayoutGameExitConfirmationBinding implements OnClickListener.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdToIndex;
    // Bits: 1 = click listener, 2 = score, 4 = static bindings
    public long dirtyFlags;

    @Nullable
    public final View.OnClickListener primaryClickListener;
    @Nullable
    public final View.OnClickListener secondaryClickListener;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // Views without binding expressions are looked up by ID into slots 4 to 7 of the 8-slot
        // bindings array; slots 0 to 3 hold the root layout, the two buttons and the score text.
        viewIdToIndex.put(R.id.y, 4);
        viewIdToIndex.put(R.id.z, 5);
        viewIdToIndex.put(R.id.a1, 6);
        viewIdToIndex.put(R.id.Z0, 7);
    }

    public DialogLayoutGameExitConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 8 slots, which the other constructor
        // casts into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    public DialogLayoutGameExitConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[1],
                (MaterialButton) bindings[2],
                (ShapeableImageView) bindings[4],
                (AppCompatImageView) bindings[5],
                (ConstraintLayout) bindings[0],
                (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[6],
                (AppCompatTextView) bindings[3]);
        // invalidateAll at the end of the constructor replaces the -1 and leaves only bit 4 set,
        // so the first pass installs the button listeners and fills the score text.
        this.dirtyFlags = -1L;
        // Clears the tags that marked these views for mapping.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);

        // Source IDs 1 and 2 come back as sourceId in _internalCallbackOnClick and identify which
        // button fired.
        this.primaryClickListener = new OnClickListener(this, 1);
        this.secondaryClickListener = new OnClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set by a setter since the last pass, means
            // executeBindings still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because bit 4 alone already makes executeBindings refresh
            // every view, since the score branch tests mask 0x6.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // IDs 21 and 35 are the same ones these setters pass to notifyPropertyChanged; any other
        // ID returns false, meaning the variable does not belong to this layout.
        if (21 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (35 == variableId) {
            setScore((Long) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 marks a pending pass, but executeBindings tests no view against it, because
            // clicks read the field directly.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setScore(@Nullable Long score) {
        this.score = score;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long currentDirtyFlags;
        Long localScore;
        String localScoreText = null;

        // The snapshot and clear happen together under the lock, so a setter that runs during this
        // pass sets its bit again and gets another pass instead of being lost.
        synchronized (this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        localScore = this.score;

        // Mask 0x6 covers score changes (2) and full refreshes (4); for example, a score of 2048
        // is passed as the string "2048" to the format resource.
        if ((currentDirtyFlags & 0x6L) != 0) {
            // Format the score into a string
            localScoreText = scoreText.getResources().getString(R.string.F0, localScore + "");
        }

        // Listeners are installed only on a full refresh, since the wrapper objects never change.
        if ((currentDirtyFlags & 0x4L) != 0) {
            primaryButton.setOnClickListener(primaryClickListener);
            secondaryButton.setOnClickListener(secondaryClickListener);
        }

        if ((currentDirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(scoreText, localScoreText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both sources call the same listener field, so the listener tells the buttons apart by
        // the view it receives; with no listener set, clicks do nothing.
        switch (sourceId) {
            case 1: {
                android.view.View.OnClickListener localClickListener = clickListener;
                if (localClickListener != null) {
                    localClickListener.onClick(view);
                }
                return;
            }
            case 2: {
                android.view.View.OnClickListener localClickListener = clickListener;
                if (localClickListener != null) {
                    localClickListener.onClick(view);
                }
                return;
            }
        }
    }
}
