/*
 * Hands out the activity's ViewModelStore, either through an invocable provider object or through
 * an extension function.
 */
package com.alrato.game2048.shared.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/**
 * This resolves to the member property, so the function does not call itself.
 */
internal fun ComponentActivity.viewModelStore(): ViewModelStore = this.viewModelStore
