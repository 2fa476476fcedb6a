/*
 * Stand-in for Guava's ImmutableMultimap and ImmutableListMultimap as R8 shrank them into the app
 * (f2_2, s1_2, y0_2, q1_2, g4_2): what the multimap builder in s2_2 (kind 1) builds. Guava's
 * collect classes are not on the app's class path, so these hand on to java.util's read-only views.
 */
package com.google.common.collect

import java.util.Collections

/**
 * A read-only multimap (Guava's ImmutableMultimap): each key maps to a non-empty list of values,
 * and [size] counts the values under all keys.
 */
abstract class f2_2(
    @JvmField val map: Map<Any?, List<Any?>>,
    @JvmField val size: Int,
) {
    /** The values under [key], or an empty list for a key that is absent. */
    fun get(key: Any?): List<Any?> = map[key] ?: emptyList()

    fun keySet(): Set<Any?> = map.keys

    fun asMap(): Map<Any?, List<Any?>> = map

    fun isEmpty(): Boolean = size == 0

    override fun equals(other: Any?): Boolean = other is f2_2 && other.map == map

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}

/** Guava's ImmutableListMultimap: keys keep their insertion order, values their list order. */
open class s1_2(map: Map<Any?, List<Any?>>, size: Int) : f2_2(map, size)

/** Guava's EmptyImmutableListMultimap: [x] is the one empty multimap shared by every builder. */
object y0_2 {
    @JvmField
    val x: s1_2 = s1_2(Collections.emptyMap(), 0)
}

/** Guava's ImmutableList factory: [t] is copyOf. */
object q1_2 {
    /** A read-only copy of [collection]; Guava's lists hold no nulls, so a null element throws. */
    @JvmStatic
    fun t(collection: Collection<*>): List<Any?> {
        for (element in collection) {
            if (element == null) {
                throw NullPointerException("at index " + collection.indexOf(null))
            }
        }
        return Collections.unmodifiableList(ArrayList<Any?>(collection))
    }
}

/**
 * Guava's Platform, whose instance [a] the multimap builder touches before it makes its map: the
 * builder's map keeps insertion order ([newLinkedHashMap]).
 */
class g4_2 private constructor() {
    fun newLinkedHashMap(): MutableMap<Any?, Any?> = LinkedHashMap()

    companion object {
        @JvmField
        val a: g4_2 = g4_2()
    }
}
