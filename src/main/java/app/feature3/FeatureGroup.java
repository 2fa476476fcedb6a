package app.feature3;

import ui.host.ChatEventSource;
import app.news.NewsConsumer;
import app.observable.ActionsObservable;

/**
 * Adds no members; implementers must satisfy all three extended interfaces.
 */
public interface FeatureGroup extends ChatEventSource, NewsConsumer, ActionsObservable {}
