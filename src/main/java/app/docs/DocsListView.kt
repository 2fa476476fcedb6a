/*
 * Shows a titled list of documents and turns row taps into docs events for subscribers. accept
 * sets the toolbar title and hands the list to the adapter. Taps travel from the adapter's
 * callback into the relay, and subscribe attaches listeners to that same relay. The init block
 * comes after every property, so the adapter and binding delegate already exist when the recycler
 * gets its adapter and a vertical LinearLayoutManager.
 */
package app.docs

import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import app.documents5.DocsAdapter
import app.documents5.DownloadableDocument
import app.documents5.LinkDocument
import app.viewbinding.ViewBindingProperty
import binding.BindingPropertyHolder as BindingViewGroupHolder
import app.relay.ActionsRibNews as EventRelay
import ru.mirorio.dashboard.ribs.databinding.ZalraLiaBinding
import app.observable.ActionsObservable
import app.observable.RibEvent
import ui.host.ChatEventSource
import app.activity.viewContext as getActivity
import app.docs.DocsView as ConstraintContentLambda

class DocsListView(parentRibView: ChatEventSource) :
    BindingViewGroupHolder(),
    ConstraintContentLambda,
    ActionsObservable {

    /**
     * A single event pipe, fed by the adapter callback and listened to through subscribe.
     */
    private val relay: EventRelay = EventRelay.create()
    private val viewBindingDelegate = ViewBindingProperty(parentRibView, ZalraLiaBinding::class.java, 1)
    override val binding: ZalraLiaBinding by viewBindingDelegate
    override val actionHandler = DocsNewsHandler(this)

    override val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()

    /**
     * Rows that are neither kind fall through the when and emit nothing.
     */
    private val docsAdapter: DocsAdapter = DocsAdapter { document ->
        // A link row opens its address, a certificate row asks for its download.
        when (document) {
            is LinkDocument -> relay.accept(DocUrlSelected(document.url))
            is DownloadableDocument -> relay.accept(DocTypeSelected(document.downloadType))
        }
    }

    override fun accept(viewModel: DocsListState) {
        binding.docsTitleToolbar.title = viewModel.title
        docsAdapter.submitList(viewModel.docsList)
    }

    override fun subscribe(event: RibEvent) {
        relay.subscribe(event)
    }

    init {
        binding.docsRecycler.adapter = docsAdapter
        binding.docsRecycler.layoutManager = LinearLayoutManager(getActivity())
    }
}
