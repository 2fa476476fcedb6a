package codeword

import io.reactivex.disposables.Disposable

/** The typed [codeword] and what its check found. */
class CodewordChecked(val codeword: String, val validationResult: CodewordValidation) : Effect()

/** The typed [hint] and what its check found. */
class HintChecked(val hint: String, val hintResult: HintValidation) : Effect()

/** A send refused before it left: what the codeword's and the hint's checks found. */
class ValidationFailed(val codewordResult: CodewordValidation, val hintResult: HintValidation) : Effect()

/** The codeword is on its way to the server; [disposable] stops the request. */
class SubscriptionEffect(val disposable: Disposable) : Effect()

/** The server did not take the codeword. */
class ErrorEffect(val cause: Throwable) : Effect()
