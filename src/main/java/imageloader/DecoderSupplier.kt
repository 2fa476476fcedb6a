package imageloader

import app.body.d0_2

/**
 * Returns a new d0_2 on each call; the companion holds the single shared supplier.
 */
class DecoderSupplier private constructor() : () -> d0_2 {
    override fun invoke(): d0_2 {
        return d0_2()
    }

    companion object {
        val instance = DecoderSupplier()
    }
}
