package emailconfirm

/**
 * What happens on the email confirmation screen, as the reducer (cd.StateReducer kind 8) reads it:
 * an email typed ([EmailEntered]), the subscription sent ([Subscribed]) or failed
 * ([ErrorOccurred]).
 */
sealed class EmailEvent
