package app.model2;

import chat.util.ChatHelpers;

/**
 * Declares nothing itself, so all behavior comes from ChatHelpers.
 */
public abstract class SuccessState extends ChatHelpers {
}
