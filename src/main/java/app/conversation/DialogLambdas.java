/*
 * Holds three Compose lambda singletons, each created once at class load by
 * composableLambdaInstance with its own fixed key and the tracked flag off, so every caller reuses
 * the same lambda objects.
 */
package app.conversation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(-339270850, false, TitlePostNotApprovedComposable.INSTANCE);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(1625560451, false, TitlePostNotApprovedComposable.ICON_ORANGE_ALERT);
    public static final ComposableLambda lambdaThird = ComposableLambdaKt.composableLambdaInstance(1483068405, false, DialogDialogPostNotApprovedComposable.INSTANCE);
}
