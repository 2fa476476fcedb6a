package sso.jwt

/**
 * Marks what carries the session's tokens as an event (the messaging payload holder is one).
 */
interface JwtEvent
