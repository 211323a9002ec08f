package com.alrato.game2048.shared.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Falls back to the activity's default extras when there is no producer or it yields null.
internal fun ComponentActivity.viewModelCreationProducer(
    extrasProducer: (() -> CreationExtras?)?
): CreationExtras =
    extrasProducer?.invoke()
        ?: this.defaultViewModelCreationExtras
