/*
 * Stand-in for Kotlin's empty list (kotlin.collections.EmptyList) as R8 renamed it: za.o0_2, whose
 * instance is d. Hands on to Kotlin's own emptyList().
 */
package za

object o0_2 {
    @JvmField
    val d: List<Nothing> = emptyList()
}
