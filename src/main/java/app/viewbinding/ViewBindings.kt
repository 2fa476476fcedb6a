package app.viewbinding

import androidx.viewbinding.ViewBinding
import ui.host.ChatEventSource

/**
 * The binding of layout [T], inflated on first read into [parentRibView]'s view group.
 */
inline fun <reified T : ViewBinding> viewBinding(parentRibView: ChatEventSource): ViewBindingProperty<T> =
    ViewBindingProperty(parentRibView, T::class.java)
