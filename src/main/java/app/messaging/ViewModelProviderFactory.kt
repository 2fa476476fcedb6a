/*
 * Builds a ViewModelProvider scoped to the activity, using SavedStateViewModelFactory with the
 * activity's application and saved-state owner.
 */
package app.messaging

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactory(val activity: AppCompatActivity) : () -> ViewModelProvider {
    override fun invoke(): ViewModelProvider {
        val factory = SavedStateViewModelFactory(activity.application, activity)
        return ViewModelProvider(activity, factory)
    }
}
