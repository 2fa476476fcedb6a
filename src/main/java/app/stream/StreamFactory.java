/*
 * Creates StreamDecoder runners that all share one FocusState built from the permit count,
 * together with the loading-layout configuration.
 */
package app.stream;

import app.image.request.DecorationContent;
import concurrency.FocusState;
import concurrency.PermitSettings;
import results.MyTaxConfiguration;

public final class StreamFactory implements StreamCreator {
    public final LoadingLayoutConfiguration config;
    public final FocusState pool;

    public StreamFactory(int permits, LoadingLayoutConfiguration loadingLayoutConfiguration) {
        this.config = loadingLayoutConfiguration;
        int initial = PermitSettings.initial;
        // The pool is created once per factory, so every decoder from this factory shares it.
        this.pool = new FocusState(permits, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two StreamFactory instances compare equal, even with different permits or config.
        return obj instanceof StreamFactory;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, because all instances are equal.
        return StreamFactory.class.hashCode();
    }

    @Override // app.stream.StreamCreator
    public final StreamRunner create(MyTaxConfiguration result, DecorationContent options) {
        // Each call builds a new decoder from result.source and options, and hands it this
        // factory's shared pool and config.
        return new StreamDecoder(result.source, options, this.pool, this.config);
    }
}
