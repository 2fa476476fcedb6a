package app.mvi.reducer;

public final class Browse extends ConstraintContentLambda {
    public static final Browse instance = new Browse();
}
