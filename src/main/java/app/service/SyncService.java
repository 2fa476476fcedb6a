/*
 * Interface merging ChatEventSource, NewsConsumer and ActionsObservable, declaring no members
 * itself.
 */
package app.service;

import app.news.NewsConsumer;
import app.observable.ActionsObservable;
import ui.host.ChatEventSource;

public interface SyncService extends ChatEventSource, NewsConsumer, ActionsObservable {
}
