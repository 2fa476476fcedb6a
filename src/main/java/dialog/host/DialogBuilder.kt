package dialog.host

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.model.ChildNode as ComponentNode
import rib.build.BuildContext

@Suppress("unused")
class DialogBuilder(
  factory: DialogBuilder.() -> Any?
) {
  /** Builds the dialog's content node (the routers' factory functions hand it back untyped). */
  var listener: ((BuildContext) -> Any?)? = null
  var content: ComponentNode? = null
  val height: Int = WRAP_CONTENT
  init {
    // Runs the factory against this instance so it can set listener and content.
    factory.invoke(this)
  }
}
