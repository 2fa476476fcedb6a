/*
 * Refreshes the context through ContextUtils only for the contact error effect; any other effect
 * does nothing.
 */
package app.conversation

import android.content.Context
import utils.ContextUtils

private suspend fun connectionStateCoroutine(event: ConversationsEffect, context: Context) {
    if (event == ContactErrorEffect) {
        ContextUtils.refreshContext(context)
    }
}
