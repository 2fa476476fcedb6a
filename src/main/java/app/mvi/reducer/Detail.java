package app.mvi.reducer;

public final class Detail extends ConstraintContentLambda {
    public static final Detail instance = new Detail();
}
