package app.model2;

import chat.util.ChatHelpers;

/**
 * Has no members here and only ties subclasses to ChatHelpers.
 */
public abstract class ContentState extends ChatHelpers {
}
