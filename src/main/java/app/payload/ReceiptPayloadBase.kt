package app.payload

import android.os.Parcelable

/**
 * A receipt payload the dashboard hands to its container to act on: an [IdPayload] (a receipt or
 * notification link) or a [DocumentIdPayload] (a document to sign).
 */
sealed class ReceiptPayloadBase : Parcelable
