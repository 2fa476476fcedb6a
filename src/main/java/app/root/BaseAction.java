/*
 * Abstract DataState subtype that declares no members of its own.
 */
package app.root;

public abstract class BaseAction extends DataState {
}
