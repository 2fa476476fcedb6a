package app.input

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import ru.selnotix.design.TextInputLayout
import ru.selnotix.sol.R
import textwatch.TextChangeWatcher
import actions2.dpToPxFloat
import theme.resolveThemeAttr
import utils.getActivity

fun createBadgeDrawable(count: Int, context: Context): BitmapDrawable? {

    val badgeSizePx = dpToPxFloat(13)
    val badgeSizeType = BadgeSize.SMALL
    val badgeColorRes = resolveThemeAttr(R.attr.graphicPrimary, context)
    val textColor = resolveThemeAttr(R.attr.textInversePrimary, context)

    // Obtener el drawable del badge
    val badgeDrawable = ContextCompat.getDrawable(context, R.drawable.bg_button_badge)?.apply {
        setTint(badgeColorRes)
    }

    // Calcular ancho adaptativo según número de dígitos
    val digitCount = count.toString().length
    val badgeWidth = when(badgeSizeType) {
        // Width grows with digit count: 7 gives 24dp, 42 gives 28dp, 123 or more gives 32dp. A
        // minus sign counts, so -5 gets 28dp.
        BadgeSize.SMALL -> dpToPxFloat(when(digitCount) { 1 -> 24; 2 -> 28; else -> 32 }).toInt()
        BadgeSize.MEDIUM -> dpToPxFloat(when(digitCount) { 1 -> 32; 2 -> 36; else -> 40 }).toInt()
        BadgeSize.LARGE -> dpToPxFloat(when(digitCount) { 1 -> 40; 2 -> 44; else -> 48 }).toInt()
    }

    // Altura estándar según el tipo de tamaño
    val badgeHeight = when(badgeSizeType) {
        BadgeSize.SMALL -> dpToPxFloat(24).toInt()
        BadgeSize.MEDIUM -> dpToPxFloat(32).toInt()
        BadgeSize.LARGE -> dpToPxFloat(40).toInt()
    }

    // Crear bitmap para dibujar el badge con el ancho adaptativo
    val bitmap = badgeDrawable?.toBitmap(badgeWidth, badgeHeight)
        ?.copy(Bitmap.Config.ARGB_8888, true)

    // Canvas needs the mutable copy made above. Without a drawable nothing is drawn and null is
    // returned.
    bitmap?.let { bmp ->
        val canvas = Canvas(bmp)

        // Configurar el pincel para dibujar el texto del contador
        val paint = Paint().apply {
            typeface = ResourcesCompat.getFont(context, R.font.aeroport)
            color = textColor
            textSize = badgeSizePx
        }

        // Centrar texto en el badge
        val xPos = canvas.width / 2
        // Ascent is negative, so this centres the text vertically. Height 24, ascent -10 and
        // descent 3 give 12 + 3.5, truncated to 15.
        val yPos = ((canvas.height / 2) - ((paint.descent() + paint.ascent()) / 2)).toInt()

        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(count.toString(), xPos.toFloat(), yPos.toFloat(), paint)
    }

    return bitmap?.let { BitmapDrawable(context.resources, it) }
}

// Extension function
fun TextView.setUrlClickHandler(onUrlClick: ((String) -> Unit)?) {
    val spannable = SpannableStringBuilder.valueOf(text)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

    spans.forEach { span ->
        val clickableSpan = UrlClickableSpan(onUrlClick, span)
        spannable.setSpan(
            clickableSpan,
            spannable.getSpanStart(span),
            spannable.getSpanEnd(span),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The original URLSpan is removed so only the handler reacts to taps.
        spannable.removeSpan(span)
    }

    text = spannable
    // ClickableSpan receives taps only when LinkMovementMethod is set.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextInputEditText.setOnEditorAction(action: () -> Unit) {
    setOnEditorActionListener(EditorActionListener(action))
}

fun EditText.setTextKeepingCursor(newText: String, keyListener: TextWatcher?, keepRightPart: Boolean) {
    // Equal text is skipped, leaving the cursor and watcher untouched.
    if (text.toString() != newText) {
        val selectionStart = selectionStart
        val selectionEnd = selectionEnd
        // The watcher is detached so setText does not report this programmatic change to it.
        keyListener?.let { removeTextChangedListener(it) }
        setText(newText)
        // keepRightPart puts the cursor at the end. Otherwise the old start, clamped to the new
        // length, is selected through the end: start 5 into "abc" gives (3, 3).
        if (keepRightPart) setSelection(text.length, text.length)
        else setSelection(minOf(selectionStart, text.length), text.length)
        keyListener?.let { addTextChangedListener(it) }
    }
}

fun EditText.setText(text: String, keyListener: TextChangeWatcher? = null) {
    setTextKeepingCursor(text, keyListener, false)
}

fun TextInputLayout.setupSelectableField(
    clearFocusOnHide: Boolean = false,
    onClick: () -> Unit,
    delayMillis: Long = 200L,
    clickableLayout: Boolean = true,
    /** Si se pasa, el botón (endIcon) abre esto; si no, abre [onClick]. */
    onIconClick: () -> Unit = onClick,
    /** Acción al mantener pulsado el icono / layout / editText. Por defecto no hace nada y consume el evento. */
    onLongClickListener: () -> Boolean = ReturnTrue.ALWAYS_TRUE
) {
    // One timestamp is shared by the icon, text field and layout, so one tap fires at most once
    // per second.
    val lastEventTime = Ref.LongRef()

    // Configurar el end icon
    endIconMode = com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
    setEndIconDrawable(R.drawable.ic_search_24dp)

    // Configurar el clic y el long click en el end icon
    setEndIconOnClickListener {
        handleDebouncedClick(delayMillis, this@setupSelectableField, onIconClick, lastEventTime, clearFocusOnHide)
    }
    setEndIconOnLongClickListener { onLongClickListener() }

    // Configurar el editText
    editText?.apply {
        // TYPE_NULL blocks typing through the soft keyboard, so the field only reacts through
        // onClick.
        inputType = InputType.TYPE_NULL

        this.setOnClickListener {
            handleDebouncedClick(delayMillis, this@setupSelectableField, onClick, lastEventTime, clearFocusOnHide)
        }

        this.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                handleDebouncedClick(delayMillis, this@setupSelectableField, onClick, lastEventTime, clearFocusOnHide)
            }
        }

        this.setOnLongClickListener { onLongClickListener() }
    }

    // Configurar el layout
    if (clickableLayout) {
        this.setOnClickListener {
            handleDebouncedClick(delayMillis, this@setupSelectableField, onClick, lastEventTime, clearFocusOnHide)
        }
        this.setOnLongClickListener { onLongClickListener() }
    }
}

fun handleDebouncedClick(
    delayMillis: Long,
    layout: com.google.android.material.textfield.TextInputLayout,
    onClick: () -> Unit,
    lastEventTime: Ref.LongRef,
    clearFocusOnHide: Boolean
) {
    val currentTime = System.currentTimeMillis()
    // The 1000 ms window ignores delayMillis. The first event always passes because the ref starts
    // at 0.
    if (currentTime - lastEventTime.element >= 1000L) { // Debounce de 1 segundo

        val context = layout.context
        // Ocultar teclado
        context.getActivity()?.apply {
            val imm = ContextCompat.getSystemService(
                context,
                InputMethodManager::class.java
            )

            if (imm != null) {
                val focused = currentFocus
                val windowToken = if (focused != null) {
                    if (clearFocusOnHide) {
                        focused.clearFocus()
                    }
                    focused.windowToken
                } else {
                    // With nothing focused, the root view's token is used to hide the keyboard.
                    val rootElement = findViewById<View>(android.R.id.content)
                    rootElement.rootView?.windowToken
                }

                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        // A zero or negative delay runs onClick synchronously; otherwise it is posted on the
        // layout.
        if (delayMillis > 0L) {
            layout.postDelayed(onClick::invoke, delayMillis)
        } else {
            onClick()
        }
        // This is set only for accepted events, at scheduling time, so ignored taps never extend
        // the window.
        lastEventTime.element = currentTime
    }
}

fun EditText.showKeyboard() {
    Log.d("KEYBOARD", "showInput 1")
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    postDelayed(
        {
            Log.d("KEYBOARD", "showInput 2")
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        },
        100
    )
}

fun View.show() { visibility = View.VISIBLE }
