// Stand-in for the Compose compiler's calling convention, which the first commit's restart lambdas
// spell out by hand (a composable called with an explicit Composer and its changed flags): a
// @Composable lambda is at run time a Function2<Composer, Int, Unit>, so it is invoked as one.
package app.compose.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in [composer] with the caller's [changed] flags, as the compiled form of a
 * composable call does.
 */
@Suppress("UNCHECKED_CAST")
fun callComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
