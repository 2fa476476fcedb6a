/*
 * Continuation state for StreamDecoder.run. It keeps intermediate values in its fields, and on
 * resume it feeds the result back into the decoder.
 */
package app.stream;

import concurrency.ConstraintContentLambda;

public final class StreamState extends eb.c_2 {
    public Object input;
    public ConstraintContentLambda buffer;
    public Object state;
    public int index;
    public final StreamDecoder outer;

    public StreamState(StreamDecoder decoder, cb.a_2 continuation) {
        super(continuation);
        this.outer = decoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // Setting the top bit marks index before this object is handed back to outer.run; the
        // resumed result is stored in state.
        this.index |= Integer.MIN_VALUE;
        return this.outer.run(this);
    }
}
