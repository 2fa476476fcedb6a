package app.talnoza

import app.model.ModelBase
import app.theme.AppTheme

/**
 * Holds only the loading result; reducers replace the instance rather than changing it.
 */
data class ScreenState(
    val talnoZaApprovalLoadingResult: AppTheme?
) : ModelBase() {

    override fun toString(): String =
        "State(talnoZaApprovalLoadingResult=$talnoZaApprovalLoadingResult)"
}
