package app.view;

import chat.util.ChatHelpers;

/**
 * Adds nothing to ChatHelpers and serves only as a common type.
 */
public abstract class ViewNode extends ChatHelpers {
}
