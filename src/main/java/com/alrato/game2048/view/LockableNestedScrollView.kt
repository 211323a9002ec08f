/*
 * Provides a NestedScrollView whose touch scrolling can be switched off at runtime through
 * scrollingEnabled. While the flag is false, the view neither intercepts nor handles touch events,
 * so gestures reach its children or pass up to the parent.
 */
package com.alrato.game2048.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView : NestedScrollView {
    var scrollingEnabled = true

    constructor(@NonNull context: Context, @Nullable attrs: AttributeSet?) : super(context, attrs) {}

    constructor(
        @NonNull context: Context,
        @Nullable attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Don't do anything with intercepted touch events if
        // we are not scrolling
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    /**
     * Returning false without calling super leaves the gesture unconsumed by this view.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollingEnabled) {
            super.onTouchEvent(ev)
        } else false
    }
}
