package abcde.known.unknown.who

import androidx.lifecycle.LifecycleOwner
import com.alrato.game2048.controller.Controller
import com.velvera.withdrawfunds.builder.WalletLibBuilder
import com.velvera.withdrawfunds.shared.model.WalletLibEventState
import com.velvera.withdrawfunds.shared.model.WalletLibUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The app's side of the withdraw-funds library: started with the app's id when first used, it
 * loads the wallet screen for the user and hears the face-verification outcome.
 */
object WalletLib {
    init {
        WalletLibBuilder.initialize(Controller.requireContext().packageName)
    }

    fun uiState(): Flow<WalletLibUiState> = WalletLibBuilder.uiState()

    /** The wallet screen's events, for a collector running in scope. */
    fun events(scope: CoroutineScope): Flow<WalletLibEventState> = WalletLibBuilder.events()

    fun launch(lifecycleOwner: LifecycleOwner, userId: String, userEmail: String, userReferralCode: String?) =
        WalletLibBuilder.launch(lifecycleOwner, userId, userEmail, userReferralCode)

    fun onFaceTecSuccess() = WalletLibBuilder.onFaceTecSuccess()

    fun onFaceTecFailure() = WalletLibBuilder.onFaceTecFailure()
}
