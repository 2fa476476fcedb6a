/*
 * Displays bank requisites and reports taps on the edit button. The binding comes from a delegated
 * property tied to the parent view, and the init block reads it, so the binding must be resolvable
 * at construction. accept copies the model into the text views and shows or hides the scroll view
 * and edit button depending on whether a source is present. Observers passed to subscribe attach
 * to a PublishSubject, so they get only clicks made after subscribing.
 */
package bank.requisites

import android.view.View
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingProperty
import binding.BindingGetterHolder as BindingViewGroupHolder
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import ru.mirorio.dashboard.ribs.databinding.MainBankRequisitesBinding
import ui.host.ChatEventSource

class RequisitesView(parentRibView: ChatEventSource) : BindingViewGroupHolder(), EventSource, ObservableSource<Any> {

    val events: PublishSubject<Any> = PublishSubject.create()

    private val viewBinding: MainBankRequisitesBinding by ViewBindingProperty(parentRibView, MainBankRequisitesBinding::class.java, 1)

    init {
        // Every click pushes the same DefaultEvent instance, so subscribers cannot tell clicks
        // apart.
        viewBinding.editBankRequisitesButton.setOnClickListener { events.onNext(DefaultEvent.INSTANCE) }
    }

    override fun accept(viewModel: EventHolder) {
        val root = viewBinding

        // With a null source the texts are left as they were and only hidden below.
        viewModel.source?.let { requisites ->
            root.receiverName.text = requisites.receiverName
            root.receiverInn.text = requisites.receiverInn
            root.accountNumber.text = requisites.accountNumber
            root.bankInn.text = requisites.bankInn
            root.bankBic.text = requisites.bankBic
            root.correspondentAccount.text = requisites.bankCorrespondentAccount
            root.bankName.text = requisites.bankName
            root.bankAddress.text = requisites.bankAddress
        }
        // Both visibility lines use the same null check, so the content and the edit button are
        // always shown or hidden together.
        root.scrollView.visibility = if (viewModel.source == null) View.GONE else View.VISIBLE
        root.editBankRequisitesButton.visibility = if (viewModel.source == null) View.GONE else View.VISIBLE
    }

    override fun getBinding(): ViewBinding = viewBinding

    override fun subscribe(observer: Observer<in Any>) {
        // PublishSubject keeps no history, so events emitted before this call are lost to this
        // observer.
        events.subscribe(observer)
    }
}
