/*
 * Combines ChatEventSource, ActionsObservable and an RxJava Consumer of EventHolder into one type.
 */
package bank.requisites;

import ui.host.ChatEventSource;
import app.observable.ActionsObservable;
import app.news.NewsConsumer;

public interface EventSource extends ChatEventSource, ActionsObservable, io.reactivex.functions.Consumer<EventHolder> {
}
