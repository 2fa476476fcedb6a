/*
 * List entry for a banner: title, subtitle, link, icon link, optional badge count.
 */
package app.registration2

class BannerItem(
    val title: String,
    val subtitle: String,
    val link: String,
    val badgeCount: Int?,
    val iconLink: String
) : ListItem()
