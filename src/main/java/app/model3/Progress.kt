/*
 * A FileDownload event carrying progress as a Float percent; as a data class it compares by that
 * value.
 */
package app.model3

data class Progress(
    val percent: Float
) : FileDownload()
