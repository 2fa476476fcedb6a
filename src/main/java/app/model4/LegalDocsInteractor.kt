package app.model4

import actions.ActionItem
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.binder.createBinder
import app.bytes.ComponentFactoryProvider
import app.di3.ApiBaseUrl
import app.documents.Bootstrapper
import app.documents.CloseResult
import app.documents.DocResult
import app.documents.DocState
import app.documents.DocTypeAction
import app.documents.DownloadCallingResult
import app.documents.DownloadSuccessResult
import app.documents.ErrorState
import app.documents.LegalDocsFeature
import app.documents.OpenSettingsResult
import app.documents.PermissionDeniedResult
import app.documents.RetryResult
import app.documents.RootLegalDocsActor
import app.documents.SelectedItemAction
import app.documents.ShowDocsResult
import app.download.BuildParams
import app.model.BaseRib
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.signing.DocumentDownloads
import app.util3.ConfirmationOutcome
import app.util3.ConfirmationResult
import profile.component.ProfileComponent
import ru.selnotix.sol.R
import java.util.Calendar
import zalralia.DocTypeEvent
import zalralia.PersonalDocsSection
import zalralia.ProcessingChanged
import zalralia.ServiceTermsSection
import zalralia.ZalraLiaNews

/**
 * The legal documents root's interactor: its feature ([LegalDocsFeature]) opens the section the
 * payload names and downloads the certificate of the type picked in the list for the year picked
 * in the year dialog; its news move the shared [backstack] or go up to the profile.
 */
class LegalDocsInteractor(
    private val buildParams: BuildParams,
    val backstack: Backstack,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootLegalDocsNewsConsumer: NewsConsumer,
    private val zalraLiaNewsObservable: ActionsObservable,
    @Suppress("unused") private val zalraLiaActionsConsumer: NewsConsumer,
    private val docsYearSelectorNewsObservable: ActionsObservable,
) : BaseRib(buildParams) {

    /**
     * Assigned in onCreate; the news handlers read it.
     */
    internal lateinit var feature: LegalDocsFeature

    /** The app's context, from the session's component. */
    private lateinit var context: Context

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val profile = dashboardComponentFactoryProvider.acquire<Any>(nodeLifecycle) as ProfileComponent
        val dependency = profile.dependency
        context = dependency.component.context
        // A restored root keeps its restored stack, so its bootstrapper opens nothing again.
        val store = LegalDocsFeature(
            DocState(docType = null, isLoading = false),
            RootLegalDocsActor(
                DocumentDownloads.of(dependency),
                ApiBaseUrl.get(context).trimEnd('/'),
                context,
            ),
            Bootstrapper(buildParams.savedInstanceState != null, (buildParams.payload as LegalDocsPayload).strategy),
        )
        addDisposable(store)
        feature = store

        createBinder(nodeLifecycle).apply {
            bind(feature.news to NewsConsumer { onFeatureNews(it as DocResult) })
            bind(zalraLiaNewsObservable to NewsConsumer { onListNews(it as ZalraLiaNews) })
            bind(docsYearSelectorNewsObservable to NewsConsumer { onYearPicked((it as ConfirmationOutcome).item) })
        }
        // Started once the news has its handlers.
        feature.bootstrapper.start()
    }

    private fun onFeatureNews(news: DocResult) {
        when (news) {
            is ShowDocsResult -> backstack.replace(
                when (news.section) {
                    PersonalDocsSection -> DecorationUpdateScope
                    ServiceTermsSection -> DecorationContent
                }
            )
            DownloadCallingResult -> backstack.push(LoadingLayoutConfiguration)
            is DownloadSuccessResult, PermissionDeniedResult -> closeLoading()
            // The profile takes the root down and shows the error.
            is ErrorState -> rootLegalDocsNewsConsumer.accept(ErrorEvent(news.cause))
            CloseResult -> rootLegalDocsNewsConsumer.accept(DefaultModel.instance)
            // The app's settings, where the storage permission is granted.
            OpenSettingsResult -> context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // Nothing in this root asks for a retry: the actor retries a failed download itself.
            RetryResult -> Unit
        }
    }

    private fun onListNews(news: ZalraLiaNews) {
        when (news) {
            is DocTypeEvent -> {
                feature.accept(DocTypeAction(news.docType))
                backstack.push(DocsYearSelector(years()))
            }
            // A back press on the list goes on to the routers, which close the root.
            is ProcessingChanged -> Unit
        }
    }

    private fun onYearPicked(item: ActionItem) {
        backstack.pop()
        feature.accept(SelectedItemAction(item))
    }

    /** Takes the loading layout down, if it is on top. */
    private fun closeLoading() {
        if (backstack.active.configuration is LoadingLayoutConfiguration) backstack.pop()
    }

    /**
     * The years a certificate can be asked for: this year back to the first year of the tax on
     * professional income ([FIRST_YEAR]), the latest first.
     */
    private fun years(): ConfirmationResult = ConfirmationResult(
        (Calendar.getInstance().get(Calendar.YEAR) downTo FIRST_YEAR).map { ActionItem(title = it.toString(), titleRes = null) },
        R.string.personal_docs_year_selector_title,
        null,
    )

    private companion object {
        /** The tax on professional income started in 2019. */
        const val FIRST_YEAR = 2019
    }
}
