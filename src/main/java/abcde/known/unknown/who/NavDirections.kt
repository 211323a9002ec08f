/*
 * Builds argument-free NavDirections for the global actions of the home and settings graphs. Each
 * call returns a new ActionOnlyNavDirections that holds only the action id.
 */
package abcde.known.unknown.who

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrato.game2048.R

// The home graph's global actions (res/xml/nav_home.xml), by the names the screens use.

object HomeNavDirections {
    fun toOffers(): NavDirections = ActionOnlyNavDirections(R.id.action_to_offers)

    fun toInviteFriends(): NavDirections = ActionOnlyNavDirections(R.id.action_to_invite_friends)

    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_to_settings)

    fun toWithdraw(): NavDirections = ActionOnlyNavDirections(R.id.action_to_withdraw)

    fun toNotifications(): NavDirections = ActionOnlyNavDirections(R.id.action_to_notifications)
}

/**
 * These are the settings screen's actions. As with the home actions, NavController can follow them
 * only from a destination whose graph defines the id.
 */
object SettingsNavDirections {
    fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_to_profile)

    fun toContactUs(): NavDirections = ActionOnlyNavDirections(R.id.action_to_contact_us)
}
