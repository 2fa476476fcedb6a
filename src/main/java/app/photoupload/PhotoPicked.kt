package app.photoupload

import android.net.Uri

class PhotoPicked(val photoUri: Uri) : FileSelectorNuEvent()
