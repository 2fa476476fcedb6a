/*
 * Serves the customer's document list, plus uploads and deletions, over the docs API.
 * loadCustomerDocs maps the API response into clarification items through the docs mapper.
 * uploadDocument passes the photo and this repository to a DocumentScanTask and sends what the
 * task yields. delete and refreshDocs forward straight to the API. The companion offers a date
 * parser that tries two patterns and a builder for text/plain bodies.
 */
package network.api

import java.text.DateFormat
import java.util.Calendar

import android.net.Uri
import app.biometric2.DocumentScanTask
import app.citizenship.Citizenship
import banking.ClarificationItem
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import app.docrecognizer.DocRecognizer
import app.docrecognizer.DocRecognizerImpl
import app.files.FileProvider
import app.files.FileSource
import app.fenrezo.RussianDateFormat
import app.http.RequestBodies
import okhttp3.RequestBody
import app.tags.Tagged
import app.mapper.DocsListMapper as DocsResponseToDomainMapper
import app.factory.MediaTypes
import app.repository.TaskProcessingRepository
import app.rx.MappedSingle
import app.rx.RxResumeNext
import network.api.DocsApi as TaskProcessingApi
import ru.mirorio.onboarding.ribs.repository.dto.DocsListResponseDto

class CustomerDocsRepositoryImpl(
    val api: TaskProcessingApi,
    fileProvider: FileProvider,
    docRecognizer: DocRecognizerImpl
) : TaskProcessingRepository, Tagged {
    val fileProvider: FileSource = fileProvider
    val docRecognizer: DocRecognizer = docRecognizer
    val customerDocsMapper = DocsResponseToDomainMapper()
    /**
     * Kotlin's lazy runs the ValidationRulesFunction once, on the first read of value. nameRegex
     * then holds the Cyrillic text Regex and sensitiveFields the set of field names, both typed
     * Any.
     */
    val nameRegex = lazy(ValidationRulesFunction.CYRILLIC_TEXT_REGEX)
    val sensitiveFields = lazy(ValidationRulesFunction.FIELD_NAMES)

    override fun loadCustomerDocs(
        citizenship: Citizenship,
        getOnly: Boolean,
        isLegalEntry: Boolean?
    ): io.reactivex.Observable<List<ClarificationItem>> {
        // The citizenship is sent by its name, and isLegalEntry is forwarded even when null. The
        // mapper casts each response to DocsListResponseDto, so a response of another type fails
        // with ClassCastException.
        val docs = MappedSingle(
            api.getDocs(citizenship.name, getOnly, isLegalEntry),
            androidx.activity.result.a_2({ customerDocsMapper(it as DocsListResponseDto) }, 3),
            0
        )
        @Suppress("UNCHECKED_CAST")
        return com.bumptech.glide.b.D(docs, FINAL_ERROR_MAPPER) as io.reactivex.Observable<List<ClarificationItem>>
    }

    /**
     * Uploads the photo at [uri] as the document [docType]: the file part and the fields recognised
     * on the photo are made off the calling thread (DocumentScanTask), then sent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun uploadDocument(docType: String, citizenship: Citizenship, uri: Uri): Completable =
        Single.fromCallable(DocumentScanTask(this, uri, citizenship, docType, 1))
            .flatMapCompletable { result ->
                val (fields, part) = result as Pair<HashMap<String, RequestBody>, MultipartBody.Part>
                // The task's result is only checked as a Pair, not its generic types; a result
                // that is not a Pair makes the Completable fail with ClassCastException.
                api.uploadDoc(docType, fields, part)
            }

    override fun delete(docType: String): Completable = api.deleteDoc(docType)

    override fun refreshDocs(): Completable = api.deleteAllDocs()

    override fun getTag(): String = "TaskProcessingServiceRepositoryImpl"

    companion object {
        // Tries the space-separated date format first, then the dotted one
        @JvmStatic
        fun parseDate(dateString: String): Calendar? {
            // The calendar starts at the current time in the default zone and locale, and is
            // returned only after a parsed date replaces its time.
            val calendar = Calendar.getInstance()

            val ruDateFormat: DateFormat = RussianDateFormat("dd MM yyyy")
            // Any exception from parsing is swallowed, so a failure moves on to the next pattern;
            // if both fail, the method returns null.
            try {
                val date = ruDateFormat.parse(dateString)
                if (date != null) {
                    calendar.time = date
                    return calendar
                }
            } catch (e: Exception) {
            }

            val ruDateFormatDot: DateFormat = RussianDateFormat("dd.MM.yyyy")
            try {
                val date = ruDateFormatDot.parse(dateString)
                if (date != null) {
                    calendar.time = date
                    return calendar
                }
            } catch (e: Exception) {
            }

            return null
        }

        @JvmStatic
        fun plainTextBody(text: String): RequestBody {
            return RequestBodies.create(text, MediaTypes.parse("text/plain"))
        }
    }
}
