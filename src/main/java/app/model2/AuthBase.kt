package app.model2

/**
 * What the codeword verification answers its parent: a codeword entered ([CodewordAuth]), a
 * token ([TokenAuth]), the check left for another way ([PinAuth]) or nothing to do ([ActionState]).
 */
abstract class AuthBase
