package app.booking

/**
 * What the create-receipt screen tells the receipts root: the receipt is being posted
 * ([LoadingResult]), it was created with its link ([LinkResult]), or posting failed ([ErrorResult]).
 */
sealed class CreateCheckNews
