/*
 * Same three-interface join as Bridge, with no members of its own.
 */
package app.email2;

import app.news.NewsConsumer;
import ui.host.ChatEventSource;
import app.observable.ActionsObservable;

public interface Stream extends ChatEventSource, ActionsObservable, NewsConsumer {}
