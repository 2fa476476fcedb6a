// Stand-in for the untyped news consumer that the app's nodes, builders and interactors pass around
// (a raw RxJava 2 Consumer in the code this tree came from): no registry serves it under this name.
package app.news;

import io.reactivex.functions.Consumer;

/**
 * Takes the news, events or outputs of one feature or child screen. It is an RxJava 2
 * {@link Consumer} of any value, so it can subscribe to any stream; each implementation casts what
 * it is given to the type its stream carries.
 */
public interface NewsConsumer extends Consumer<Object> {
    @Override
    void accept(Object news);
}
