package bank.requisites;

import ui.host.ChatEventSource;
import actions.ActionsObservable;
import app.news.NewsConsumer;

/**
 * Implementors must satisfy all three supertype contracts at once.
 */
public interface EventSource extends ChatEventSource, ActionsObservable, NewsConsumer {
}
