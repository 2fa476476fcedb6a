package network.result

import com.squareup.moshi.Json

/**
 * The kind of a chat attachment, as the chat server's `file_type` names it. A kind this build does
 * not know decodes as [Unknown] (JsonAdapterProvider registers it as the fallback), and so does an
 * attachment the app builds itself before the server has typed it.
 */
enum class FileType {
    @Json(name = "image")
    Image,

    @Json(name = "audio")
    Audio,

    @Json(name = "video")
    Video,

    @Json(name = "file")
    File,

    Unknown,
}
