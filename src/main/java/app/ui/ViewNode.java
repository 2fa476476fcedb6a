/*
 * Memberless abstract supertype extended here by MenuItem and ToolbarItem.
 */
package app.ui;

public abstract class ViewNode {
}
