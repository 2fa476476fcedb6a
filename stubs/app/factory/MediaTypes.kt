// Stand-in for OkHttp's media-type and multipart helpers as the app's callers name them
// (app.factory.MediaTypes): String.toMediaTypeOrNull (also named parse) and MultipartBody.Part.createFormData.
package app.factory

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object MediaTypes {

    /** The media type [type] names, or null when it is no valid media type. */
    @JvmStatic
    fun mediaTypeOf(type: String): MediaType? = type.toMediaTypeOrNull()

    /** The media type [type] names, or null when it is no valid media type (OkHttp's MediaType.parse). */
    @JvmStatic
    fun parse(type: String): MediaType? = type.toMediaTypeOrNull()

    /** The same as [parse]; the request bodies name it so. */
    @JvmStatic
    fun parseOrNull(type: String): MediaType? = type.toMediaTypeOrNull()

    /** A form-data part named [name], sent as file [filename] when that is given. */
    /** The same as [formDataPart]; the document upload names it so. */
    @JvmStatic
    fun createPart(name: String, filename: String?, body: RequestBody): MultipartBody.Part = formDataPart(name, filename, body)

    @JvmStatic
    fun formDataPart(name: String, filename: String?, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, filename, body)
}
