/*
 * Stateless BaseAction subtype reached through its shared INSTANCE field.
 */
package app.action;

public final class RefreshAction extends BaseAction {

    public static final RefreshAction INSTANCE = new RefreshAction();
}
