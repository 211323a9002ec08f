/*
 * Returns the activity's built-in default ViewModel factory through a function call.
 */
package com.alrato.game2048.shared.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun ComponentActivity.defaultViewModelProviderFactory(): ViewModelProvider.Factory =
    this.defaultViewModelProviderFactory
