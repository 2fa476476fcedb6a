/*
 * Returns its BasicTextFieldContent argument unchanged; the shared INSTANCE serves as a no-op map
 * in BiometricBootstrapper.
 */
package biometric.auth

internal class IdentityMapper : (BasicTextFieldContent) -> BasicTextFieldContent {

    override fun invoke(
        p1: BasicTextFieldContent,
    ): BasicTextFieldContent {
        return p1
    }

    companion object {
        val INSTANCE = IdentityMapper()
    }
}
