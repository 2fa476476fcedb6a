package errors

/**
 * A [BaseApiErrorMapper] whose builders take the parsed data untyped; most mappers need no data
 * and use the two-argument constructor.
 */
abstract class ApiErrorMapper(
    type: String,
    mode: Int,
    adapterClass: Class<*>?,
) : BaseApiErrorMapper<Any>(type, mode, adapterClass) {

    /**
     * Any mode other than 1 is stored as 0, so only 0 or 1 reach the primary constructor from
     * here, and no adapter class is set.
     */
    constructor(type: String, mode: Int) : this(type, if (mode != 1) 0 else 1, null)
}
