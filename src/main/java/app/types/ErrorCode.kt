package app.types

/**
 * A product of the self-employed showcase, by the [code] the self-employed service gives it (a
 * product's `code`); [iconName] names its picture at the glyph service. A code the app does not
 * know is [UNKNOWN].
 */
enum class ErrorCode(val code: String, val iconName: String) {
    /** The VSK insurance product (a push may ask the dashboard to open its appeal). */
    VSK("VSK", "shield"),

    /** The Yandex Eats partner product. */
    YANDEX_EATS("YandexEats", "yandex_eats"),
    UNKNOWN("", "");
}
