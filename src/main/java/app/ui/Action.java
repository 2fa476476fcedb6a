package app.ui;

/**
 * The common supertype of the photo edit screen's singleton actions (ListRow, GridCell), which
 * app.mappers.UiEventMapper makes of the photo preview's back and close; it declares no members.
 */
public abstract class Action {
}
