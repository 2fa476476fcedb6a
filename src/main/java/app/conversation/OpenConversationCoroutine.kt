/*
 * Fills the id and uuid placeholders of the chat route, then navigates there; in single-pane mode
 * the conversation screen is also popped from the back stack.
 */
package app.conversation

internal suspend fun ConversationViewModel.openConversationCoroutine(
        conversationId: Long,
        conversationUuid: String
    ) {
        val route = "chat?conversationId={convId}&conversationUuid={convUuid}"
            .replace("{convId}", conversationId.toString()).replace("{convUuid}", conversationUuid)
        navController.navigate(route) {
            if (!isTwoPane) {
                popUpTo("conversation") {
                    inclusive = true
                }
            }
        }
}
