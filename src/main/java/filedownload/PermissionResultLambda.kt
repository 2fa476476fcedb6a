package filedownload

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import downloadtask.DownloadManagerHandler
import kotlin.jvm.internal.Lambda
import app.ui.compose.SearchText
import textfield.TextFieldTransformer

/**
 * kind 0 turns the permission result into a download, and kind 1 keeps the text field states in
 * step.
 */
class PermissionResultLambda private constructor(
    val kind: Int,
    val p: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val p5: Any?
) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    constructor(
        transformer: TextFieldTransformer,
        onValueChange: Function1<Any?, Any?>,
        textFieldValueState: MutableState<TextFieldValue>,
        syncedTextFieldValueState: MutableState<TextFieldValue>,
        textState: MutableState<String>
    ) : this(1, transformer, onValueChange, textFieldValueState, syncedTextFieldValueState, textState)

    /**
     * This path always downloads as "application/pdf" with CacheStrategy.NORMAL.
     */
    constructor(
        fileDownloadManager: PdfDownloadManager,
        url: String,
        fallbackFileName: String
    ) : this(0, fileDownloadManager, url, fallbackFileName, "application/pdf", CacheStrategy.NORMAL)

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val isPermissionGranted = receiver as Boolean

                return if (isPermissionGranted) {
                    // The argument order differs from field order: p2 is the url, p4 the mime
                    // type, p3 the fallback name.
                    val downloadManagerHandler = DownloadManagerHandler(
                        p as PdfDownloadManager,
                        p5 as CacheStrategy,
                        p2 as String,
                        p4 as String,
                        p3 as String
                    )
                    la.i_2(downloadManagerHandler, 0)
                        .r(ua.e_2.c)
                } else
                    z9.k_2.just(NoPermissionException())
            }

            else -> {
                val newTextFieldValueState = receiver as TextFieldValue
                val textFieldValueState = p3 as MutableState<TextFieldValue>
                textFieldValueState.value = newTextFieldValueState
                (p4 as MutableState<TextFieldValue>).value = textFieldValueState.value
                // The old text is compared before it is overwritten, so a change to the selection
                // alone does not call onValueChange.
                val textChanged = (p5 as MutableState<String>).run {
                    val changed = value != textFieldValueState.value.text
                    value = textFieldValueState.value.text
                    changed
                }
                // For example, going from "ab" to "abc" with the caret at the end sends
                // SearchText("abc", 3, 3).
                if (textChanged)
                    (p2 as Function1<Any?, Any?>).invoke(
                        SearchText(
                            (p5 as MutableState<String>).value,
                            newTextFieldValueState.selection.start,
                            newTextFieldValueState.selection.end
                        )
                    )
                return Unit
            }
        }
    }
}
