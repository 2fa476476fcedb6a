/*
 * Action that uploads the pair held in state with this codeword.
 */
package app.state5

class SubmitCodewordAction(val codeword: String) : BaseState()
