/*
 * When run as a Callable, logs an info message through the owning RootSettingsActor and returns
 * one of two RootSettingsEffect objects. messageType selects the pair: 0 gives ClearEffect, and
 * every other value gives ResetEffect.
 */
package app.settings.rootsettings

import app.logging.logInfo as showMessage
import java.util.concurrent.Callable
import app.settings.rootsettings.ClearEffect as DetachedFromBankResult
import app.settings.rootsettings.ResetEffect as RemovedFromRegistrationResult
import app.settings.rootsettings.RootSettingsEffect as RootSettingsResult

class SuccessMessageCallable(
    private val owner: RootSettingsActor,
    // 0 = detached from bank, any other value = removed from registration
    private val messageType: Int
): Callable<RootSettingsResult> {

    override fun call(): RootSettingsResult {
        // Only exactly 0 takes the first branch, so both 1 and -1 log the second message and
        // return ResetEffect.
        when (messageType) {
            0 -> {
                owner.showMessage("Открепление от банка. Успех")
                return DetachedFromBankResult
            }
            else -> {
                owner.showMessage("Снятие с учета. Успех")
                return RemovedFromRegistrationResult
            }
        }
    }

}
