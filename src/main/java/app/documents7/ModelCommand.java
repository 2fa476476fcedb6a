package app.documents7;

import ui.host.ChatEventSource;

import common.NewsConsumer;

import reactive.ActionsObservable;

/**
 * Only combines three interfaces. It declares no methods of its own.
 */
public interface ModelCommand extends ChatEventSource, NewsConsumer, ActionsObservable {
}
