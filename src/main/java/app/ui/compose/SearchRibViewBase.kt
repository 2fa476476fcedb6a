/*
 * Abstract base for a search view built on RibSearchBinding that also implements FocusState and
 * ActionsObservable.
 */
package app.ui.compose

import app.viewbinding.ViewBindingContainer
import ru.selnotix.searchrib.databinding.RibSearchBinding
import app.observable.ActionsObservable

abstract class SearchRibViewBase : ViewBindingContainer<RibSearchBinding>(), FocusState, ActionsObservable {

    private val viewBinding by binding()
}
