/*
 * A ConstraintLayout carrying an int blurRadius defaulting to 50; both constructors only forward
 * their arguments to the parent layout.
 */
package com.alrato.game2048.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BlurView extends ConstraintLayout {

    public int blurRadius = 50;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BlurView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
