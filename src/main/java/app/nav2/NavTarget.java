/*
 * Interface joining ChatEventSource, ActionsObservable and NewsConsumer, adding no members of its
 * own.
 */
package app.nav2;

import ui.host.ChatEventSource;
import app.observable.ActionsObservable;
import app.news.NewsConsumer;

public interface NavTarget extends ChatEventSource, ActionsObservable, NewsConsumer {}
