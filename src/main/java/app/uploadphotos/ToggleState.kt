package app.uploadphotos

/**
 * One of the screen's yes/no choices: whether it shows and which way it is set.
 */
data class ToggleState(val isVisible: Boolean, val checked: Boolean)
