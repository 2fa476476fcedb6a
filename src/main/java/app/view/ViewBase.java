/*
 * Abstract base with no members; EmptyView extends it.
 */
package app.view;

public abstract class ViewBase {
}
