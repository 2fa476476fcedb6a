package app.input2;

public final class ValueWrapper extends MessageType {
    public final Object value;

    public ValueWrapper(Object obj) {
        this.value = obj;
    }
}
