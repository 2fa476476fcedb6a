/*
 * Joins ChatEventSource with an RxJava Consumer of VM values and an ObservableSource emitting E.
 */
package app.documents7;

import ui.host.ChatEventSource;

import io.reactivex.functions.Consumer;

import io.reactivex.ObservableSource;

public interface ModelCommand<VM, E> extends ChatEventSource, Consumer<VM>, ObservableSource<E> {
}
