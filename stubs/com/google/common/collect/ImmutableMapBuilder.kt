/*
 * Stand-in for Guava's ImmutableMap.Builder as the shrunk multimap builder in s2_2 uses it: puts
 * in insertion order, then a read-only map.
 */
package com.google.common.collect

import java.util.Collections

class ImmutableMapBuilder(expectedSize: Int) {
    private val entries = LinkedHashMap<Any?, Any?>(maxOf(expectedSize, 0) * 4 / 3 + 1)

    /** Adds one entry; a null key or value, or a key put twice, throws as Guava's builder does. */
    fun put(key: Any?, value: Any?): ImmutableMapBuilder {
        EntryPreconditions.checkEntryNotNull(key, value)
        if (entries.containsKey(key)) {
            throw IllegalArgumentException("Multiple entries with same key: $key=$value and $key=${entries[key]}")
        }
        entries[key] = value
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <V> build(): Map<Any?, V> = Collections.unmodifiableMap(LinkedHashMap(entries)) as Map<Any?, V>
}
