package app.core;

import chat.util.ChatHelpers;

/**
 * Declares nothing of its own; subclasses get only what ChatHelpers provides.
 */
public abstract class BaseEntity extends ChatHelpers {
}
