package com.alrato.game2048.shared.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * Caller-supplied extras take precedence; the activity's defaults apply only when no producer
     * is given.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

// Falls back to the activity's default extras when there is no producer or it yields null.
internal fun ComponentActivity.viewModelCreationProducer(
    extrasProducer: (() -> CreationExtras?)?
): CreationExtras =
    extrasProducer?.invoke()
        ?: this.defaultViewModelCreationExtras
