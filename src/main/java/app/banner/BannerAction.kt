/*
 * Holds a banner button's label and listener, with a style fixed to primary.
 */
package app.banner

import app.banner.BannerActionListener as FirebaseAdapter

class BannerAction(val text: String, val listener: FirebaseAdapter) {

    val actionType = ButtonStyle.PRIMARY
}
