package app.model2;

import chat.util.ChatHelpers;

/**
 * Adds no members to ChatHelpers.
 */
public abstract class ErrorState2 extends ChatHelpers {
}
