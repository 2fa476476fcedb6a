/*
 * Effect carrying a partner name; PromoStateReducer stores it as LoadingSuccess.
 */
package app.promocode2

class PartnerNameEffect(val partnerName: String) : LoadingLayoutConfiguration()
