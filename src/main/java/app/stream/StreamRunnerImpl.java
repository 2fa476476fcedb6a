/*
 * Runs a stream job by handing a DelayedTimer around a SwitchLambda bound to this runner to
 * ChatUtils.withCoroutineContext, with an empty coroutine context.
 */
package app.stream;

import app.chat.filter.SwitchLambda;
import app.image.request.DecorationContent;
import app.util2.DelayedTimer;
import app.util4.ChatUtils;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StreamRunnerImpl implements StreamRunner {
    public final SourceBase source;
    public final DecorationContent options;
    public final boolean streaming;

    public StreamRunnerImpl(SourceBase sourceBase, DecorationContent decorationContent, boolean streaming) {
        this.source = sourceBase;
        this.options = decorationContent;
        this.streaming = streaming;
    }

    @Override // app.stream.StreamRunner
    public final Object run(cb.a_2 continuation) {
        // The cast means the continuation passed in must be an eb.c_2 instance, or this throws
        // ClassCastException; the call's return value is passed straight back.
        return ChatUtils.withCoroutineContext(EmptyCoroutineContext.INSTANCE, new DelayedTimer(new SwitchLambda(this, 2), null), (eb.c_2) continuation);
    }
}
