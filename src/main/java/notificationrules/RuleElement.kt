package notificationrules

/**
 * One rule of the photo confirmation screen, in the order shown: the first three always, the
 * fourth only for a photo from the camera ([app.photoupload.ImageSource.hasFourthRule]).
 */
enum class RuleElement {
    RULE_ONE,
    RULE_TWO,
    RULE_THREE,
    RULE_FOUR,
}
