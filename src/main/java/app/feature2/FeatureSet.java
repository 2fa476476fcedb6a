/*
 * Combines the chat event source, actions observable and news consumer roles into a single
 * interface.
 */
package app.feature2;

import ui.host.ChatEventSource;
import app.observable.ActionsObservable;
import app.news.NewsConsumer;

public interface FeatureSet extends ChatEventSource, ActionsObservable, NewsConsumer {
}
