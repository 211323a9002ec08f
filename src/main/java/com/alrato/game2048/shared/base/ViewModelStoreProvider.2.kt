package com.alrato.game2048.shared.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity's own store, so ViewModels created with it are scoped to this activity.
 */
internal fun ComponentActivity.viewModelStore(): ViewModelStore = this.viewModelStore
