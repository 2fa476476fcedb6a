/*
 * A PdfPayload variant carrying a single Android Uri.
 */
package app.valvono

import android.net.Uri

class UriRoute(val uri: Uri) : PdfPayload()
