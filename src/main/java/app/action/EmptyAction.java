/*
 * BaseAction with no fields; each construction yields a distinct object.
 */
package app.action;

public final class EmptyAction extends BaseAction {

    public EmptyAction() {

    }
}
