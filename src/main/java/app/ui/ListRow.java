/*
 * Stateless Action subtype; callers use its shared INSTANCE field.
 */
package app.ui;

public final class ListRow extends Action {

    public static final ListRow INSTANCE = new ListRow();
}
