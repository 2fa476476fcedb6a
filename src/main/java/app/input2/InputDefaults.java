package app.input2;

public final class InputDefaults {
    public static final InputDefaults instance = new InputDefaults();
    public static final TransformedTextStyle defaultStyle = new TransformedTextStyle();
}
