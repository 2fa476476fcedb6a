/*
 * Holds the account load result; LoadBankAccountAction requires it to be LoadingSuccess.
 */
package app.onboarding.bank

import app.model.ModelBase
import loading.state.LoadingResult as AppTheme

data class State(val bankAccountLoadingResult: AppTheme?) : ModelBase()
