package abcde.known.unknown.who

// The names the screens use for bindings (and the milestone adapter) that are one class under another
// name.

/** The game overlay: GameResultBinding's base. */
typealias LayoutGameOverlayBinding = GameResultBindingBase

/** fragment_contact_us: SettingsBinding's base. */
typealias FragmentContactUsBinding = SettingsBindingBase

/** The milestone list of the game overlay. */
typealias MilestoneAdapter = ProgressStatusAdapter
