package dialog.host

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.model.ChildNode as ComponentNode

@Suppress("unused")
class DialogBuilder(
  factory: DialogBuilder.() -> Unit
) {
  var listener: ((Any?) -> Unit)? = null
  var content: ComponentNode? = null
  val height: Int = WRAP_CONTENT
  init {
    // Runs the factory against this instance so it can set listener and content.
    factory.invoke(this)
  }
}
