package ru.selnotix.design.keyboard

import app.keypad.KeyListener

/** Sends the keyboard's key presses to [listener] (a code field). */
fun KeyboardView.setKeyboardListener(listener: KeyListener?) {
    keyboardListener = listener
}

/** Shows the touch-id key in place of the clean key while nothing is typed. */
fun KeyboardView.setHasTouchIdButton(hasTouchId: Boolean) {
    hasTouchIdButton = hasTouchId
}
