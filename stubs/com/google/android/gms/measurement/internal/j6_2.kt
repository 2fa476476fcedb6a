// Stand-in for a shrunk helper class that the first commit names com.google.android.gms.measurement.internal.j6_2
// (no gms class has that name): the List<T> type that Moshi adapters ask for, and stream copying.
package com.google.android.gms.measurement.internal

import com.squareup.moshi.Types
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type

object j6_2 {

    /** The type List<[elementType]>, for Moshi's adapter lookup. */
    @JvmStatic
    fun y(elementType: Type): Type = Types.newParameterizedType(List::class.java, elementType)

    /** Copies [input] to [output] through a buffer of [bufferSize] bytes; returns the bytes copied. */
    @JvmStatic
    fun l(input: InputStream, output: OutputStream, bufferSize: Int): Long = input.copyTo(output, bufferSize)

    /** Copies [input] to [output]; returns the bytes copied. */
    @JvmStatic
    fun m(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
