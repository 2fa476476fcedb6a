package signing3

/**
 * The base of the signing flow's states ([ErrorResult], [ProfileResult]).
 */
abstract class State
