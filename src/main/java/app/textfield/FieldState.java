/*
 * Enum of three field states whose ordinals run from 0 to 2.
 */
package app.textfield;

public enum FieldState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;
}
