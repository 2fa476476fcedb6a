package app.textfield

/**
 * The size of a Blanc text field ([TextFieldStyle.identity]): the normal field, or the small one
 * with the theme's smaller minimum height and shape.
 */
enum class TextFieldSize {
    DEFAULT,
    SMALL,
}
