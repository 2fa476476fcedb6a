package notificationrules

/**
 * One rule of the photo confirmation screen, in the order shown: the first three always, the
 * fourth only for a photo from the camera ([app.photoupload.ImageSource.hasFourthRule]).
 */
enum class RuleElement {
    RULE_ONE,
    RULE_TWO,
    RULE_THREE,
    RULE_FOUR;

    /** The rules by number, as the photo confirmation screen's mapper names them. */
    companion object {
        val NUMBER_1 = RULE_ONE
        val NUMBER_2 = RULE_TWO
        val NUMBER_3 = RULE_THREE
        val NUMBER_4 = RULE_FOUR
    }
}
