// Stand-in for com.velvera.offerwall.app.shared.model.LoadingState (the maker's offerwall
// library): how loading the offerwall screen ended.
package com.velvera.offerwall.app.shared.model

enum class LoadingState { COMPLETED, ERROR }
