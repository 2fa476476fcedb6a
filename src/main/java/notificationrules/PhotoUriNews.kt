/*
 * Carries the photo Uri that the news publisher takes from the state on a download request.
 */
package notificationrules

import android.net.Uri

class PhotoUriNews : NotificationRulesNews {

    constructor(photoUri: Uri) {
        this.photoUri = photoUri
    }

    val photoUri: Uri
}
