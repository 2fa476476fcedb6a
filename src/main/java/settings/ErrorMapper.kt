/*
 * Wraps any Throwable in an AllPermissionsConfiguration effect for onErrorReturn.
 */
package settings

object ErrorMapper : Function1<Throwable, AllPermissionsConfiguration> {
    override fun invoke(p0: Throwable): AllPermissionsConfiguration = AllPermissionsConfiguration(p0)
}
