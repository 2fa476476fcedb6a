/*
 * Carries new input text as a PlaceholderSlots subtype.
 */
package app.state4

class TextChanged(val text: String) : PlaceholderSlots()
