/*
 * Abstract root of the plain actions, holding no state or behaviour.
 */
package app.action;

public abstract class BaseAction {
    public BaseAction() {

    }
}
