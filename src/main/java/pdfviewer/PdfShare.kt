package pdfviewer

import android.content.Intent
import android.net.Uri
import app.provider.ActivityProvider
import io.reactivex.functions.Consumer

/**
 * Shares the PDF at the given uri from [rib]'s screen: the system's chooser of apps that take an
 * application/pdf stream, titled by the file's display name (a content uri's) or else the last
 * segment of its path. Nothing starts when no app takes it.
 */
internal class PdfShare(private val rib: PdfViewerRib) : Consumer<Uri> {

    override fun accept(uri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.type = "application/pdf"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val context = ActivityProvider.contextOf(rib)
        var fileName: String? = null
        if (uri.scheme.equals("content", false)) {
            context.contentResolver.query(uri, null, null, null, null)?.use {
                val nameIndex = it.getColumnIndex("_display_name")
                if (it.moveToFirst() && nameIndex != -1) {
                    fileName = it.getString(nameIndex)
                }
            }
        }
        if (fileName == null) {
            fileName = uri.path?.substringAfterLast('/')
        }
        val chooser = Intent.createChooser(share, fileName)
        if (chooser.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        }
    }
}
