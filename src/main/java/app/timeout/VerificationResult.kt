package app.timeout

/**
 * What the codeword verification feature tells its parent: the checked codeword (CodewordResult),
 * the received token (TokenResult) or the failure (ErrorResult).
 */
sealed class VerificationResult
