package app.feature3;

import ui.host.ChatEventSource;
import consuming.NewsConsumer;
import observing.ActionsObservable;

/**
 * Adds no members; implementers must satisfy all three extended interfaces.
 */
public interface FeatureGroup extends ChatEventSource, NewsConsumer, ActionsObservable {}
