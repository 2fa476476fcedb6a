package app.view;

import chat.util.ChatHelpers;

/**
 * An empty abstract subtype of ChatHelpers.
 */
public abstract class Frame extends ChatHelpers {
}
