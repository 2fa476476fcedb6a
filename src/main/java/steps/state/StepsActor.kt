package steps.state

import app.feature.SsoServiceImpl
import app.parcel3.PdfPayload
import io.reactivex.Observable

/**
 * The security-steps container's actor (the steps half of the first commit's
 * auth.session.PasswordStateReducer): each wish asks for the step after the current one. The PIN
 * step ([PdfPayload]) comes with the session's refresh token, which the PIN is set over; any other
 * step with its type. Positions are 1-based: from index 0 of 3 steps, position 2 of 3 is next.
 * After the last step [StepsNoop] tells that nothing is left; a PIN step without a session
 * ([StepsDone]) ends the steps with an error.
 */
class StepsActor(private val ssoService: SsoServiceImpl) : (StepsState, StepsWish) -> Observable<StepsEffect> {

    override fun invoke(state: StepsState, wish: StepsWish): Observable<StepsEffect> = when (wish) {
        LoadingPage, MyFilesFragment -> Observable.just(resolveNext(state))
    }

    private fun resolveNext(state: StepsState): StepsEffect {
        if (state.currentStepIndex == state.allSteps.size - 1) return StepsNoop
        val next = state.allSteps[state.currentStepIndex + 1]
        val position = state.currentStepIndex + 2
        if (next is PdfPayload) {
            val token = ssoService.jwtRepository.getRefreshToken() ?: return StepsDone()
            return RefreshTokenIntent(token, position, state.allSteps.size)
        }
        return SetStepTypeAction(next, position, state.allSteps.size)
    }
}
