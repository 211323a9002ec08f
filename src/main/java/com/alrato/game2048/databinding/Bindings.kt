package com.alrato.game2048.databinding

// The bindings some screens import from this package: the same classes as in abcde.known.unknown.who.

typealias ActivityHomeBinding = abcde.known.unknown.who.ActivityHomeBinding
typealias ActivityLandingBinding = abcde.known.unknown.who.ActivityLandingBinding
typealias BottomSheetCountryBinding = abcde.known.unknown.who.BottomSheetCountryBinding
typealias DialogLayoutGameEarningInfoBinding = abcde.known.unknown.who.BaseItemGameResultBinding
typealias FragmentHomeBinding = abcde.known.unknown.who.FragmentHomeBinding
typealias FragmentWithdrawBinding = abcde.known.unknown.who.FragmentWithdrawBinding
typealias LayoutGameOverlayBinding = abcde.known.unknown.who.GameResultBindingBase
