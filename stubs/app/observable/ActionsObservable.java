// Stand-in for the untyped news source that the app's views, nodes, builders and interactors pass around
// (a raw RxJava 2 ObservableSource in the code this tree came from): the counterpart of app.news.NewsConsumer;
// no registry serves it under this name.
package app.observable;

import io.reactivex.ObservableSource;

/**
 * Publishes the news, events or outputs of one feature, view or child screen to whoever subscribes
 * (its parent, its interactor). It is an RxJava 2 {@link ObservableSource} of any value; each
 * subscriber casts what it is given to the type the stream carries.
 */
public interface ActionsObservable extends ObservableSource<Object> {
}
