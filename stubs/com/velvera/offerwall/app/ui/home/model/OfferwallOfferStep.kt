// Stand-in for com.velvera.offerwall.app.ui.home.model.OfferwallOfferStep (the maker's offerwall
// library): one step of an offer and its reward text.
package com.velvera.offerwall.app.ui.home.model

data class OfferwallOfferStep(val hasStepCompleted: Boolean?, val stepReward: String?)
