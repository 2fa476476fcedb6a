/*
 * Payload holding a ResultPayload source and a multiple flag. The int constructor always sets
 * multiple to false, and when mask bit 1 is set, as with mask 1, it uses a null source.
 */
package app.root;

public final class PickerRequest extends Payload {
    public final boolean multiple;
    public final ResultPayload source;

    public PickerRequest(ResultPayload resultPayload, boolean z) {
        this.source = resultPayload;
        this.multiple = z;
    }

    public PickerRequest(ResultPayload resultPayload, int i) {
        this((i & 1) != 0 ? null : resultPayload, false);
    }
}
