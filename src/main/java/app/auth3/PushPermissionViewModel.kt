package app.auth3

/**
 * What the push permission prompt shows. The prompt's title, reasons and buttons are fixed, so
 * there is one model: [initial].
 */
class PushPermissionViewModel private constructor() {

    companion object {
        /** The prompt as it is always shown. */
        val initial = PushPermissionViewModel()
    }
}
