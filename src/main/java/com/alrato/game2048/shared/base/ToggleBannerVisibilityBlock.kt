package com.alrato.game2048.shared.base

import abcde.known.unknown.who.SessionPrefs
import com.fenrinix.data.Monetization

internal suspend fun toggleBannerVisibilityBlock(visible: Boolean) {
    // The banner may only be shown when both cycle-ad conditions hold; otherwise it is hidden.
    if (SessionPrefs.isCycleAdsVisible() && AdvanceBaseFloatingViewService.isCycleAdsAllowed()) {
        Monetization.setBannerVisibility(visible)
    } else {
        // Forced to false, so even a request with visible true hides the banner.
        Monetization.setBannerVisibility(false)
    }
}
