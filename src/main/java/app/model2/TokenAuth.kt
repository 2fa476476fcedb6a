package app.model2

// Authentication by token
class TokenAuth(val token: String): AuthBase()
