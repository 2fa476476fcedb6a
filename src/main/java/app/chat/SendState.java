/*
 * Three sending states as bare enum constants, without fields or methods.
 */
package app.chat;

public enum SendState {
    Sent,
    Sending,
    Fail
}
