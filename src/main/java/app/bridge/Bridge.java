/*
 * Joins the ChatEventSource, ActionsObservable and NewsConsumer contracts without adding members.
 */
package app.bridge;

import app.news.NewsConsumer;
import ui.host.ChatEventSource;
import app.observable.ActionsObservable;

public interface Bridge extends ChatEventSource, ActionsObservable, NewsConsumer {}
