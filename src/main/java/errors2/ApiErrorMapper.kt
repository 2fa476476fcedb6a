/*
 * Turns a failed API call into a typed exception picked by the integer errorCode given at
 * construction. The same code also picks the name passed to BaseApiErrorMapper through
 * errorNameOf. buildException ignores the body and delegates to mapApiException, so the result
 * depends only on errorCode and the ApiHttpException. For example, ApiErrorMapper(7) is named
 * "Duplicate" and returns FnsDuplicateCheckException built from the call's message, traceId and
 * the original exception.
 */
package errors2

import errors.BaseApiErrorMapper
import ru.selnotix.core.network.exceptions.ApiHttpException
import ru.mirorio.network.exceptions.fns.FnsInternalException
import ru.mirorio.network.exceptions.fns.FnsPartnerDenyException
import ru.mirorio.network.exceptions.fns.PermissionNotGrantedException
import ru.mirorio.network.exceptions.fns.TaxpayerUnregisteredException
import ru.mirorio.network.exceptions.fns.ValidationErrorException
import ru.mirorio.onboarding.repository.exception.BadSelfEmployedStatus
import ru.mirorio.onboarding.repository.exception.BicAndBankAccountMismatch
import ru.mirorio.onboarding.repository.exception.FnsDuplicateCheckException
import ru.mirorio.onboarding.repository.exception.FnsInvalidCustomerDescriptionCheckException
import ru.mirorio.onboarding.repository.exception.FnsInvalidHashCheckException
import ru.mirorio.onboarding.repository.exception.FnsOtherUnregistrationException
import ru.mirorio.onboarding.repository.exception.FnsTaxpayerAlreadyUnregistredException
import ru.mirorio.onboarding.repository.exception.FnsTempRegistrationException
import ru.mirorio.onboarding.repository.exception.InvalidBankAccount
import ru.mirorio.onboarding.repository.exception.InvalidBic
import ru.mirorio.onboarding.repository.exception.NonIndividualBankAccount
import ru.mirorio.onboarding.repository.exception.PartnerCodeNotFound
import ru.mirorio.sso.exception.BlockedUserException
import ru.mirorio.sso.exception.CodeExpiredException
import ru.mirorio.sso.exception.InvalidCodeException
import ru.mirorio.sso.exception.InvalidPhoneException
import ru.mirorio.sso.exceptions.AccountIsBlockedException
import ru.mirorio.sso.exceptions.EmailAlreadyUsedByAnotherUserException
import ru.mirorio.sso.exceptions.EmailValidationException
import ru.mirorio.sso.exceptions.InvalidPasswordException

/**
 * errorNameOf lives in the companion because the superclass constructor argument is evaluated
 * before this instance exists, so no instance member can be used there.
 */
class ApiErrorMapper(private val errorCode: Int) : BaseApiErrorMapper<Void>(errorNameOf(errorCode), 1) {

    companion object {
        // Error name handed to the base mapper; unknown codes fall back to "FnsInternal".
        private fun errorNameOf(code: Int): String =
            when (code) {
                // Code 0 has no entry, so it gets the fallback name, which lines up with
                // FnsInternalException for code 0 below.
                1 -> "PartnerDeny"
                2 -> "PermissionNotGranted"
                3 -> "TaxpayerUnregistered"
                4 -> "ValidationError"
                5 -> "BadSelfEmployedStatus"
                6 -> "BicAndBankAccountMismatch"
                7 -> "Duplicate"
                8 -> "InvalidCustomerDescription"
                9 -> "InvalidHash"
                10 -> "Other"
                11 -> "TaxpayerAlreadyUnregistred"
                12 -> "TempRegistration"
                13 -> "InvalidBankAccount"
                14 -> "InvalidBic"
                15 -> "NonIndividualBankAccount"
                16 -> "PartnerCodeNotFound"
                17 -> "BlockedUser"
                18 -> "CodeExpired"
                19 -> "InvalidCode"
                // Code 20 is named NeedMobilePhoneNumber here but mapped to InvalidPhoneException
                // below.
                20 -> "NeedMobilePhoneNumber"
                21 -> "AccountIsBlocked"
                22 -> "EmailAlreadyUsedByAnotherUser"
                23 -> "Validation"
                24 -> "InvalidPassword"
                else -> "FnsInternal"
            }
    }

    /**
     * With Void as the body type the body can only be null, so just the exception itself feeds the
     * mapping.
     */
    override fun buildException(apiException: ApiHttpException, body: Void?): Throwable =
        mapApiException(apiException)

    fun mapApiException(apiException: ApiHttpException): Throwable {
        // Branches pass the ApiHttpException's message and the ApiHttpException itself as the last
        // argument, so the original error stays reachable from the result.
        return when (errorCode) {
            // Codes 0 to 4 build the network FNS exceptions, which also carry traceId.
            0 -> FnsInternalException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            1 -> FnsPartnerDenyException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            2 -> PermissionNotGrantedException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            3 -> TaxpayerUnregisteredException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            4 -> ValidationErrorException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            // Codes 5 and 6, like 13 to 16, build onboarding exceptions from the message and
            // original exception only, without traceId.
            5 -> BadSelfEmployedStatus(
                apiException.message,
                apiException
            )
            6 -> BicAndBankAccountMismatch(
                apiException.message,
                apiException
            )
            // Codes 7 to 12 are onboarding FNS checks and keep traceId.
            7 -> FnsDuplicateCheckException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            8 -> FnsInvalidCustomerDescriptionCheckException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            9 -> FnsInvalidHashCheckException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            10 -> FnsOtherUnregistrationException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            11 -> FnsTaxpayerAlreadyUnregistredException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            12 -> FnsTempRegistrationException(
                apiException.message,
                apiException.traceId,
                apiException,
            )
            13 -> InvalidBankAccount(
                apiException.message,
                apiException
            )
            14 -> InvalidBic(
                apiException.message,
                apiException
            )
            15 -> NonIndividualBankAccount(
                apiException.message,
                apiException
            )
            16 -> PartnerCodeNotFound(
                apiException.message,
                apiException
            )
            // Codes 17 to 20 build sso exceptions from the message and original exception.
            17 -> BlockedUserException(
                apiException.message,
                apiException
            )
            18 -> CodeExpiredException(
                apiException.message,
                apiException
            )
            19 -> InvalidCodeException(
                apiException.message,
                apiException
            )
            20 -> InvalidPhoneException(
                apiException.message,
                apiException
            )
            // Built with no arguments, so for code 21 the message, traceId and original exception
            // are not attached.
            21 -> AccountIsBlockedException()
            22 -> EmailAlreadyUsedByAnotherUserException(
                apiException.message,
                apiException
            )
            // Code 23, named Validation above, maps to EmailValidationException; anything not
            // matched, including 24, negatives and codes above 24, falls to
            // InvalidPasswordException after this branch.
            23 -> EmailValidationException(
                apiException.message,
                apiException
            )
            else -> InvalidPasswordException(
                apiException.message,
                apiException
            )
        }
    }
}
