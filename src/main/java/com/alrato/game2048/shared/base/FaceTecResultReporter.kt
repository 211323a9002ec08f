/*
 * Maps a FaceTec outcome flag onto Monetization's FaceTec state: true records SUCCESS and false
 * records FAILED.
 */
package com.alrato.game2048.shared.base

import com.fenrinix.data.Monetization
import com.fenrinix.data.ads.LibFaceTecStates

internal suspend fun MonetizationBaseActivity<*, *, *, *>.reportFaceTecResult(success: Boolean) {
    if (success) {
        Monetization.setFaceTecState(LibFaceTecStates.SUCCESS)
    } else {
        Monetization.setFaceTecState(LibFaceTecStates.FAILED)
    }

}
