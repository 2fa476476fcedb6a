package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(-1891944035, false, ComposableSingletons.lambda1);
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-1827294650, false, ComposableSingletons.lambda2);
}
