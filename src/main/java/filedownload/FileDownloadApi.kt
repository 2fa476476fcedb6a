package filedownload

import hg.v0_2
import kg.f_2
import kg.g_2
import kg.w_2
import kg.y_2
import app.body.o0_2
import z9.a_2
import z9.k_2

interface FileDownloadApi {

    @g_2
    fun deleteFile(@y_2 url: String): k_2<v0_2<Void>>

    @f_2
    @w_2
    fun getFileInfo(@y_2 url: String): k_2<v0_2<o0_2>>

    @f_2
    fun downloadFile(@y_2 url: String): a_2
}
