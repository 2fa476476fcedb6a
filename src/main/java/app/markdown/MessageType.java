/*
 * Two kinds of message, NORMAL and ERROR, with no extra data.
 */
package app.markdown;

public enum MessageType {
    NORMAL, ERROR;
}
