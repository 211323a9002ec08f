// Stand-in for com.velvera.withdrawfunds.shared.model.LoadingState (the maker's withdraw-funds
// library): how loading the wallet screen ended.
package com.velvera.withdrawfunds.shared.model

enum class LoadingState { COMPLETED, ERROR }
