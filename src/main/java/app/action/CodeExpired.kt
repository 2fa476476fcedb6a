/*
 * Wraps a CodeExpiredException, exposed as exception, in a BaseAction subclass.
 */
package app.action

import ru.mirorio.sso.exception.CodeExpiredException

class CodeExpired(
    val exception: CodeExpiredException
) : BaseAction()
