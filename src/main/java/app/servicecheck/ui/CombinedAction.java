/*
 * Combines ChatEventSource, an RxJava ObservableSource of objects and a Consumer of
 * ServiceCheckViewModel, with no members of its own.
 */
package app.servicecheck.ui;

public interface CombinedAction extends ui.host.ChatEventSource, io.reactivex.ObservableSource<Object>, io.reactivex.functions.Consumer<ServiceCheckViewModel> { }
