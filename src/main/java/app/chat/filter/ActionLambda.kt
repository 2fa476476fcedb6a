/*
 * Turns one captured text value into many different callbacks, each picked by caseIndex. invoke
 * casts its argument to the type its branch expects and then acts on it. Index 0 sets Compose
 * semantics, and 1 to 21 declare parameters and returns on a SchemaBuilder. The higher indices
 * build a response message, an empty or filled state, a company item list, an id predicate, a
 * photo deletion value or an SMS effect. A caller must pass the argument type its index needs,
 * because each `as` cast throws ClassCastException on a mismatch.
 */
package app.chat.filter

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.action.SmsCodeSubmittedEffect
import app.body.ResponseParser
import app.chat.util.logWithTag
import app.documents.flow.EmptyState
import app.documents.flow.FilledState
import app.documents6.PhotoDeleting
import app.input2.ItemList
import banking.CompanyInfo
import companies.CompanyEntry
import companysearch.CompanyHeader
import companysearch.LegalEntity
import companysearch.SubName
import io.reactivex.disposables.Disposable
import filedownload.ResponseRegex
import retrofit2.Response as HttpResponse
import primitives.SchemaPrimitive
import schema.SchemaBuilder
import schema.SchemaTypes

// Shared function body; caseIndex selects which behaviour runs
class ActionLambda(
    val text: String,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Branches 0 to 21 only cause side effects and return Unit, while the others return a computed
     * value; branches 23, 24 and 27 never read p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The node's content description becomes the captured text, and its role is set to
                // Image.
                val builder = p1 as SemanticsPropertyReceiver
                builder.contentDescription = text
                builder.role = Role.Image
                return Unit
            }
            in 1..21 -> {
                // A single cast covers all 21 sub-cases, so a wrong argument fails before any
                // builder call is made.
                val schemaTypeBuilder = p1 as SchemaBuilder
                // There is no else arm, because the outer range already limits caseIndex to 1..21
                // and each of those has an arm. The arms differ only in how many parameter and
                // returns calls they make, which SchemaTypes values they pass, and whether the
                // return is the BOOLEAN primitive. Every call uses the same text.
                when (caseIndex) {
                    1 -> schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform, SchemaTypes.notPlatform)
                    2 -> schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                    3 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                    }
                    4 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returns(text, SchemaTypes.notPlatform)
                    }
                    5 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returns(text, SchemaTypes.notPlatform)
                    }
                    6 -> schemaTypeBuilder.returns(text, SchemaTypes.notPlatform)
                    7 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returnsPrimitive(SchemaPrimitive.BOOLEAN)
                    }
                    8 -> schemaTypeBuilder.returns(text, SchemaTypes.notPlatform, SchemaTypes.notPlatform)
                    9 -> schemaTypeBuilder.returns(text, SchemaTypes.notPlatform, SchemaTypes.notPlatform)
                    10 -> schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform, SchemaTypes.notPlatform)
                    11 -> schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform, SchemaTypes.notPlatform, SchemaTypes.notPlatform)
                    12 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returns(text, SchemaTypes.nullable)
                    }
                    13 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returns(text, SchemaTypes.nullable)
                    }
                    14 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returnsPrimitive(SchemaPrimitive.BOOLEAN)
                    }
                    15 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform, SchemaTypes.notPlatform, SchemaTypes.notPlatform, SchemaTypes.notPlatform)
                    }
                    16 -> {
                        schemaTypeBuilder.returns(text, SchemaTypes.notPlatform, SchemaTypes.notNull)
                    }
                    17 -> {
                        schemaTypeBuilder.returns(text, SchemaTypes.notNull)
                    }
                    18 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform, SchemaTypes.notNull)
                    }
                    19 -> {
                        schemaTypeBuilder.returns(text, SchemaTypes.nullable)
                    }
                    20 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returnsPrimitive(SchemaPrimitive.BOOLEAN)
                    }
                    21 -> {
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.parameter(text, SchemaTypes.notPlatform)
                        schemaTypeBuilder.returnsPrimitive(SchemaPrimitive.BOOLEAN)
                    }
                }
                return Unit
            }
            22 -> {
                val response = p1 as HttpResponse
                // Initializes the shared response pattern holder before parsing
                ResponseRegex.pattern
                // If extractMessage yields null, the captured text is returned as the fallback
                // message.
                return ResponseParser.extractMessage(response) ?: text
            }
            23 -> return text
            // Only a zero-length text gives EmptyState, so whitespace such as a single space
            // counts as FilledState.
            24 -> return if (text.length == 0) EmptyState else FilledState
            25 -> {
                val companyInfos = p1 as List<CompanyInfo>
                val list = ArrayList<Any>()
                // For example, two companies give [CompanyHeader, LegalEntity, LegalEntity], each
                // entity built from companyName and inn. An empty list gives the single item
                // [SubName(text)].
                if (companyInfos.isNotEmpty()) {
                    list.add(CompanyHeader)
                    list.addAll(companyInfos.map { LegalEntity(it.companyName, it.inn) })
                } else {
                    list.add(SubName(text))
                }
                return ItemList(list)
            }
            // This acts as a predicate: it is true when the entry's id equals the captured text.
            26 -> return (p1 as CompanyEntry).id == text
            27 -> return PhotoDeleting(text)
            28 -> {
                // A fixed tagged message is logged first, and then the Disposable passed as p1 is
                // wrapped together with text.
                logWithTag(4, "Отправка смс-кода", "")
                return SmsCodeSubmittedEffect(text, p1 as Disposable)
            }
            else -> {
                logWithTag(4, "Отправка смс-кода", "")
                return SmsCodeSubmittedEffect(text, p1 as Disposable)
            }
        }
    }
}
