package app.model2;

import chat.util.ChatHelpers;

/**
 * Abstract with no members of its own. Subclasses get only ChatHelpers members.
 */
public abstract class ModelBase extends ChatHelpers {
}
