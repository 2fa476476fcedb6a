/*
 * An exception whose isExitRequired always returns true, marking it as one that requires leaving
 * the app.
 */
package ru.mirorio.exceptions

import errors.chain.ExitRequirable

class ExitFromAppException : RuntimeException(), ExitRequirable {

    override fun isExitRequired(): Boolean {
        return true
    }
}
