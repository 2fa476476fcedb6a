/*
 * Stand-in for Guava's CollectSpliterators flat-map spliterator as R8 shrank it: o0_2 is
 * FlatMapSpliterator.Factory and r0_2 is FlatMapSpliteratorOfObject, a spliterator over the
 * elements of the spliterators that a function makes from each element of another spliterator.
 */
package com.google.common.collect

import java.util.Spliterator
import java.util.function.Consumer
import java.util.function.Function

/** Makes the spliterator for one part after a split (Guava's FlatMapSpliterator.Factory). */
interface o0_2 {
    fun a(first: Spliterator<*>?, second: Spliterator<*>?, function: Function<*, *>?, characteristics: Int, size: Long): r0_2
}

/**
 * Walks [prefix] (the spliterator of the element in hand, if any), then each spliterator that
 * [function] makes from the next element of [from]; [estimatedSize] is Long.MAX_VALUE when unknown.
 */
class r0_2(
    private var prefix: Spliterator<*>?,
    private val from: Spliterator<*>?,
    function: Function<*, *>?,
    private var characteristics: Int,
    private var estimatedSize: Long,
) : Spliterator<Any?> {

    @Suppress("UNCHECKED_CAST")
    private val function = function as Function<Any?, Spliterator<Any?>?>

    @Suppress("UNCHECKED_CAST")
    override fun tryAdvance(action: Consumer<in Any?>): Boolean {
        while (true) {
            val current = prefix as Spliterator<Any?>?
            if (current != null && current.tryAdvance(action)) {
                if (estimatedSize != Long.MAX_VALUE) {
                    estimatedSize--
                }
                return true
            }
            prefix = null
            if (!(from as Spliterator<Any?>).tryAdvance { element -> prefix = function.apply(element) }) {
                return false
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun forEachRemaining(action: Consumer<in Any?>) {
        (prefix as Spliterator<Any?>?)?.forEachRemaining(action)
        prefix = null
        (from as Spliterator<Any?>).forEachRemaining { element -> function.apply(element)?.forEachRemaining(action) }
        estimatedSize = 0
    }

    /**
     * Splits [from] when it can, handing the element in hand to the first part; otherwise hands
     * off the element in hand alone.
     */
    override fun trySplit(): Spliterator<Any?>? {
        val fromSplit = from!!.trySplit()
        if (fromSplit != null) {
            val splitCharacteristics = characteristics and Spliterator.SIZED.inv()
            var splitSize = estimateSize()
            if (splitSize < Long.MAX_VALUE) {
                splitSize /= 2
                estimatedSize -= splitSize
                characteristics = splitCharacteristics
            }
            val result = r0_2(prefix, fromSplit, function, splitCharacteristics, splitSize)
            prefix = null
            return result
        }
        val current = prefix ?: return null
        prefix = null
        @Suppress("UNCHECKED_CAST")
        return current as Spliterator<Any?>
    }

    override fun estimateSize(): Long {
        prefix?.let { estimatedSize = maxOf(estimatedSize, it.estimateSize()) }
        return maxOf(estimatedSize, 0)
    }

    override fun characteristics(): Int = characteristics
}
