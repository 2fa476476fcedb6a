package app.conversation

import app.chat2.ContactLoadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import presentation.launchEffectIn
import network.result.Failure
import sdk.ChatwootApp
import app.logging.ContextUtils

private suspend fun ConversationViewModel.loadConversationsCoroutine() {
        val interactor = contactInteractor
        // Throws when ChatwootApp has no instance, so the SDK must be initialised first.
        val contact = (ChatwootApp.instance
            ?: throw Exception("Not initialized")).contact
        val res = withContext(Dispatchers.IO) {
            ContactLoadCoroutine(
                contact,
                interactor
            )
        }
        // A failure is logged and emits ContactErrorEffect, but execution still continues to the
        // next step.
        if (res is Failure) {
            val ex = res.exception
            ContextUtils.reportFailure(this, ex, "Ошибка при запросе контакта")
            launchEffectIn(ContactErrorEffect)
        }
        com.bumptech.glide.b.z(res)?.let { c ->
            val asTwoSided = isTwoPane
            loadConversations(c, asTwoSided = asTwoSided)
        }
}
