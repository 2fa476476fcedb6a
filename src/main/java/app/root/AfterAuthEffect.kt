/*
 * Auth effect carrying the payload to act on after registration or login.
 */
package app.root

class AfterAuthEffect(
    @JvmField val nextEffectAfterRegistrationOrLogin: ResultPayload,
) : AuthEffect()
