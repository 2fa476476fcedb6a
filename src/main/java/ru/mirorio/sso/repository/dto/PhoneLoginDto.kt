package ru.mirorio.sso.repository.dto

import moshi.Json
import moshi.JsonClass

/**
 * Plain class, not a data class. Equality is by reference and there is no copy().
 */
@JsonClass(generateAdapter = true)
public class PhoneLoginDto (
    @Json(name = "confirmToken")
    public val confirmToken: String,
    @Json(name = "codeTtlMs")
    public val codeTtlMs: Long,
)
