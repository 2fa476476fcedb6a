package app.core

import app.confirmation.ConfirmationBuilder
import rib.build.BuildContext
import dialog.host.DialogBuilder

/**
 * Kind 0 takes a BuildContext and returns the confirmation rib. Any other kind takes a
 * DialogBuilder and returns Unit.
 */
class RoutingMapper(
    val builder: RoutingBuilder,
    val routing: ParcelableEntity,
    val kind: Int
) : kotlin.Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (kind) {
            // Builds the confirmation rib for the routed payload
            0 -> {
                p1 as BuildContext
                val confirmationBuilder = builder.builderProvider.get() as ConfirmationBuilder
                return confirmationBuilder
                    .build(p1, (routing as ActionRib).payload)
            }

            // Configures the dialog to build its content with the mapper above
            else -> {
                p1 as DialogBuilder
                // The listener reuses the same builder and routing, so the dialog content is built
                // from this payload.
                p1.listener = RoutingMapper(builder, routing, 0)

            }
        }
        return Unit
    }
}
