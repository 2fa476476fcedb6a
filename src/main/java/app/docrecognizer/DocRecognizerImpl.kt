package app.docrecognizer

import android.content.Context
import android.net.Uri
import app.citizenship.Citizenship
import biz.garretec.smartid.swig.RecognitionEngine
import documents.DocumentType
import java.io.File
import java.io.IOException

/**
 * Recognizes document photos with the document-recognition engine. The engine is started on the
 * first recognition and reused by later ones.
 */
class DocRecognizerImpl(private val context: Context) : DocRecognizer {

    private val engine by lazy {
        RecognitionEngine(File(context.filesDir, ENGINE_BUNDLE).path)
    }

    override fun recognize(
        uri: Uri,
        citizenship: Citizenship,
        documentType: DocumentType,
    ): Map<String, RecognizedField> {
        val image = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IOException("Can't open $uri")
        // The engine's document mask: the citizenship's templates of this document type.
        val mask = "${citizenship.code.lowercase()}.${documentType.code.lowercase()}"
        return engine.recognize(image, mask).mapValues { RecognizedField(it.value) }
    }

    private companion object {
        /**
         * The engine's configuration bundle in the app's files.
         */
        const val ENGINE_BUNDLE = "smartid/bundle.zip"
    }
}
