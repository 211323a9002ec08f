package abcde.known.unknown.who

// The names the screens use for bindings (and the milestone adapter) that are one class under another
// name.

/** The game overlay: GameResultBinding's base. */
typealias LayoutGameOverlayBinding = GameResultBindingBase

/** The toolbar (layout_toolbar) as the screens name it. */
typealias ConfigObservable = LayoutToolbarBinding
typealias HeaderBinding = LayoutToolbarBinding
typealias ToolbarActionBinding = LayoutToolbarBinding

/** fragment_contact_us: SettingsBinding's base. */
typealias FragmentContactUsBinding = SettingsBindingBase

/** One avatar of the carousel (row_avatar). */
typealias ItemAvatarBinding = RowAvatarBinding
typealias AvatarItemBinding = RowAvatarBinding

/** The milestone list of the game overlay. */
typealias MilestoneAdapter = ProgressStatusAdapter
