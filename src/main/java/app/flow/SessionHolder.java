/*
 * Holds one RealSettings, created eagerly with the holder, in its final state field.
 */
package app.flow;

public final class SessionHolder {
    public final RealSettings state = new RealSettings();
}
