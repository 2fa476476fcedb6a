package codewordinput

import app.feature.SsoServiceImpl
import codeword.AllOption
import codeword.BooleanOption
import codeword.BooleanStatus
import codeword.CodewordChanged
import codeword.CodewordChecked
import codeword.CodewordValidation
import codeword.Effect
import codeword.ErrorEffect
import codeword.HintChanged
import codeword.HintChecked
import codeword.HintValidation
import codeword.IdleStatus
import codeword.NoneOption
import codeword.ReadyStatus
import codeword.SubscriptionEffect
import codeword.ValidationFailed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loading.state.Loading
import ru.mirorio.sso.repository.dto.SetCodewordRequestDto

/**
 * The codeword step's actor: each typed codeword or hint is checked (a new codeword checks the hint
 * again, since the hint must not contain it); sending takes both fields only when their checks
 * pass ([ValidationFailed] shows what does not) and sets them at the SSO server, reporting the
 * request ([SubscriptionEffect]), then [ReadyStatus] or the refusal ([ErrorEffect]). Once the user
 * has seen the saved codeword the step ends ([IdleStatus]).
 */
class CodewordInputActor(
    private val ssoService: SsoServiceImpl,
) : (CodewordInputState, ExecuteWish) -> Observable<out Effect> {

    override fun invoke(state: CodewordInputState, action: ExecuteWish): Observable<out Effect> =
        when (val wish = action.wish) {
            is CodewordChanged -> Observable.just(
                CodewordChecked(wish.codeword, CodewordValidation.of(wish.codeword)),
                HintChecked(state.hintEditTextState.value, HintValidation.of(state.hintEditTextState.value, wish.codeword)),
            )
            is HintChanged -> Observable.just(
                HintChecked(wish.hint, HintValidation.of(wish.hint, state.codewordEditTextState.value))
            )
            is BooleanOption -> Observable.just(BooleanStatus(wish.enabled))
            AllOption.INSTANCE -> send(state)
            NoneOption.INSTANCE -> Observable.just(IdleStatus.INSTANCE)
            else -> Observable.empty()
        }

    private fun send(state: CodewordInputState): Observable<out Effect> {
        // One send at a time.
        if (state.codewordSentState is Loading) return Observable.empty()
        val codeword = state.codewordEditTextState.value.trim()
        val hint = state.hintEditTextState.value.trim()
        val codewordResult = CodewordValidation.of(codeword)
        val hintResult = HintValidation.of(hint, codeword)
        if (!codewordResult.isAccepted || hintResult != HintValidation.VALID || hint.isEmpty()) {
            return Observable.just(ValidationFailed(codewordResult, hintResult))
        }
        val request = ssoService.ssoRetrofitApi.setCodeword(SetCodewordRequestDto(codeword, hint))
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just<Effect>(ReadyStatus.INSTANCE))
            .onErrorReturn { error -> ErrorEffect(error) }
        return com.bumptech.glide.b.F(request) { SubscriptionEffect(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
