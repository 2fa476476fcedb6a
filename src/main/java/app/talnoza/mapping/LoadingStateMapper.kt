/*
 * Builds a toggle state whose flag is true only while talnoZaApprovalLoadingResult is a Loading
 * value.
 */
package app.talnoza.mapping

import app.talnoza.ScreenState
import app.onboarding.tax.ToggleState
import loading.state.Loading

internal class LoadingStateMapper : Function1<ScreenState, ToggleState> {

    override fun invoke(state: ScreenState): ToggleState =
        ToggleState(
            state.talnoZaApprovalLoadingResult is Loading
        )
}
