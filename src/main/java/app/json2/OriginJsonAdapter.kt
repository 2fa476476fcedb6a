package app.json2

import x8.a_2
import x8.l_2
import x8.p_2
import x8.u_2

class OriginJsonAdapter(
    private val originAdapter: l_2,
    private val stringAdapter: l_2
) : l_2() {
    companion object {
        @JvmField
        val FACTORY: a_2 = a_2(6)
    }

    /**
     * Reads a nullable string, then lets originAdapter.a convert it.
     */
    override fun b(reader: p_2): Any {
        val str = this.stringAdapter.b(reader) as String?
        return this.originAdapter.a(str)
    }

    /**
     * Reverse of b: originAdapter.f yields the string that gets written.
     */
    override fun g(writer: u_2, value: Any?) {
        val str = this.originAdapter.f(value)
        this.stringAdapter.g(writer, str)
    }
}
