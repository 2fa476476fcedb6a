/*
 * Handles taps on GalsaRaRib's buttons: type 0 starts BridatecActivity from the owner's activity,
 * while other types open the support bot address in the Telegram package stored in
 * telegramAppConnector.text.
 */
package galsara

import android.content.Intent
import android.net.Uri
import android.view.View
import app.provider.ActivityProvider
import ru.selnotix.sol.R
import ru.selnotix.library.presentation.BridatecActivity

/**
 * type 0 is used for the call button and any other value for the write button, as wired in
 * GalsaRaRib.
 */
class TelegramButtonListener(val owner: GalsaRaRib, val type: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when(type) {
            0 -> ActivityProvider.findActivity(owner).let { it.startActivity(Intent(it, BridatecActivity::class.java)) }
            else -> {
                val holder = owner.telegramAppConnector
                // An empty text means no Telegram package was found at setup, so the tap does
                // nothing.
                if (holder.text.isNotEmpty()) {
                    val context = holder.context
                    val intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.address_telegram_bot_support))
                    ).apply {
                        `package` = holder.text
                        // Setting the package limits the intent to that client; NEW_TASK is
                        // required when starting from a non-Activity context.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }

                    context.startActivity(intent)
                }
            }
        }
    }
}
