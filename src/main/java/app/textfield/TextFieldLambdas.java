/*
 * Holds four Compose lambda singletons for the text field, three icons and a placeholder, each
 * created once at class load by composableLambdaInstance with its own fixed key and the tracked
 * flag off. Every caller therefore reuses the same lambda objects instead of allocating new ones.
 */
package app.textfield;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextFieldLambdas {
    public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(1968733196, false, DownSmallIconComposable.INSTANCE);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(302655997, false, LockIconComposable.INSTANCE);
    public static final ComposableLambda lambdaThird = ComposableLambdaKt.composableLambdaInstance(-1355711259, false, CheckIconComposable.INSTANCE);
    public static final ComposableLambda lambdaFourth = ComposableLambdaKt.composableLambdaInstance(-865314831, false, TextFieldPlaceholderComposable.INSTANCE);
}
