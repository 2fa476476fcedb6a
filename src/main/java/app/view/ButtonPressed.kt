/*
 * View event recording which button type was pressed.
 */
package app.view

internal class ButtonPressed(val buttonType: ButtonType) : ViewBase()
