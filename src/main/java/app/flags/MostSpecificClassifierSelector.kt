/*
 * Identity function object that returns the TextFieldDecorator it is given, unchanged, as a
 * selector.
 */
package app.flags

import ac.TextFieldDecorator

object MostSpecificClassifierSelector : (TextFieldDecorator) -> TextFieldDecorator {
    override fun invoke(selection: TextFieldDecorator): TextFieldDecorator {
        return selection
    }
}
