/*
 * Thin wrapper that hides the activity's progress bar.
 */
package com.alrato.game2048.shared.base

internal fun MonetizationBaseActivity<*, *, *, *>.hideProgressBarAfterInit() {
    this.hideProgressBar()
}
