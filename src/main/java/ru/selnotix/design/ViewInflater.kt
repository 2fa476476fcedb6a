/*
 * Substitutes the app's own widgets for Material ones during layout inflation. Buttons, text input
 * layouts, text input fields and chips named by their Material class names are built as the app
 * classes, and any other name goes to the Material inflater. Plain edit texts come out as
 * ErrorAwareEditText, the type TextInputLayout.setError casts its edit text to.
 */
package ru.selnotix.design

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.theme.MaterialComponentsViewInflater
import edittext.ErrorAwareEditText
import ru.selnotix.design.buttons.Button
import ru.selnotix.design.chip.Chip

class ViewInflater : MaterialComponentsViewInflater() {

    override fun createView(context: Context, name: String, attrs: AttributeSet?): View? = when (name) {
        "com.google.android.material.button.MaterialButton" -> Button(context, attrs)
        "com.google.android.material.textfield.TextInputLayout" -> TextInputLayout(context, attrs)
        "com.google.android.material.textfield.TextInputEditText" -> createEditText(context, attrs)
        "com.google.android.material.chip.Chip" -> Chip(context, attrs)
        else -> super.createView(context, name, attrs)
    }

    override fun createButton(context: Context, attrs: AttributeSet): AppCompatButton {
        return Button(context, attrs)
    }

    override fun createEditText(context: Context?, attrs: AttributeSet?): AppCompatEditText {
        // The !! throws if inflation passes a null context.
        return ErrorAwareEditText(context!!, attrs)
    }
}
