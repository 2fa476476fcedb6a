package app.banner

/**
 * What a banner tells of; it picks the banner's background colour (an error is on the theme's
 * error background).
 */
enum class BannerType {
    ERROR,
}
