/*
 * Collects Compose interactions and writes a debug log line only when a press is released,
 * ignoring every other interaction. One shared instance can serve any number of flows.
 */
package app.textfield;

import android.util.Log;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ClickLogger implements FlowCollector {
    public static final ClickLogger instance = new ClickLogger();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not an Interaction throws here; null logs nothing.
        if (((Interaction) obj) instanceof PressInteraction.Release) {
            Log.d("DDD", "CLICK");
        }
        return Unit.INSTANCE;
    }
}
