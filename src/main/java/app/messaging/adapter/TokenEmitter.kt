package app.messaging.adapter

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.ObservableEmitter

/**
 * Hands the push token task's outcome to [emitter]: the token and completion on success, the
 * task's failure otherwise. A null token counts as a failure, since the emitter takes no nulls.
 */
class TokenEmitter(private val emitter: ObservableEmitter<String>) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        val token = if (task.isSuccessful) task.result else null
        if (token != null) {
            emitter.onNext(token)
            emitter.onComplete()
        } else {
            emitter.tryOnError(task.exception ?: IllegalStateException("No push token was received"))
        }
    }
}
