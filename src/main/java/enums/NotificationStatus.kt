package enums

/**
 * A tax service notification's status as the server spells it in [code]. [None] stands for a
 * status this app does not know.
 */
enum class NotificationStatus(val code: String?) {
    New("New"),
    Acknowledged("Acknowledged"),
    None(null)
}
