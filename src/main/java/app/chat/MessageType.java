/*
 * Four message kinds as bare enum constants, without fields or methods.
 */
package app.chat;

public enum MessageType {
    Incoming,
    Outcoming,
    Rate,
    Ticket
}
