/*
 * Effect holding a load failure, which StateReducer records as LoadingFailed.
 */
package app.onboarding.bank

class ErrorEffect(val cause: Throwable) : BankEffect()
