/*
 * A Moshi JSON qualifier, kept at runtime so adapter lookup can match it.
 */
package ru.selnotix.library.data.model.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Stringify
