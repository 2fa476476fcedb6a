/*
 * Contract that exposes a FlowConfig and an AllPermissionsConfiguration, and whose execute takes a
 * PdfPayload and a Kotlin Continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import pdf.PdfPayload;

import permissions.AllPermissionsConfiguration;
import permissions.FlowConfig;

public interface CallbackFactory {
    Object execute(PdfPayload payload, Continuation continuation);

    FlowConfig getConfig();

    AllPermissionsConfiguration getExecutor();
}
