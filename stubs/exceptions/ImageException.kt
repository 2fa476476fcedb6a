/*
 * Stand-in for EasyImageException (pl.aprilapps:easyimage, which no registry here serves), under
 * the name the file selector gives it: picking a file failed. See media.ImagePickerSession.
 */
package exceptions

class ImageException(message: String, cause: Throwable? = null) : Exception(message, cause)
