/*
 * Result carrying a Throwable, produced by EffectMapper from an ErrorEffect.
 */
package app.createcheck

class ErrorCommand(val cause: Throwable) : CheckResult()
