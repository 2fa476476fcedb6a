package app.documents6

import android.net.Uri
import app.docstatus.Category

/**
 * One document of the step: the service's fields ([type], [name], [status], [isRequired],
 * [clarificationMessage]) and the photo's upload on this device ([uri], [isLoading], [isError]).
 */
data class PhotoState(
    val type: String,
    val name: String,
    val status: Category,
    val isRequired: Boolean,
    val clarificationMessage: String,
    val uri: Uri?,
    val isLoading: Boolean,
    val isError: Boolean,
    val isHidden: Boolean,
)
