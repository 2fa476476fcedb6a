package app.messaging

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * What the application answers when asked for [permissions] while no activity is shown: it cannot
 * ask the user, so it emits, for each permission, whether it is already granted, and completes.
 */
class PermissionStateSource(
    private val context: Context,
    private val permissions: Array<String>,
) : ObservableOnSubscribe<Map<String, Boolean>> {

    override fun subscribe(emitter: ObservableEmitter<Map<String, Boolean>>) {
        emitter.onNext(
            permissions.associateWith {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        )
        emitter.onComplete()
    }
}
