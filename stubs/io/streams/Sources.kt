// Stand-in for okio's InputStream.source() as the app's callers name it (io.streams.Sources.source):
// hands on to okio.
package io.streams

import java.io.InputStream
import okio.Source
import okio.source

object Sources {

    /** An okio [Source] reading [input]; closing the source closes the stream. */
    @JvmStatic
    fun source(input: InputStream): Source = input.source()
}
