/*
 * Renders one composable body chosen by kind: kind 0 draws an act row inside a ConstraintLayout
 * scope, and any other kind forwards to ChatUtils.ListAttachmentsContent. The primary constructor
 * is private, so the two secondary constructors decide whether owner, data and callback hold the
 * scope, item and helper listener, or the message and its listeners. The row path first emits an
 * icon box node, then places a title and a partner line whose constraint lambdas are remembered
 * and keyed on the refs they link to. The scope's helpers hash is read before reset and compared
 * afterwards, and the callback runs only when it moved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.acts

import androidx.compose.animation.a_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.chat.Message2
import app.theme3.AppTheme
import app.time.formatDate
import app.util4.ChatUtils
import java.util.Calendar
import ru.selnotix.sol.R

/**
 * Instances act as composable lambdas: invoke gets the composer and the caller's changed mask,
 * while the stored changedFlags is used only by the non-zero kind.
 */
class ActItemContent private constructor(
    val kind: Int,
    val owner: Any?,
    val data: Any?,
    val callback: Function0<Unit>,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    // kind 1: restarts the attachments list content
    constructor(
        message: Message2,
        onLayoutChanged: Function1<Any, Unit>,
        callback: Function0<Unit>,
        changedFlags: Int,
    ) : this(1, message, onLayoutChanged, callback, changedFlags)

    // kind 0: content of an act row laid out in a ConstraintLayout
    constructor(
        scope: ConstraintLayoutScope,
        onHelpersChanged: Function0<Unit>,
        item: ActSummary,
    ) : this(0, scope, item, onHelpersChanged, 0)

    /**
     * The casts of owner and data to function types cannot be checked at runtime, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flag: Int) {
        when (kind) {
            0 -> {
                // Skips only when bits 0, 1 and 3 of flag equal exactly 0b0010 and the composer
                // allows skipping; for example flag 2 gives (2 and 0xb) xor 2 = 0 and may skip,
                // while flag 3 gives 1 and always draws.
                if (((flag and 0xb) xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = owner as ConstraintLayoutScope
                    // The hash is read before reset so the end of this block can tell whether this
                    // pass changed the layout helpers.
                    val helpersHashCode = scope.helpersHashCode
                    scope.reset()
                    // The three destructured refs give the icon, title and partner their own
                    // references so they can be linked to one another.
                    val references = scope.createRefs()
                    val iconRef = references.component1()
                    val titleRef = references.component2()
                    val partnerRef = references.component3()
                    val center = Alignment.Center
                    // IconConstraints is a stateless object, so it is passed straight in without
                    // being remembered.
                    val iconModifier = with(scope) { Modifier.constrainAs(iconRef, IconConstraints) }
                        .paint(painterResource(R.drawable.shape_file, composer, 0))

                    // icon box
                    composer.startReplaceableGroup(733328855)
                    val policy = rememberBoxMeasurePolicy(center, false, composer, 6)
                    val density = a_2.m(composer, -1323940314) as Density
                    val direction = composer.consume(LocalLayoutDirection)
                    val configuration = composer.consume(LocalViewConfiguration)
                    val uiNode = ComposeUiNode.Companion
                    val constructor = uiNode.Constructor
                    val materializer = materializerOf(iconModifier)
                    // Fails through invalidApplier when the composer's applier is not an Applier,
                    // before any node is emitted.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new node is built from ComposeUiNode's constructor;
                    // on recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(direction, a_2.u(uiNode, composer, policy, composer, density))
                    a_2.v(0, materializer, a_2.g(uiNode, composer, configuration, composer, composer), composer, 2058660585)
                    // The check icon is drawn inside the box, with a fixed English content
                    // description.
                    Image(
                        painterResource(R.drawable.ic_check_on_line_sm, composer, 0),
                        "Element icon in list of acts",
                        null, null, null, 0f, null, composer, 56, 124
                    )
                    // endNode closes the node opened by startReusableNode; these group ends must
                    // keep this order to match the starts.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // The current-time calendar and the item's date string go to formatDate, and
                    // the result is appended to a fixed prefix to form the title.
                    val calendar = Calendar.getInstance()
                    val item = data as ActSummary
                    val dateSuffix = " \u043e\u0442\u00a0" + formatDate(calendar, item.date)
                    val title = "\u0410\u043a\u0442" + dateSuffix
                    val titleStyle = AppTheme.typography(composer, 0).listItemTitle
                    val titleOverflow = TextOverflow.Ellipsis
                    // The title constraint lambda is cached in a slot and rebuilt only when
                    // iconRef changed or the slot still holds Composer.Empty.
                    composer.startReplaceableGroup(977915448)
                    val iconChanged = composer.changed(iconRef)
                    var titleConstraints = composer.rememberedValue()
                    if (iconChanged || titleConstraints == Composer.Empty) {
                        titleConstraints = TitleConstraints(iconRef)
                        composer.updateRememberedValue(titleConstraints)
                    }
                    composer.endReplaceableGroup()
                    // The same 16 dp start inset is applied to both texts, keeping them aligned
                    // after the icon.
                    val startPadding = 16f
                    val titleModifier = with(scope) {
                        Modifier.constrainAs(titleRef, titleConstraints as ConstrainScope.() -> Unit)
                    }.padding(start = Dp(startPadding))
                    Text(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, titleOverflow,
                        false, 2, 0, null, titleStyle, composer, 0, 3120, 55292
                    )

                    val partnerName = item.partnerName
                    val partnerStyle = AppTheme.typography(composer, 0).listItemSubtitle
                    val partnerColor = AppTheme.colors(composer, 0).textSecondary
                    val partnerOverflow = TextOverflow.Ellipsis
                    composer.startReplaceableGroup(977916041)
                    // Uses or rather than ||, so both changed calls run on every pass and the slot
                    // reads stay in step; the lambda is rebuilt when either ref changes.
                    val refsChanged = composer.changed(iconRef) or composer.changed(titleRef)
                    var partnerConstraints = composer.rememberedValue()
                    if (refsChanged || partnerConstraints == Composer.Empty) {
                        partnerConstraints = PartnerConstraints(iconRef, titleRef)
                        composer.updateRememberedValue(partnerConstraints)
                    }
                    composer.endReplaceableGroup()
                    // The partner line gets the secondary text color and an extra 4 dp top inset
                    // below the title.
                    Text(
                        partnerName,
                        with(scope) {
                            Modifier.constrainAs(partnerRef, partnerConstraints as ConstrainScope.() -> Unit)
                        }.padding(start = Dp(startPadding), top = Dp(4f)),
                        partnerColor, 0L, null, null, null, 0L, null, null, 0L, partnerOverflow,
                        false, 1, 0, null, partnerStyle, composer, 0, 3120, 55288
                    )
                    // Calls the callback only when this pass changed the helpers hash; an
                    // unchanged layout triggers nothing.
                    if (scope.helpersHashCode != helpersHashCode) {
                        callback.invoke()
                    }
                }
            }

            else -> ChatUtils.ListAttachmentsContent(
                owner as Message2,
                data as Function1<Any, Unit>,
                callback,
                composer,
                changedFlags or 0b1
            )
        }
    }
}
