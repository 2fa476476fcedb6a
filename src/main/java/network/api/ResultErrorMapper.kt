/*
 * Holds shared function values that the repositories apply to responses and errors. A few read a
 * value out of a response DTO, and most turn a Throwable into another error. Each error function
 * calls tryMap on the throwable with a block that registers mappers through addThrowableMapper.
 * What a throwable becomes depends on tryMap and on those mappers. None of these values keep
 * state, so callers can share them.
 */
package network.api

import app.errors.DocNotFoundMapper
import app.errors.DocPackageNotFoundMapper
import app.errors.SelfEmployedNotFoundMapper
import app.errors.UnknownDocTypeMapper
import app.errors.ValidationMapper
import banking.DocModel
import documents.DocLoadStatus
import errors.addThrowableMapper
import errors.tryMap
import errors2.ApiErrorMapper
import account.BusinessActivityType
import ru.mirorio.network.exceptions.ApiHttpToCodewordMapper
import ru.mirorio.network.exceptions.InvalidCodewordException
import ru.mirorio.onboarding.ribs.repository.dto.PromoCodeResponseDto
import ru.mirorio.onboarding.ribs.repository.dto.SelfEmployedProfileResponseDto

/**
 * Returns value.partnerName from the promo code check response as the id string.
 */
internal val PROMO_CODE_ID_EXTRACTOR: (PromoCodeResponseDto) -> String = { it.value.partnerName } // берет из значения promocode id

/**
 * Registers a single ApiHttpToCodewordMapper named "InvalidCodeword", passing
 * InvalidCodewordException.Data as the class of the error's data.
 */
internal val INVALID_CODEWORD_MAPPER: (Throwable) -> Throwable = {
	it.tryMap {
		addThrowableMapper(
			ApiHttpToCodewordMapper("InvalidCodeword", 1, InvalidCodewordException.Data::class.java)
		)
	}
}

/**
 * Converts the profile's value.status into a BusinessActivityType through
 * BusinessActivityType.fromCode.
 */
internal val SELF_EMPLOYED_PROFILE_MAPPER: (SelfEmployedProfileResponseDto) -> BusinessActivityType =
	{ BusinessActivityType.fromCode(it.value.status) }

internal val SELF_EMPLOYED_NOT_FOUND_MAPPER: (Throwable) -> Throwable = { throwable ->
	throwable.tryMap {
		addThrowableMapper(SelfEmployedNotFoundMapper("SelfEmployedNotFound", 1))
	}
}

/**
 * ADDRESS_ERROR_MAPPER, BANK_ERROR_MAPPER and COMPANY_ERROR_MAPPER each register the same single
 * ApiErrorMapper(16), so they give identical results, and editing one leaves the other two
 * unchanged.
 */
internal val ADDRESS_ERROR_MAPPER: (Throwable) -> Throwable =
	{ throwable -> throwable.tryMap { addThrowableMapper(ApiErrorMapper(16)) } }

internal val BANK_ERROR_MAPPER: (Throwable) -> Throwable =
	{ throwable -> throwable.tryMap { addThrowableMapper(ApiErrorMapper(16)) } }

internal val COMPANY_ERROR_MAPPER: (Throwable) -> Throwable =
	{ throwable -> throwable.tryMap { addThrowableMapper(ApiErrorMapper(16)) } }

/**
 * Registers ApiErrorMapper instances with 3, 2 and 0, in that order. ONBOARD_ERROR_MAPPER
 * registers these same three too.
 */
internal val CITIZENSHIP_ERROR_MAPPER: (Throwable) -> Throwable = { throwable ->
	throwable.tryMap {
		addThrowableMapper(ApiErrorMapper(3))
		addThrowableMapper(ApiErrorMapper(2))
		addThrowableMapper(ApiErrorMapper(0))
	}
}

/**
 * Registers the same five arguments as BANK_ACCOUNT_ERROR_MAPPER (15, 5, 13, 14, 6), but in a
 * different order.
 */
internal val PERMISSIONS_ERROR_MAPPER: (Throwable) -> Throwable = {
	it.tryMap {
		addThrowableMapper(ApiErrorMapper(15))
		addThrowableMapper(ApiErrorMapper(5))
		addThrowableMapper(ApiErrorMapper(13))
		addThrowableMapper(ApiErrorMapper(14))
		addThrowableMapper(ApiErrorMapper(6))
	}
}

/**
 * Registers eight mappers: the three from CITIZENSHIP_ERROR_MAPPER plus 4, 1, 11, 12 and 10.
 */
internal val ONBOARD_ERROR_MAPPER: (Throwable) -> Throwable = { throwable ->
	throwable.tryMap {
		addThrowableMapper(ApiErrorMapper(3))
		addThrowableMapper(ApiErrorMapper(2))
		addThrowableMapper(ApiErrorMapper(4))
		addThrowableMapper(ApiErrorMapper(0))
		addThrowableMapper(ApiErrorMapper(1))
		addThrowableMapper(ApiErrorMapper(11))
		addThrowableMapper(ApiErrorMapper(12))
		addThrowableMapper(ApiErrorMapper(10))
	}
}

/**
 * Registers the same argument set as PERMISSIONS_ERROR_MAPPER, starting with 6 instead of ending
 * with it.
 */
internal val BANK_ACCOUNT_ERROR_MAPPER: (Throwable) -> Throwable = { throwable ->
	throwable.tryMap {
		addThrowableMapper(ApiErrorMapper(6))
		addThrowableMapper(ApiErrorMapper(15))
		addThrowableMapper(ApiErrorMapper(5))
		addThrowableMapper(ApiErrorMapper(13))
		addThrowableMapper(ApiErrorMapper(14))
	}
}

/**
 * Registers only DocPackageNotFoundMapper. FINAL_ERROR_MAPPER registers it too, among three
 * others.
 */
internal val DEFAULT_ERROR_MAPPER: (Throwable) -> Throwable = { throwable ->
	throwable.tryMap {
		addThrowableMapper(DocPackageNotFoundMapper())
	}
}

/**
 * Registers four document-related mappers: validation, missing package, missing document and
 * unknown document type.
 */
internal val FINAL_ERROR_MAPPER: (Throwable) -> Throwable = { throwable ->
	throwable.tryMap {
		addThrowableMapper(ValidationMapper("ValidationException", 1))
		addThrowableMapper(DocPackageNotFoundMapper())
		addThrowableMapper(DocNotFoundMapper("DocNotFound", 1))
		addThrowableMapper(UnknownDocTypeMapper("UnknownDocType", 1))
	}
}

// true when none of the filtered documents is still waiting to be loaded
internal val DOCS_LOADED_CHECKER: (List<DocModel>) -> Boolean = { docModelList ->
	docModelList.filter { it.isRequired }.none { it.status == DocLoadStatus.WAIT_FOR_LOAD }
}
