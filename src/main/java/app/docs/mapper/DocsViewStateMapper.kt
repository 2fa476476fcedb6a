/*
 * Builds the UI list state for the documents screen from the flow state. The section strategy
 * picks the screen title. Each requested DocType becomes either a LinkDocument that opens a URL
 * stored in string resources, or a DownloadableDocument tagged with a download type. Every title,
 * subtitle and URL is read through the given Context, and every item gets the same default
 * subtitle.
 */
package app.docs.mapper

import android.content.Context
import ru.selnotix.sol.R
import zalralia.PersonalDocsSection
import zalralia.ServiceTermsSection
import app.documents5.DocType as DocDownloadType
import app.documents5.Document
import app.documents5.DownloadableDocument
import app.documents5.LinkDocument
import docs.flow.DocType
import docs.flow.DocsState
import app.docs.DocsListState

/**
 * Преобразует состояние потока документов в состояние для UI слоя
 */
internal class DocsViewStateMapper(private val context: Context) :
    Function1<DocsState, DocsListState> {

    override fun invoke(state: DocsState): DocsListState {
        // The when covers PersonalDocsSection and ServiceTermsSection with no else, so a new
        // strategy type needs its own title here before this compiles.
        val title = when (state.strategy) {
            is PersonalDocsSection -> {
                context.getString(R.string.personal_docs_title)
            }
            is ServiceTermsSection -> {
                context.getString(R.string.service_terms_title)
            }
        }

        // Holds both LinkDocument and DownloadableDocument, so the element type is their base.
        val userDocs: MutableList<Document> = mutableListOf()

        // Items reach userDocs only through add in each branch. The list therefore keeps the order
        // of state.docs and repeats a type that is listed twice. For an empty docs list it stays
        // empty, while the title is still set.
        state.docs
            .map { docsType ->
                when (docsType) {
                    // Each of the four service-terms types becomes a LinkDocument whose title and
                    // URL come from paired string resources; for example, CONSENT_PERSONAL_DATA
                    // uses the cpd title and the cpd url.
                    DocType.CONSENT_PERSONAL_DATA -> {
                        val cpdTitle = context.getString(R.string.service_terms_type_cpd_title)
                        userDocs.add(
                            LinkDocument(
                                title = cpdTitle,
                                subTitle = context.getString(R.string.common_docs_item_subtitle_default),
                                url = context.getString(R.string.service_terms_type_cpd_url),
                            )
                        )
                    }
                    DocType.POLITIC_PERSONAL_DATA -> {
                        val ppdTitle = context.getString(R.string.service_terms_type_ppd_title)
                        userDocs.add(
                            LinkDocument(
                                title = ppdTitle,
                                subTitle = context.getString(R.string.common_docs_item_subtitle_default),
                                url = context.getString(R.string.service_terms_type_ppd_url),
                            )
                        )
                    }
                    DocType.TERMS_OF_USE -> {
                        val touTitle = context.getString(R.string.service_terms_type_tou_title)
                        userDocs.add(
                            LinkDocument(
                                title = touTitle,
                                subTitle = context.getString(R.string.common_docs_item_subtitle_default),
                                url = context.getString(R.string.service_terms_type_tou_url),
                            )
                        )
                    }
                    DocType.TERMS_OF_SERVICE -> {
                        val tosTitle = context.getString(R.string.service_terms_type_tos_title)
                        userDocs.add(
                            LinkDocument(
                                title = tosTitle,
                                subTitle = context.getString(R.string.common_docs_item_subtitle_default),
                                url = context.getString(R.string.service_terms_type_tos_url),
                            )
                        )
                    }
                    // The two download types carry no URL. They map onto the documents5 DocType,
                    // imported as DocDownloadType: DOWNLOAD_INCOME gives INCOMES and
                    // DOWNLOAD_REGISTRATION gives REGISTRATION.
                    DocType.DOWNLOAD_INCOME -> {
                        val incomeTitle = context.getString(R.string.personal_docs_income_title)
                        userDocs.add(
                            DownloadableDocument(
                                title = incomeTitle,
                                subTitle = context.getString(R.string.common_docs_item_subtitle_default),
                                downloadType = DocDownloadType.INCOMES,
                            )
                        )
                    }
                    // Registration follows the same shape as income and differs only in its title
                    // resource and download type.
                    DocType.DOWNLOAD_REGISTRATION -> {
                        val registrationTitle =
                            context.getString(R.string.personal_docs_registration_title)
                        userDocs.add(
                            DownloadableDocument(
                                title = registrationTitle,
                                subTitle = context.getString(R.string.common_docs_item_subtitle_default),
                                downloadType = DocDownloadType.REGISTRATION,
                            )
                        )
                    }
                }
            }

        // The title and the built list go out together, and the list handed over is the same
        // MutableList filled above.
        return DocsListState(
            title = title,
            docs = userDocs,
        )
    }
}
