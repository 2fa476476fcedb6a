/*
 * Merges ChatEventSource, ActionsObservable and NewsConsumer into one interface and adds nothing.
 */
package app.state7;

import app.news.NewsConsumer;
import ui.host.ChatEventSource;
import app.observable.ActionsObservable;

public interface MultiSource extends ChatEventSource, ActionsObservable, NewsConsumer {
}
