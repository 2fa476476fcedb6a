/*
 * SizeResolver that always returns the size given to its constructor; two resolvers are equal when
 * their sizes are equal.
 */
package app.image.size

class FixedSizeResolver(private val size: Size2): SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedSizeResolver) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
