/*
 * Holds the string "confirmToken" and the Long "codeTtlMs" values of a phone login JSON object.
 */
package ru.mirorio.sso.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PhoneLoginDto (
    @Json(name = "confirmToken")
    public val confirmToken: String,
    @Json(name = "codeTtlMs")
    public val codeTtlMs: Long,
)
