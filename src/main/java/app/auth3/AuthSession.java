/*
 * Interface joining ChatEventSource, ActionsObservable and NewsConsumer, adding no members of its
 * own.
 */
package app.auth3;

import ui.host.ChatEventSource;
import app.observable.ActionsObservable;
import app.news.NewsConsumer;

public interface AuthSession extends ChatEventSource, ActionsObservable, NewsConsumer {}
