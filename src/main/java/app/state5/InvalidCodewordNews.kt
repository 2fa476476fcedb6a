package app.state5

/**
 * Published for CodewordFailureEffect: the server rejected the codeword.
 */
class InvalidCodewordNews(val cause: Throwable) : News()
