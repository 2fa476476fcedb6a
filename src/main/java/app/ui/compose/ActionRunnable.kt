/*
 * Runs one of several UI actions chosen by an integer key, using two untyped fields whose expected
 * types depend on that key. Keys 0 through 5 each have their own branch, and every other key is
 * treated as a region pick. Each branch casts value and value2 to the types it needs, so pairing a
 * key with objects of other types throws ClassCastException only when the callback runs, not when
 * it is built. Most branches read data from value2 and push a new event through something taken
 * from value.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.checks.create.BankQueryInput
import app.checks.create.CreateCheckView
import app.provider.ActivityProvider
import app.feature2.Password
import app.feature2.PasswordEnterView
import app.outcome.ReceiptCancel
import app.receipt.ReceiptIdEvent
import app.receipt.ReceiptView
import app.requests.LoginRequest
import photo.preview.PhotoPreviewRib
import photo.preview.SaveEditedPhoto
import regioninput.Command
import regioninput.RegionElement
import regioninput.view.RegionSelected
import ru.mirorio.account.ribs.databinding.RibPasswordEnterBinding
import ru.mirorio.dashboard.ribs.databinding.CreateCheckBinding
import ru.mirorio.onboarding.ribs.databinding.RibPhotoPreviewBinding

internal class ActionRunnable(
    private val actionKey: Int,
    @JvmField val value: Any?,
    @JvmField val value2: Any?,
) : () -> Unit {

    override fun invoke() {
        when (actionKey) {
            0 -> {
                val query: MutableState<TextFieldValue> = value as MutableState<TextFieldValue>
                val search: MutableState<TextFieldValue> = value2 as MutableState<TextFieldValue>

                // Copies the query state into the search state only when the selection or the
                // composition differs, so a change that leaves both equal is not propagated.
                if (query.value.selection != search.value.selection ||
                    query.value.composition != search.value.composition
                ) {
                    search.value = query.value
                }
            }

            1 -> {
                val s = (value as PasswordEnterView).events
                s.c(Password(
                    (value2 as RibPasswordEnterBinding
                    ).password.text.toString()))
            }

            2 -> {
                val s = (value as CreateCheckView).ribView
                s.c(BankQueryInput((value2 as CreateCheckBinding
                ).bankEditText.text.toString()))
            }

            3 -> {
                val s = (value as ReceiptView)
                    .events
                s.c(ReceiptIdEvent(
                    (value2 as ReceiptCancel)
                        .receiptId))
            }

            4 -> {
                val photoPreview = (value as RibPhotoPreviewBinding).photoPreview
                // Crop the loaded bitmap to the visible viewport
                val source: Bitmap? = photoPreview.v
                val v: Bitmap? = if (source == null) {
                    null
                } else {
                    // A bitmap's config can be null, so ARGB_8888 is used as the fallback format.
                    val config = source.config ?: Bitmap.Config.ARGB_8888
                    val viewport = photoPreview.d
                    val height = viewport.i
                    val width = viewport.h
                    val bitmap = Bitmap.createBitmap(width, height, config)
                    val canvas = Canvas(bitmap)
                    // Shifts drawing so the middle of the preview lands in the new bitmap. For
                    // example, right 1080 and width 1000 give a shift of -40. Integer division
                    // drops odd remainders, so 1081 also gives -40.
                    canvas.translate(
                        (-((photoPreview.right - width) / 2)).toFloat(),
                        (-((photoPreview.bottom - height) / 2)).toFloat()
                    )
                    photoPreview.a(canvas)
                    bitmap
                }
                // Nothing is sent when there is no source bitmap. Otherwise the cropped bitmap is
                // sent together with the context's cache directory.
                if (v != null) {
                    (value2 as PhotoPreviewRib
                    ).eventRelay.c(SaveEditedPhoto(
                        ActivityProvider.contextOf(value2).cacheDir, v
                    ))
                }
            }

            5 -> {
                (value as AllPermissionsConfiguration)
                    .handle((value2 as Command
                    ))
            }

            else -> {
                // Reached by any key other than 0 to 5, so value must be a callback that accepts
                // RegionSelected.
                val view = value as (RegionSelected) -> Unit
                view(RegionSelected(LoginRequest(
                    (value2 as RegionElement).name,
                    value2.oktmo
                )))
            }
        }
    }
}
