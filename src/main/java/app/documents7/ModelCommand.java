package app.documents7;

import ui.host.ChatEventSource;

import app.news.NewsConsumer;

import app.observable.ActionsObservable;

/**
 * Only combines three interfaces. It declares no methods of its own.
 */
public interface ModelCommand extends ChatEventSource, NewsConsumer, ActionsObservable {
}
