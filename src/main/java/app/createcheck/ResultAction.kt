/*
 * Action holding one ClientInfo result, a CheckAction subclass.
 */
package app.createcheck

import payment.copy.ClientInfo

class ResultAction(val result: ClientInfo) : CheckAction()
