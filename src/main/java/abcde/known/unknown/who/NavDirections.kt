package abcde.known.unknown.who

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrato.game2048.R

// The home graph's global actions (res/xml/nav_home.xml), by the names the screens use.

object HomeNavDirections {
    fun toGame(): NavDirections = ActionOnlyNavDirections(R.id.action_to_game)

    fun toSupport(): NavDirections = ActionOnlyNavDirections(R.id.action_to_support)

    fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_to_profile)

    fun toWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_to_wallet)

    fun toNotifications(): NavDirections = ActionOnlyNavDirections(R.id.action_to_notifications)
}

object SettingsNavDirections {
    fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_to_settings)

    fun toContactUs(): NavDirections = ActionOnlyNavDirections(R.id.action_to_contact_us)
}

object ProfileNavDirections {
    fun toEdit(): NavDirections = ActionOnlyNavDirections(R.id.action_to_edit)
}
