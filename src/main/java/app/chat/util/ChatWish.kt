package app.chat.util

/**
 * A wish the chat screen hands its view model (`ChatViewModel.handleWish`): a picked attachment or
 * source, a failed message to send again, a sent message, a rating, a user action on a message.
 */
abstract class ChatWish
