package dashboard

/**
 * The kind of a dashboard card, which decides how it looks and what a tap on it does
 * (DashboardSelectHandler matches the ordinal: the section title and the tax-service warning do
 * nothing on a tap, a link opens its description as an address).
 */
enum class MessageType {
    /** A section title. */
    TITLE,

    /** The tax-service notifications, with the unread count. */
    NOTIFICATIONS,

    /** The receipts. */
    CHECKS,

    /** The taxes. */
    TAXES,

    /** Acts waiting for the user's signature. */
    ACTS_WARNING,

    /** The self-employed agreement to review. */
    SELFEMPLOYED_AGREEMENT_WARNING,

    /** A warning from the tax service. */
    FNS_WARNING,

    /** A link card (a showcase product); its description is the address it opens. */
    LINK,
}
