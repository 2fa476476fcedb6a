/*
 * Dispatches a one-argument callback by the integer kind. Kind 0 marks a semantics node with an
 * error message, 1 turns a documents response into a DocumentsDataModel, 2 queues log work on a
 * background worker, and any other value handles a throwable through a RootActor. The argument and
 * payload are cast to the types each branch needs, so a mismatched kind, argument or payload
 * throws ClassCastException.
 */
package app.textfield

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import zalrorel.DocumentsRepository
import app.exec.FileLogger2
import app.exec.LogManager
import app.input.TaskRunnable
import app.root.CancelAction
import app.root.DismissAction
import app.root.RootActor
import app.signing3.DocumentsDataModel
import ru.selnotix.edo.ribs.repository.dto.DocumentsResponseDto

// Shared one-argument callback; kind selects the action performed
internal class ActionLambda(
    private val kind: Int,
    private val flag: Boolean,
    private val payload: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val receiver = p1 as SemanticsPropertyReceiver
            if (flag) {
                receiver.error((payload as String))
            }
            Unit
        }
        1 -> {
            val dto = p1 as DocumentsResponseDto
            DocumentsDataModel(
                flag,
                (payload as DocumentsRepository).mapper.mapDocuments(dto).items,
                dto.pageable.cursor,
                2
            )
        }
        2 -> {
            val fileLogger = p1 as FileLogger2
            if (flag) {
                payload as LogManager
                // Nothing is queued when flag is false; the runnable receives the LogManager and
                // the logger passed in.
                payload.backgroundWorker.execute(TaskRunnable(4, payload, fileLogger))
            }
            Unit
        }
        else -> {
            val throwable = p1 as Throwable
            if (flag) {
                (payload as RootActor).handleError(throwable, "Ошибка при выходе")
                DismissAction
            } else {
                CancelAction
            }
        }
    }
}
