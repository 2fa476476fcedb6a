/*
 * Stateless Action subtype reached through its shared INSTANCE field.
 */
package app.ui;

public final class GridCell extends Action {

    public static final GridCell INSTANCE = new GridCell();
}
