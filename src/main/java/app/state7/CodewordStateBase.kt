package app.state7

/**
 * Events of the codeword view (CodewordView): the typed codeword (CodewordState) and hint
 * (HintState), and the button and focus events (LoadingLayoutConfiguration).
 */
abstract class CodewordStateBase
