package app.docrecognizer

import android.net.Uri
import app.citizenship.Citizenship
import documents.DocumentType

/**
 * Reads the text fields of a document photo.
 */
interface DocRecognizer {

    /**
     * The fields found in the photo at [uri], by field name, for a [documentType] document of a
     * [citizenship] citizen. Throws when the photo can't be read or recognized.
     */
    fun recognize(uri: Uri, citizenship: Citizenship, documentType: DocumentType): Map<String, RecognizedField>
}
