/*
 * Holds the state transitions of many screens in one function object: kind picks the branch, first
 * is cast to that screen's state, and second to its event, action or effect. Most branches return
 * a copy of the state with only the fields the event touches, or the state itself when the event
 * changes nothing. Kind 0 builds a Pair instead, and kind 21 maps an action to an Observable. Any
 * kind outside 0..21, including negative values, goes to the else branch. The class holds only the
 * immutable kind, so one instance can serve every call for its screen.
 */
package cd

import ru.mirorio.sso.exception.BlockedUserException
import ru.mirorio.sso.exception.WrongCodewordException
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import ru.mirorio.sso.exceptions.InvalidPasswordException
import ru.mirorio.sso.exceptions.PasswordNumberOfAttemptsExceededException
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

// Reducers and actors of several screens; kind selects which one this instance runs
class StateReducer(
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * first is the current state and second the incoming action or effect. The casts throw
     * ClassCastException when the pair does not match kind, and a null first fails every
     * non-nullable cast. Kind 21 does not return a state but the result of Observable.just or of the timer
     * chain.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? {
        // The when on kind is an expression, so each inner when must be exhaustive over its sealed
        // event type. Adding a subclass of one of these events will not compile until the matching
        // branch handles it.
        return when (kind) {
            0 -> {
                // Kind 0 does not combine the two selections. Both casts are nullable, so (a,
                // null) yields Pair(a, null) and (null, null) yields Pair(null, null).
                Pair(first as ac.Selection?, second as ac.Selection?)
            }
            1 -> {
                val state = first as actions2.StatusScreenState
                when (second as actions2.StatusScreenEffect) {
                    is actions2.ProcessingStarted -> {
                        // Only the status field changes. All other fields of the status screen
                        // state are copied unchanged.
                        state.copy(status = app.results.ProcessingStatus)
                    }
                    is actions2.ProcessingCancelled -> {
                        // Cancellation and failure both go back to codeword.IdleStatus, so the
                        // state does not record which of the two ended processing.
                        state.copy(status = codeword.IdleStatus)
                    }
                    is actions2.ProcessingFinished -> {
                        // A finished run moves to app.results.DoneStatus, the only branch that
                        // reaches that status.
                        state.copy(status = app.results.DoneStatus)
                    }
                    is actions2.ProcessingFailed -> {
                        state.copy(status = codeword.IdleStatus)
                    }
                    is actions2.CloseEffect,
                    is actions2.BackEffect,
                    is actions2.OpenDetailsEffect,
                    is actions2.ShowErrorEffect,
                    is actions2.ShowMessageEffect,
                    is actions2.OpenLinkEffect,
                    is actions2.ShareEffect,
                    is actions2.RetryEffect -> {
                        // Navigation, message, share, link and retry effects are handled outside
                        // the state, so the same instance is returned.
                        state
                    }
                }
            }
            2 -> {
                val state = first as app.mapping.PageState
                when (val event = second as app.mapping.LoadingResultEvent) {
                    is app.mapping.DataLoadedEvent -> {
                        when (val loadingResult = event.loadingResult) {
                            is app.mapping.LoadingFailure -> {
                                // A full-load failure replaces dataLoadingResult and clears
                                // nextPageLoadingResult but keeps the items already held.
                                state.copy(dataLoadingResult = loadingResult, nextPageLoadingResult = null)
                            }
                            is app.mapping.LoadingInProgress -> {
                                // Unlike the failure branch, a full load in progress also
                                // overwrites items with za.o0_2.d.
                                state.copy(dataLoadingResult = loadingResult, nextPageLoadingResult = null, items = za.o0_2.d)
                            }
                            is app.mapping.LoadingSuccess -> {
                                // A successful full load replaces items with the loaded value
                                // outright; nothing from the earlier list is kept.
                                state.copy(dataLoadingResult = loadingResult, nextPageLoadingResult = null, items = loadingResult.result.value, nextPageId = "")
                            }
                        }
                    }
                    is app.mapping.NextPageLoadedEvent -> {
                        when (val loadingResult = event.loadingResult) {
                            is app.mapping.LoadingFailure, is app.mapping.LoadingInProgress -> {
                                // Next-page failure or progress touches only
                                // nextPageLoadingResult, so dataLoadingResult and the current
                                // items stay as they were.
                                state.copy(nextPageLoadingResult = loadingResult)
                            }
                            is app.mapping.LoadingSuccess -> {
                                // The loaded page is passed first and the current items second.
                                // The result becomes the new items.
                                val items = za.m0_2.f0(loadingResult.result.value, state.items)
                                state.copy(nextPageLoadingResult = loadingResult, items = items, nextPageId = "")
                            }
                        }
                    }
                    is app.mapping.PageIdleEvent -> state
                }
            }
            3 -> {
                val state = first as app.fileselect.FileState
                when (second as app.fileselect.DialogEffect) {
                    is app.fileselect.DialogConfirmEffect,
                    is app.fileselect.FileUriAction -> {
                        // Both dialog effects leave the file state unchanged.
                        state
                    }
                }
            }
            4 -> {
                val state = first as app.search.SearchState
                when (val action = second as app.search.Action) {
                    is app.search.SearchPageLoaded -> {
                        when (val loadingResult = action.loadingResult) {
                            is app.search.ErrorLoadingResult -> {
                                // A search error records the error but keeps the previous items
                                // and the stored query fields.
                                state.copy(dataLoadingResult = loadingResult, nextPageLoadingResult = null)
                            }
                            is app.search.InProgressResult -> {
                                // Only the in-progress branch stores searchString and the
                                // selection bounds. They therefore hold the query and cursor from
                                // when the search started, and the error and success branches keep
                                // them.
                                state.copy(searchString = action.searchString, selectionStart = action.selectionStart, selectionEnd = action.selectionEnd, dataLoadingResult = loadingResult, nextPageLoadingResult = null)
                            }
                            is app.search.SuccessLoadingResult -> {
                                // Success replaces the items with the search result and clears the
                                // next-page result, as in kind 2.
                                state.copy(dataLoadingResult = loadingResult, nextPageLoadingResult = null, items = loadingResult.result.value, nextPageId = "")
                            }
                        }
                    }
                    is app.search.LoadingResultAction -> {
                        when (val loadingResult = action.loadingResult) {
                            is app.search.ErrorLoadingResult, is app.search.InProgressResult -> {
                                // For follow-up pages, only nextPageLoadingResult changes on error
                                // or progress.
                                state.copy(nextPageLoadingResult = loadingResult)
                            }
                            is app.search.SuccessLoadingResult -> {
                                // The next page's value comes before the current items in the
                                // call, matching the order used in kind 2.
                                val items = za.m0_2.f0(loadingResult.result.value, state.items)
                                state.copy(nextPageLoadingResult = loadingResult, items = items, nextPageId = "")
                            }
                        }
                    }
                    is app.search.ValueWrapper -> state
                }
            }
            5 -> {
                val state = first as codeword.CodewordState
                when (val action = second as codeword.Effect) {
                    is codeword.CodewordChecked -> {
                        // Both the text and its validation result come from the action, replacing
                        // the previous codeword field state.
                        state.copy(codewordEditTextState = codeword.CodewordEditTextState(action.codeword, action.validationResult))
                    }
                    is codeword.BooleanStatus -> {
                        // Focus is taken from the action's enabled flag; the edit texts are
                        // untouched.
                        state.copy(isCodewordFocused = action.enabled)
                    }
                    is codeword.HintChecked -> {
                        state.copy(hintEditTextState = codeword.HintEditTextState(action.hint, action.hintResult))
                    }
                    is codeword.ValidationFailed -> {
                        // A failed validation keeps the typed codeword and hint text and replaces
                        // only their two results. Both fields are updated in one copy, so neither
                        // is left with a stale result.
                        state.copy(
                            codewordEditTextState = codeword.CodewordEditTextState(state.codewordEditTextState.value, action.codewordResult),
                            hintEditTextState = codeword.HintEditTextState(state.hintEditTextState.value, action.hintResult)
                        )
                    }
                    is codeword.SubscriptionEffect -> {
                        // The subscription's disposable is kept inside Loading, so the sending
                        // state refers to the running request.
                        state.copy(codewordSentState = loading.state.Loading(action.disposable))
                    }
                    is codeword.ErrorEffect -> {
                        // The cause is stored in LoadingFailed, replacing any earlier Loading
                        // value and its disposable.
                        state.copy(codewordSentState = loading.state.LoadingFailed(action.cause))
                    }
                    is codeword.ReadyStatus -> {
                        // A ready status marks the codeword as sent, with Unit as the payload.
                        state.copy(codewordSentState = loading.state.LoadingSuccess(Unit))
                    }
                    is codeword.IdleStatus,
                    is codeword.RunningStatus -> {
                        // These two statuses do not affect the codeword screen state.
                        state
                    }
                }
            }
            6 -> {
                first as app.theme.WishScreenStrategyHolder
                second as app.theme.WishEffect
                // The casts act only as type checks that throw ClassCastException on a mismatch.
                // The value returned does not depend on either argument.
                la.u_2.d
            }
            7 -> {
                val wishScreenStrategyHolder = first as app.theme.WishScreenStrategyHolder
                // this screen has no effects, so the call cannot complete
                second as Nothing
                // No value of type Nothing exists, so the cast on the line above always throws and
                // this return is never reached.
                wishScreenStrategyHolder
            }
            8 -> {
                val state = first as emailconfirm.EmailConfirmState
                when (val action = second as emailconfirm.EmailEvent) {
                    is emailconfirm.EmailEntered -> {
                        // A new state is built from the entered email and null instead of a copy,
                        // so no other field of the previous state carries over.
                        emailconfirm.EmailConfirmState(action.email, null)
                    }
                    is emailconfirm.Subscribed -> {
                        // The disposable of the send request is held in Loading.
                        state.copy(emailSentState = loading.state.Loading(action.disposable))
                    }
                    is emailconfirm.ErrorOccurred -> {
                        // A send error replaces Loading with LoadingFailed holding the cause.
                        state.copy(emailSentState = loading.state.LoadingFailed(action.cause))
                    }
                    is emailconfirm.LoginSuccessEffect -> {
                        // A successful login marks the email as sent.
                        state.copy(emailSentState = loading.state.LoadingSuccess(Unit))
                    }
                    is emailconfirm.LoginCleared,
                    is emailconfirm.LoginNoopEffect,
                    is emailconfirm.LoginReset -> {
                        // Clear, reset and no-op events leave the email state as is.
                        state
                    }
                }
            }
            9 -> {
                val state = first as app.state3.PasswordScreenState
                when (val action = second as app.state3.PasswordEvent) {
                    is app.state3.PasswordTextState -> {
                        // Each text change stores the new text and sets passwordState to
                        // app.state3.ListFooter, replacing any earlier incorrect-password marker.
                        state.copy(passwordText = action.passwordText, passwordState = app.state3.ListFooter)
                    }
                    is app.state3.ErrorState2 -> {
                        // Only passwordState changes; the text and authorizationState are kept.
                        state.copy(passwordState = app.state3.ListHeader)
                    }
                    is app.state3.DisposableState -> {
                        // Starting authorization stores its disposable and sets passwordState to
                        // ListFooter in the same step.
                        state.copy(authorizationState = loading.state.Loading(action.disposable), passwordState = app.state3.ListFooter)
                    }
                    is app.state3.ErrorState -> {
                        // Only these three exception types count as a failed password attempt.
                        when (action.error) {
                            is InvalidPasswordException,
                            is BlockedUserException,
                            is PasswordNumberOfAttemptsExceededException -> {
                                // The counter grows by one per counted error, for example 2 → 3.
                                // The error is also wrapped in IncorrectByThrowable, so the field
                                // can show why the password was rejected.
                                state.copy(
                                    authorizationState = loading.state.LoadingFailed(action.error),
                                    authByPasswordAttemptCounter = state.authByPasswordAttemptCounter + 1,
                                    passwordState = app.state3.IncorrectByThrowable(action.error)
                                )
                            }
                            else -> {
                                // Any other throwable records the failure but leaves the attempt
                                // counter and passwordState unchanged.
                                state.copy(authorizationState = loading.state.LoadingFailed(action.error))
                            }
                        }
                    }
                    is app.state3.IdleState -> {
                        // The idle event changes nothing.
                        state
                    }
                }
            }
            10 -> {
                first as app.news.store.NewsPageState
                // this screen has no actions, so the call cannot complete
                second as Nothing
                // The cast to Nothing always throws, so this value is never returned. Only the
                // state type check on the first cast can fail differently, with
                // ClassCastException.
                la.u_2.d
            }
            11 -> {
                val state = first as app.news.store.NewsPageState
                // this screen has no effects, so the call cannot complete
                second as Nothing
                // Never reached, because the cast to Nothing above always throws.
                state
            }
            12 -> {
                val state = first as app.callbacks.PasswordScreenState
                when (val action = second as app.callbacks.TransferEffect) {
                    is app.callbacks.IdleState -> {
                        // Marks the check as successful and clears timeoutError; the text and
                        // attempt counter are kept.
                        state.copy(checkingPasswordState = loading.state.LoadingSuccess(Unit), timeoutError = false)
                    }
                    is app.callbacks.PasswordTextEvent -> {
                        // New text resets passwordState to UnknownState and marks the check
                        // successful, but leaves timeoutError as it was.
                        state.copy(
                            passwordText = action.passwordText,
                            checkingPasswordState = loading.state.LoadingSuccess(Unit),
                            passwordState = app.callbacks.UnknownState
                        )
                    }
                    is app.callbacks.HiddenState -> {
                        state
                    }
                    is app.callbacks.SubscribedEvent -> {
                        // Starting a check stores its disposable, clears timeoutError and resets
                        // passwordState, so a new attempt begins from a neutral state.
                        state.copy(
                            checkingPasswordState = loading.state.Loading(action.disposable),
                            timeoutError = false,
                            passwordState = app.callbacks.UnknownState
                        )
                    }
                    is app.callbacks.CheckFailedEvent -> {
                        // This failure records the throwable but does not count an attempt or
                        // change passwordState.
                        state.copy(checkingPasswordState = loading.state.LoadingFailed(action.throwable))
                    }
                    is app.callbacks.UnexpectedErrorEvent -> {
                        // Unlike CheckFailedEvent, this branch counts the attempt, for example 0 →
                        // 1, and marks the password incorrect with the throwable.
                        state.copy(
                            checkingPasswordState = loading.state.LoadingFailed(action.throwable),
                            passwordState = app.callbacks.IncorrectByThrowableState(action.throwable),
                            authByPasswordAttemptCounter = state.authByPasswordAttemptCounter + 1
                        )
                    }
                    is app.callbacks.CurrentPasswordEvent -> {
                        // Same fields as the IdleState branch: check successful, timeoutError
                        // cleared.
                        state.copy(checkingPasswordState = loading.state.LoadingSuccess(Unit), timeoutError = false)
                    }
                    is app.callbacks.RetryAfterTimeoutEvent -> {
                        // This is the only branch that sets timeoutError to true; it also stores
                        // the error as a failed check.
                        state.copy(checkingPasswordState = loading.state.LoadingFailed(action.error), timeoutError = true)
                    }
                    is app.callbacks.ErrorState -> {
                        // Only timeoutError is cleared; checkingPasswordState keeps its last
                        // value.
                        state.copy(timeoutError = false)
                    }
                    is app.callbacks.TimeoutEvent,
                    is app.callbacks.KeyState -> {
                        // Timeout and key events do not change the password state.
                        state
                    }
                }
            }
            13 -> {
                val state = first as steps.state.StepsState
                when (second as steps.state.StepsEffect) {
                    is steps.state.RefreshTokenIntent,
                    is steps.state.SetStepTypeAction -> {
                        // Both effects advance the step by one, for example index 2 → 3. allSteps
                        // and idUser are passed their current values, so the copy keeps them
                        // unchanged.
                        state.copy(currentStepIndex = state.currentStepIndex + 1, allSteps = state.allSteps, idUser = state.idUser)
                    }
                    is steps.state.StepsDone,
                    is steps.state.StepsSkip,
                    is steps.state.StepsNoop -> {
                        // Done, skip and no-op leave the current step where it is.
                        state
                    }
                }
            }
            14 -> {
                val state = first as app.timeout.VerificationState
                when (val action = second as app.timeout.CodewordEffect) {
                    is app.timeout.CodewordSubmittedEffect -> {
                        // A submitted codeword is stored, and the loading state is set to null, so
                        // no earlier result remains.
                        state.copy(codeword = action.codeword, checkCodewordLoadingState = null)
                    }
                    is app.timeout.DisposableEffect -> {
                        state.copy(checkCodewordLoadingState = loading.state.Loading(action.disposable))
                    }
                    is app.timeout.ErrorEffect -> {
                        state.copy(checkCodewordLoadingState = loading.state.LoadingFailed(action.cause))
                    }
                    is app.timeout.ResendTimerStartedEffect -> {
                        // The old timer's disposable is passed to com.bumptech.glide.b.M before it
                        // is replaced. Once the copy below runs, the state no longer holds that
                        // reference.
                        com.bumptech.glide.b.M(state.checkCodewordTimeoutState.disposable)
                        // The new disposable and the end time from the action replace the old
                        // ones. remainingSeconds is kept until the next tick.
                        state.copy(
                                checkCodewordTimeoutState = state.checkCodewordTimeoutState.copy(
                                        disposable = action.disposable,
                                        endTime = action.timeoutMillis
                                )
                        )
                    }
                    is app.timeout.CodewordTimerTick -> {
                        // A tick updates only remainingSeconds; the disposable and end time stay
                        // as they are.
                        state.copy(checkCodewordTimeoutState = state.checkCodewordTimeoutState.copy(remainingSeconds = action.remainingSeconds))
                    }
                    is app.timeout.CodewordTimerStop -> {
                        // The current timer disposable is handed to com.bumptech.glide.b.M first.
                        // The next line then sets it to null.
                        com.bumptech.glide.b.M(state.checkCodewordTimeoutState.disposable)
                        // Stopping clears both the check result and the timer's disposable;
                        // endTime and remainingSeconds are kept.
                        state.copy(checkCodewordLoadingState = null, checkCodewordTimeoutState = state.checkCodewordTimeoutState.copy(disposable = null))
                    }
                    is app.timeout.CodewordLoading -> {
                        // This event sets the check state to LoadingSuccess, the same value
                        // TokenReceivedEffect sets.
                        state.copy(checkCodewordLoadingState = loading.state.LoadingSuccess(Unit))
                    }
                    is app.timeout.ResendTimerDisposedEffect -> {
                        // The disposable of this effect is stored as the codeword check's Loading
                        // state, not in the timer state.
                        state.copy(checkCodewordLoadingState = loading.state.Loading(action.disposable))
                    }
                    is app.timeout.FailureEffect -> {
                        // Only the wrong-codeword and timeout exceptions are kept as a visible
                        // failure.
                        when (action.cause) {
                            is WrongCodewordException,
                            is CheckPasswordOrCodewordTimeoutException -> {
                                state.copy(checkCodewordLoadingState = loading.state.LoadingFailed(action.cause))
                            }
                            else -> {
                                // Any other cause resets the check state to null, so no error is
                                // stored for it.
                                state.copy(checkCodewordLoadingState = null)
                            }
                        }
                    }
                    is app.timeout.TokenReceivedEffect -> {
                        // Receiving a token marks the codeword check as successful.
                        state.copy(checkCodewordLoadingState = loading.state.LoadingSuccess(Unit))
                    }
                    is app.timeout.CodewordNoop -> {
                        // The no-op effect returns the state unchanged.
                        state
                    }
                }
            }
            15 -> {
                val state = first as app.root.SessionState
                when (val event = second as app.root.AuthEffect) {
                    is app.root.ProfileLoadedEffect,
                    is app.root.ProfileSavedEffect -> {
                        // Loading or saving the profile sets stopTimeMillis to 0 and
                        // updateSessionStarted to false together.
                        state.copy(stopTimeMillis = 0L, updateSessionStarted = false)
                    }
                    is app.root.ConfirmAction -> {
                        // The request is kept in nextEffectAfterRegistrationOrLogin until
                        // AfterAuthEffect clears it to null.
                        state.copy(nextEffectAfterRegistrationOrLogin = event.request)
                    }
                    is app.root.AfterAuthEffect -> {
                        state.copy(nextEffectAfterRegistrationOrLogin = null)
                    }
                    // CloseAction is matched without is, so the branch compares against that
                    // single object rather than testing a type.
                    app.root.CloseAction -> {
                        // Stores the current wall-clock time in milliseconds, which the profile
                        // branches reset to 0.
                        state.copy(stopTimeMillis = System.currentTimeMillis())
                    }
                    is app.root.BackAction -> {
                        // Only updateSessionStarted is set; OpenAction and the profile effects set
                        // it back to false.
                        state.copy(updateSessionStarted = true)
                    }
                    is app.root.ResetAction -> {
                        // exitStarted stays true until DismissAction or OpenAction resets it.
                        state.copy(exitStarted = true)
                    }
                    is app.root.DismissAction -> {
                        state.copy(exitStarted = false)
                    }
                    is app.root.OpenAction -> {
                        // OpenAction clears both flags in one copy, ending either an update or an
                        // exit in progress.
                        state.copy(updateSessionStarted = false, exitStarted = false)
                    }
                    is app.root.ExportAction,
                    is app.root.ErrorEffect,
                    is app.root.RefreshAction,
                    is app.root.ImportAction,
                    is app.root.CancelAction -> {
                        // Export, error, refresh, import and cancel do not change the session
                        // state.
                        state
                    }
                }
            }
            16 -> {
                val state = first as biometric.auth.BiometricState
                second as biometric.auth.ProfileEffect
                // Every ProfileEffect returns the same state, once both casts succeed.
                state
            }
            17 -> {
                first as er.ReviewState
                second as er.ReviewAction
                // As in kind 6, both arguments are only type-checked, and the result does not
                // depend on them.
                la.u_2.d
            }
            18 -> {
                val state = first as er.ReviewState
                // this screen has no effects, so the call cannot complete
                second as Nothing
                // Never reached, because the cast to Nothing above always throws.
                state
            }
            19 -> {
                val state = first as app.pinauth.PinAuthState
                when (val action = second as app.pinauth.PinAuthAction) {
                    is app.pinauth.SecretWithPinHash -> {
                        // isLoading becomes true here and false only on CancelEffect; an error
                        // does not reset it.
                        state.copy(isLoading = true)
                    }
                    is app.pinauth.PinAuthError -> {
                        // Only errors flagged as generalSecurityError count as a failed PIN
                        // attempt.
                        if (action.generalSecurityError) {
                            // For example, a counter of 0 becomes 1. No other field changes.
                            state.copy(authByPinAttemptCounter = state.authByPinAttemptCounter + 1)
                        }
                        else {
                            // Other PIN errors leave the counter and isLoading as they were.
                            state
                        }
                    }
                    is app.pinauth.CancelEffect -> {
                        state.copy(isLoading = false)
                    }
                    is app.pinauth.EncryptedPinHash -> {
                        // EncryptedPinHash sets biometricAvailable to true, and ResetEffect sets
                        // it back to false.
                        state.copy(biometricAvailable = true)
                    }
                    is app.pinauth.ResetEffect -> {
                        state.copy(biometricAvailable = false)
                    }
                    is app.pinauth.NoOpEffect,
                    is app.pinauth.RetryIdleEffect,
                    is app.pinauth.RetryOtherEffect -> {
                        // These three effects do not touch the PIN state.
                        state
                    }
                }
            }
            20 -> {
                val state = first as pin.setup.PinSetupState
                when (val action = second as pin.setup.ConfirmEffect) {
                    is pin.setup.PinEntered -> {
                        // The entered PIN is stored and the screen moves to ConfirmKind.CONFIRM;
                        // errorIsVisible keeps its value.
                        state.copy(pin = action.pin, screenState = pin.setup.ConfirmKind.CONFIRM)
                    }
                    // ConfirmNoop is matched as a single object, without is.
                    pin.setup.ConfirmNoop -> {
                        // Shows the error; no branch of this kind sets errorIsVisible back to
                        // false.
                        state.copy(errorIsVisible = true)
                    }
                    is pin.setup.ConfirmClose,
                    is pin.setup.ConfirmNone,
                    is pin.setup.ConfirmOpen,
                    is pin.setup.BiometricPinSetup -> {
                        // Close, none, open and biometric setup effects keep the state.
                        state
                    }
                }
            }
            21 -> {
                // The state is only type-checked; neither action's result uses it.
                first as feature.wish.BalanceState
                when (second as feature.wish.BalanceAction) {
                    is feature.wish.BalanceRefresh -> {
                        // Refresh returns Observable.just(BalanceEmpty) at once, with no timer.
                        Observable.just(feature.wish.BalanceEmpty)
                    }
                    is feature.wish.BalanceLoad -> {
                        // emits the mapped result once after a 2.5 s timer, delivered on the main thread
                        val timer = z9.k_2.timer(2500L, TimeUnit.MILLISECONDS)
                        // Wraps feature.wish.WishMapper together with the number 6 for the chain
                        // below.
                        val mapper = app.selfemployed.MapperFunction(feature.wish.WishMapper, 6)
                        // The chain is built and returned to the caller; this method does not
                        // subscribe to it.
                        la.p0_2(timer, mapper, 0)
                                .r(Schedulers.io())
                                .n(AndroidSchedulers.mainThread())
                    }
                }
            }
            else -> {
                // The else branch runs for every kind other than 0..21.
                val state = first as feature.wish.BalanceState
                when (second as feature.wish.BalanceEffect) {
                    is feature.wish.BalanceEmpty,
                    is feature.wish.BalanceLoaded -> {
                        // Both balance effects return the state unchanged, so this reducer's
                        // output always equals its input once the casts succeed.
                        state
                    }
                }
            }
        }
    }
}
