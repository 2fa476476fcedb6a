package app.model2

// Authentication by codeword
class CodewordAuth(val codeword: String): AuthBase()
