/*
 * A shared instance of a ChatHelpers subclass that adds no members.
 */
package app.conversation;

import chat.util.ChatHelpers;

public final class ReflectionHelper extends ChatHelpers {
    public static final ReflectionHelper instance = new ReflectionHelper();
}
