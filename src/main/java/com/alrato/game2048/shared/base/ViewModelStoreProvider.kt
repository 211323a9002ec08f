package com.alrato.game2048.shared.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    /**
     * Looked up on every call, so the activity's current store is returned.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
