/*
 * Compares values in one of three ways chosen by kind: FilterItems by their order, any pair
 * through a two-argument delegate, or Kotlin types by the string form of a selector's result.
 */
package app.util

import app.filter.FilterItem
import app.text.TextPatterns
import java.util.Comparator
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class KindComparator(
  val delegate: Any,
  val kind: Int
) : Comparator<Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun compare(o1: Any?, o2: Any?): Int {
    return when (kind) {
      1 -> {
        (o1 as FilterItem)
        (o2 as FilterItem)
        // compareValues ranks a null order before any non-null one.
        val c1 = compareValues(o1.order, o2.order)
        c1
      }
      2 -> {
        val f2 = delegate as Function2<Any?, Any?, Number>
        TextPatterns.pattern
        // The delegate's Number is truncated by toInt, so a result of 0.7 counts as equal.
        val c2 = f2.invoke(o1, o2).toInt()
        c2
      }
      else -> {
        // Orders types by the string form of the selector's result
        (o1 as kotlin.reflect.jvm.internal.impl.types.KotlinType)
        (o2 as kotlin.reflect.jvm.internal.impl.types.KotlinType)
        val f0 = delegate as Function1<kotlin.reflect.jvm.internal.impl.types.KotlinType, Any?>
        // The strings are compared lexicographically, so "Int" sorts before "String".
        val c0 = compareValues(f0(o1).toString(), f0(o2).toString())
        c0
      }
    }
  }
}
