package app.auth.store

/**
 * Result pairing a user id with its steps; the list may be empty.
 */
class SecurityStepsLoaded(val idUser: String,val securityStep : List<SecurityStep>) : Result()
