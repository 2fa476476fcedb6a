package app.exec

import hg.h_2
import kg.i_2
import kg.l_2
import kg.o_2
import kg.q_2
import kg.s_2
import app.body.a0_2

interface LogApi {
    /**
     * appId fills the {appId} part of the path.
     */
    @l_2
    @o_2("/api/mobilelogs-service/logs/{appId}")
    fun uploadLogs(
        @s_2("appId")
        appId: String,
        @i_2("X-Token")
        token: String,
        @q_2
        files: a0_2
    ): h_2<Unit>
}
