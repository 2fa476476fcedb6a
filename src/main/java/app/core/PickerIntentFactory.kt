/*
 * Builds an explicit intent that opens PhotoPickerTransparentActivity from the given context.
 */
package app.core

import android.content.Context
import android.content.Intent
import ru.selnotix.file_selector.view.PhotoPickerTransparentActivity

object PickerIntentFactory : (Context) -> Intent {

    override fun invoke(context: Context): Intent {
        return Intent(
            context,
            PhotoPickerTransparentActivity::class.java
        )
    }
}
