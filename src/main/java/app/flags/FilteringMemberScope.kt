/*
 * Each lookup override passes the superclass result, together with one of the identity selector
 * objects, to c_2.T and returns what that call gives back. getWorkerScope returns the scope given
 * to the constructor.
 */
package app.flags

import ac.Selection
import ic.LookupLocation
import zc.Name

// Reduces each overridable group of the worker scope's members to its most specific member
class FilteringMemberScope(private val workerScope: Scope) : AbstractMemberScope() {

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<Any> =
        com.bumptech.glide.c_2.T(super.getContributedVariables(name, location), MostSpecificClassifierSelector)

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean) =
        super.getContributedDescriptors(kindFilter, nameFilter)
            .partition { it is Selection }
            .let { (selectionDescriptors, others) ->
                others + com.bumptech.glide.c_2.T(selectionDescriptors, MostSpecificFunctionSelector)
            }

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<Any> =
        com.bumptech.glide.c_2.T(super.getContributedFunctions(name, location), MostSpecificPropertySelector)

    override fun getWorkerScope(): Scope = workerScope
}
