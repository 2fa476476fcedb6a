/*
 * CauseFailure subtype without fields; every new instance is a separate object.
 */
package app.action;

public final class PingAction extends CauseFailure {

    public PingAction() {

    }
}
