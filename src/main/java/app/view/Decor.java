package app.view;

import chat.util.ChatHelpers;

/**
 * Adds no members to ChatHelpers.
 */
public abstract class Decor extends ChatHelpers {
}
