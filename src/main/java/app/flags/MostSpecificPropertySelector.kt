/*
 * Identity function object that returns the given PropertyDescriptor unchanged, for use as a
 * selector.
 */
package app.flags

import dc.PropertyDescriptor

object MostSpecificPropertySelector : (PropertyDescriptor) -> PropertyDescriptor {
    override fun invoke(selection: PropertyDescriptor): PropertyDescriptor {
        return selection
    }
}
