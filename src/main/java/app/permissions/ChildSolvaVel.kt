/*
 * Supplies child-RIB builders as function objects, and index selects the work. Indices 0 and 3
 * build a feature RIB, 1 and 4 configure a factory scope, and 2 and any other index build a status
 * RIB. A configuring instance installs a second instance as the scope's builder. A scope set up by
 * index 1 later builds the user-not-registered RIB, and one set up by index 4 builds the
 * BuildBuilder RIB.
 */
package app.permissions

import app.build.BuildBuilder
import app.build.BuildPayload
import rib.build.BuildContext
import app.factory.ChildFactoryScope
import flags.BooleanFlag
import app.flag.BooleanFlagBuilder
import app.ralreza.WaitingScreenBuilder
import app.rib.nodes.ScreenNode as BaseNode
import app.model.ChildNode as RibNode
import app.notregistered.UserNotRegisteredParams
import userregistration.UserNotRegisteredRibBuilder

class ChildSolvaVel(
    private val owner: ScreenRouterBuilder,
    private val index: Int,
) : Function1<Any?, Any?> {
    fun createFeatureRib(context: BuildContext): RibNode {
        // Only index 0 selects the user-not-registered builder; every other index that reaches
        // here, which through invoke is 3, uses the BuildBuilder.
        when(index) {
            0 -> return (owner.userNotRegisteredBuilderProvider.get() as UserNotRegisteredRibBuilder)
                .create(context, UserNotRegisteredParams) as RibNode
            else -> return (owner.buildBuilderProvider.get() as BuildBuilder)
                .create(context, BuildPayload) as RibNode
        }
    }

    fun createStatusRib(context: BuildContext): BaseNode {
        // Index 2 yields a waiting screen built with a true flag; any other index that reaches
        // here through invoke, such as 5, yields a BooleanFlag RIB.
        when(index) {
            2 -> {
                val payload = WaitingScreenBuilder.Payload(true)
                return (owner.waitingScreenBuilderProvider.get() as WaitingScreenBuilder).create(context, payload)
            }
            else -> {
                val payload = BooleanFlag(true)
                return (owner.booleanFlagBuilderProvider.get() as BooleanFlagBuilder).create(context, payload)
            }
        }
    }

    fun configureFactory(scope: ChildFactoryScope) {
        // Index 1 hands the scope an index-0 builder, and any other index, which through invoke is
        // 4, hands it an index-3 builder.
        when(index) {
            1 -> scope.builder = ChildSolvaVel(owner, 0)
            else -> scope.builder = ChildSolvaVel(owner, 3)
        }
    }

    /**
     * Indices 1 and 4 return Unit and all others return the built node; p1 must match the type
     * each branch casts to.
     */
    override fun invoke(p1: Any?): Any? {
        when(index) {
            0 -> return createFeatureRib(p1 as BuildContext)
            1 -> {
                configureFactory(p1 as ChildFactoryScope)
                return Unit
            }
            2 -> return createStatusRib(p1 as BuildContext)
            3 -> return createFeatureRib(p1 as BuildContext)
            4 -> {
                configureFactory(p1 as ChildFactoryScope)
                return Unit
            }
            else -> return createStatusRib(p1 as BuildContext)
        }
    }
}
