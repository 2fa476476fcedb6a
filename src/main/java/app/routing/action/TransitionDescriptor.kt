/*
 * A move between two states that draws an id from a shared generator when it is built, and that id
 * takes part in equality and hashing.
 */
package app.routing.action

import ids.IdGenerator

class TransitionDescriptor(val from: Any?, val to: Any?) {
   companion object {
      /**
       * Its null states also get an id, drawn when the companion is first loaded.
       */
      @JvmField
      val EMPTY = TransitionDescriptor(null, null)
   }

   val id: Int = IdGenerator.default.next()

   /**
    * True when other ends where this starts and this does not go back: this B to C after other A
    * to B is true, but B to A after A to B is false.
    */
   fun isFollowedBy(other: TransitionDescriptor) = from == other.to && to != other.from
   fun isInverseOf(other: TransitionDescriptor) = from == other.to && to == other.from

   // The generated id takes part in equality, so two descriptors with the same states still differ.
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TransitionDescriptor) return false
      return id == other.id && from == other.from && to == other.to
   }

   override fun hashCode(): Int {
      // Id, then from, then to are folded with factor 31, and a null state counts as 0.
      var result = id * 31 + (from?.hashCode() ?: 0)
      result = result * 31 + (to?.hashCode() ?: 0)
      return result
   }

   override fun toString() = "TransitionDescriptor(id=$id, from=$from, to=$to)"
}
