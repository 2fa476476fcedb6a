/*
 * Combines the chat event source, news consumer and actions observable roles into a single
 * interface.
 */
package app.state4;

import ui.host.ChatEventSource;
import app.news.NewsConsumer;
import app.observable.ActionsObservable;

public interface StateSet extends ChatEventSource, NewsConsumer, ActionsObservable {
}
