/*
 * Turns each AuthUiEvent into a UiState: AuthGuest becomes GuestUiState and AuthUser becomes
 * UserUiState, with no else branch in the when.
 */
package app.events2

import app.auth3.AuthGuest
import app.auth3.AuthUiEvent
import app.auth3.AuthUser
import authfeature.GuestUiState
import authfeature.UiState
import authfeature.UserUiState

class UiEventMapper : (AuthUiEvent) -> UiState {
    override fun invoke(uiEvent: AuthUiEvent): UiState {
        return when (uiEvent) {
            is AuthGuest -> GuestUiState
            is AuthUser -> UserUiState
        }
    }
}
