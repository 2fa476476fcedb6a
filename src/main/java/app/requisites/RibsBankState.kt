package app.requisites

/**
 * The bank requisites screen's news to its parent ([EventRouter] makes one from each feature
 * state): the requisites loaded ([BankDetails]) or a failed load ([ErrorState]).
 */
sealed class RibsBankState
