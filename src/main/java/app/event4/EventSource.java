/*
 * Interface that adds no methods, joining ChatEventSource, ActionsObservable and a Consumer of
 * DashboardViewModel.
 */
package app.event4;

import io.reactivex.functions.Consumer;
import ui.host.ChatEventSource;
import app.observable.ActionsObservable;

public interface EventSource extends ChatEventSource, Consumer<DashboardViewModel>, ActionsObservable {
}
