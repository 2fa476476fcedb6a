package app.model2;

import chat.util.ChatHelpers;

/**
 * An empty abstract type whose subclasses get only ChatHelpers members.
 */
public abstract class EmptyState extends ChatHelpers {
}
