package app.passwordflow

import android.os.Parcelable
import app.config.ScreenConfiguration
import app.history.ViewEvent
import app.operations.StackOperation
import app.routing.Routing

internal class PasswordStepUpdater(
    configuration: ScreenConfiguration,
) : StackOperation {

    private val configuration: Parcelable = configuration

    //Применима, если стек не пуст и его последняя конфигурация отличается от текущей
    override fun isCurrentConfiguration(elements: List<ViewEvent>): Boolean =
        elements.isNotEmpty() && elements.lastOrNull()
            ?.context?.lastOrNull()?.configuration != configuration

    //Заменяет последнюю конфигурацию верхнего элемента стека или добавляет её, если он пуст
    override fun invoke(elements: List<ViewEvent>): List<ViewEvent> {
        // Requires a non-empty stack, which isCurrentConfiguration checks; last() throws on an
        // empty list.
        val last = elements.last()
        val context = elements.last().context
        val routing = Routing(configuration)
        // An empty context gets the routing appended; otherwise its last entry is replaced, so the
        // context never shrinks.
        val updatedContext = if (context.size == 0) {
            context.toMutableList().apply { add(routing) }
        } else {
            context.toMutableList().apply { set(lastIndex, routing) }
        }
        val updatedLast = last.copy(context = updatedContext)
        // Only the top element is swapped; entries below it keep their place and value.
        return elements.toMutableList().apply { set(lastIndex, updatedLast) }
    }
}
