package app.view;

import chat.util.ChatHelpers;

/**
 * An empty subtype of ChatHelpers that groups its subclasses.
 */
public abstract class LayoutNode extends ChatHelpers {
}
