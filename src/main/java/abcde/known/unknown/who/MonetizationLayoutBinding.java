/*
 * Abstract data-binding base for the monetization layout. It holds the layout's views as final
 * fields plus two bindable variables, a click handler and a UI state. Subclasses implement the
 * setters. Callers get an instance through inflate, which inflates the layout resource and builds
 * the binding over it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenrinix.data.R;

public abstract class MonetizationLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton mPrimaryButton;

    @NonNull
    public final Guideline mGuidelineStart;

    @NonNull
    public final Guideline mGuidelineTop;

    @NonNull
    public final Guideline mGuidelineEnd;

    @NonNull
    public final Guideline mGuidelineBottom;

    @NonNull
    public final AppCompatImageView mIconView;

    @NonNull
    public final AppCompatImageView mCloseIcon;

    @NonNull
    public final ShapeableImageView mBannerImage;

    @NonNull
    public final ConstraintLayout mRootLayout;

    @NonNull
    public final AppCompatTextView mSubtitleView;

    @NonNull
    public final AppCompatTextView mTitleView;

    @Bindable
    public View.OnClickListener clickHandler;

    @Bindable
    public MonetizationUiState uiState;

    /**
     * The parameter order differs from the field order, with the icon view first and the title
     * before the subtitle. Each argument lands in its same-named field.
     */
    public MonetizationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView mIconView, MaterialButton mPrimaryButton, Guideline mGuidelineStart,
            Guideline mGuidelineTop, Guideline mGuidelineEnd, Guideline mGuidelineBottom,
            AppCompatImageView mCloseIcon, ShapeableImageView mBannerImage,
            ConstraintLayout mRootLayout, AppCompatTextView mTitleView,
            AppCompatTextView mSubtitleView) {
        // _localFieldCount tells the base class how many observable slots subclasses will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.mIconView = mIconView;
        this.mPrimaryButton = mPrimaryButton;
        this.mGuidelineStart = mGuidelineStart;
        this.mGuidelineTop = mGuidelineTop;
        this.mGuidelineEnd = mGuidelineEnd;
        this.mGuidelineBottom = mGuidelineBottom;
        this.mCloseIcon = mCloseIcon;
        this.mBannerImage = mBannerImage;
        this.mRootLayout = mRootLayout;
        this.mTitleView = mTitleView;
        this.mSubtitleView = mSubtitleView;
    }

    @Nullable
    public MonetizationUiState getUiState() {
        return uiState;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener onClickListener);

    public abstract void setUiState(@Nullable MonetizationUiState uiState);

    @NonNull
    public static MonetizationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MonetizationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root may be null; with attachToRoot false the new views take root's layout params but
        // are not added to it.
        return ViewDataBinding.<MonetizationLayoutBinding>inflateInternal(inflater,
                                                                          R.layout.monetization_layout,
                                                                          root,
                                                                          attachToRoot,
                                                                          component);
    }

}
