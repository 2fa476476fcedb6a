/*
 * Packs several composable bodies into one (Composer, Int) -> Unit class, picking the body by kind
 * and casting target and content to types that depend on that kind. Kind 0 draws one shimmer
 * placeholder row inside a ConstraintLayoutScope. Kinds 1 and 5 build Material Colors from a
 * theme's composition local and wrap content in MaterialTheme. Kind 3 passes a non-null
 * SnackbarData to a content lambda. The remaining kinds forward target and content to another
 * composable with bit 0 of the stored flags set. Each kind must be paired with matching target and
 * content types, or the casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose2

import androidx.compose.foundation.background
import compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Colors
import compose.material.MaterialThemeKt
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.chat.PendingMessage
import app.chat.util.Conversation
import app.chat3.ChatViewModel
import app.markdown.SnackbarData
import app.permission.RequestOptionsHolder
import app.theme2.BridatecColors
import app.theme2.BridatecTheme
import app.theme3.AppTypography
import app.theme3.ContentWrapperLambda
import app.theme3.ThemeColors
import app.theme3.ThemeColorsLocal
import app.theme3.ThemeTypographyLocal
import app.ui.compose.ItemActions
import bank.search.BankItemView
import bank.search.BankListItem
import companysearch.CompanyItemView
import companysearch.CompanyListItem
import composables.ContextUtils
import config.ConfigHolder
import app.theme3.AppTheme
import permission.AvatarModel

/**
 * changedFlags is the caller's flag word, and each kind uses it differently: it is forwarded with
 * bit 0 set, handed to ContentWrapperLambda, or shifted for the snackbar content.
 */
class ThemedContentLambda(val changedFlags: Int, val target: Any?, val kind: Int, val content: Any?) : (Composer, Int) -> Unit {
    /**
     * Kind-0 constructor used by ShimmerList: the scope becomes target and the measure-policy
     * callback becomes content; changedFlags is fixed at 6 and is not read by the kind-0 body.
     */
    constructor(scope: ConstraintLayoutScope, content: () -> Unit) : this(kind = 0, target = scope, changedFlags = 6, content = content)

    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // This is the same skip test as in the other kinds: (i and 0b1011) xor 2 is zero
                // only when the masked bits equal 2, so i = 2 may skip while i = 3 or i = 4
                // redraws.
                if (i and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
                    val scope = target as ConstraintLayoutScope
                    // The helpers hash is captured before reset so it can be compared after both
                    // boxes have registered their constraints.
                    val helpersHashCode: Int = scope.helpersHashCode
                    // reset rewinds the scope before createRefs, so each recomposition receives
                    // the same two references instead of new ones.
                    scope.reset()
                    val createRefs = scope.createRefs()
                    val createRef: ConstrainedLayoutReference = createRefs.component1()
                    val createRef2: ConstrainedLayoutReference = createRefs.component2()
                    val companion: Modifier.Companion = Modifier
                    val size: Modifier = companion.size(40.dp)
                    // Both boxes take the theme's shimmerBackgroundColor; the 40 dp box uses the
                    // icon shape and the 140 by 20 dp box uses the text shape.
                    val shapes: Modifier = size.background(AppTheme.colors(composer, 6).shimmerBackgroundColor, AppTheme.shapes(composer).iconShape)
                    BoxKt.Box(with(scope) { shapes.constrainAs(createRef, CenterVerticallyConstraint) }, composer, 0)
                    val modifier3: Modifier = companion.width(140.dp).height(20.dp)
                    val shapes2: Modifier = modifier3.background(AppTheme.colors(composer, 6).shimmerBackgroundColor, AppTheme.shapes(composer).textShape)
                    composer.startReplaceableGroup(1157296644)
                    // The link constraint captures createRef, so it is rebuilt only when that
                    // reference changed or nothing is remembered yet; otherwise the stored
                    // instance is reused.
                    val changed2: Boolean = composer.changed(createRef)
                    var value3: Any? = composer.rememberedValue()
                    if (changed2 || value3 == Composer.Empty) {
                        value3 = StartToEndLinkConstraint(createRef)
                        composer.updateRememberedValue(value3)
                    }
                    composer.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    val constraint = value3 as (ConstrainScope) -> Unit
                    BoxKt.Box(with(scope) { shapes2.constrainAs(createRef2, constraint) }, composer, 0)
                    // content is the callback paired with the row's measure policy; it runs only
                    // when constraining the boxes changed the helpers hash, not on every
                    // composition.
                    if (scope.helpersHashCode != helpersHashCode) {
                        @Suppress("UNCHECKED_CAST")
                        (content as () -> Unit).invoke()
                    }
                } else composer.skipToGroupEnd()
                return
            }

            1 -> {
                if (i and 0b1011 != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(446883130, i, -1, "ru.acme.compose.theme.AcmeTheme.<anonymous> (AcmeTheme.kt:57)")
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(-178039395, 6, -1, "ru.acme.compose.theme.AcmeTheme.<get-colors> (AcmeTheme.kt:78)")
                    }
                    // The inner trace pair brackets only the ThemeColors read; the outer pair
                    // opened above is closed after MaterialTheme returns.
                    val value: ThemeColors = composer.consume(ThemeColorsLocal.local)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val color: Color = value.primary
                    val color2: Color = value.primaryVariant
                    val color3: Color = value.secondary
                    val color4: Color = Color(4278290310L)
                    val color5: Color = value.primary
                    val color6: Color = value.surface
                    val color7: Color = value.error
                    val color8: Color = value.primaryVariant
                    val color9: Color = Color(4283813860L)
                    val color10: Color = value.primary
                    val color11: Color = value.onSurface
                    val color12: Color = value.error
                    // Colors is filled positionally: primary, primaryVariant, secondary, a literal
                    // secondaryVariant, primary as background, surface, error, primaryVariant as
                    // onPrimary, a literal onSecondary, primary as onBackground, onSurface, error
                    // as onError, and isLight false.
                    val materialColors: Colors = Colors(color, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, false)
                    val appTypography = target as AppTypography
                    val typographyLocal = ThemeTypographyLocal.local
                    // Only the button style comes from the AppTypography target; every other style
                    // keeps Material's default.
                    val typography: Typography = Typography(button = appTypography.button)
                    @Suppress("UNCHECKED_CAST")
                    val composableLambda = composableLambda(composer, -596550642, true, ContentWrapperLambda(content as (Composer, Int) -> Unit, changedFlags, 1)) as (Composer, Int) -> Unit
                    MaterialThemeKt.MaterialTheme(materialColors, typography, null, composableLambda, composer, 3072, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
                return
            }

            2 -> {
                // Kind 2 has no skip test: it always calls chatScreen with target as the view
                // model and content as the config.
                val chatViewModel: ChatViewModel = target as ChatViewModel
                val configHolder: ConfigHolder = content as ConfigHolder
                ContextUtils.chatScreen(chatViewModel, configHolder, composer, changedFlags or 1)
                return
            }

            3 -> {
                if (i and 0b1011 != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(1407651325, i, -1, "ru.acme.library.presentation.commonUi.FadeInFadeOutWithScale.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BridatecSnackbar.kt:216)")
                    }
                    // A null SnackbarData draws nothing, but the trace pair is still balanced.
                    val snackbarData: SnackbarData? = target as SnackbarData?
                    snackbarData?.let {
                        @Suppress("UNCHECKED_CAST")
                        (content as (SnackbarData, Composer, Int) -> Unit).invoke(snackbarData, composer, (changedFlags shr 3) and 0b1110000)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
                return
            }

            4 -> {
                // Like kinds 2 and 6, this branch skips no work and passes changedFlags or 1
                // without updateChangedFlags.
                Conversation.pendingMessageItem(target as PendingMessage, content as Function1<*, *>, composer, changedFlags or 1)
                return
            }

            5 -> {
                if (i and 0b1011 != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1712980735, i, -1, "ru.acme.library.presentation.theme.BridatecTheme.<anonymous> (BridatecTheme.kt:30)")
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(-1112250970, 6, -1, "ru.acme.library.presentation.theme.BridatecTheme.<get-colors> (BridatecTheme.kt:49)")
                    }
                    val bridatecColors: BridatecColors = composer.consume(BridatecTheme.localColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val value: BridatecColors = bridatecColors
                    val color13: Color = value.primary
                    val color2: Color = value.primary
                    val color3: Color = value.secondary
                    val color4: Color = Color(4278290310L)
                    val color5: Color = value.background
                    val color6: Color = value.background
                    val color7: Color = value.error
                    val color8: Color = value.primary
                    val color9: Color = Color(4283813860L)
                    val color10: Color = value.secondary
                    val color11: Color = value.secondary
                    val color12: Color = value.error
                    // Kind 5 maps BridatecColors this way: primary fills primary, primaryVariant
                    // and onPrimary; background fills background and surface; secondary fills
                    // secondary, onBackground and onSurface; error fills error and onError. It
                    // uses the same two literals as kind 1.
                    val materialColors: Colors = Colors(color13, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, false)
                    // Kind 5 uses an all-default Typography, unlike kind 1, which takes the button
                    // style from target.
                    val typography: Typography = Typography()
                    @Suppress("UNCHECKED_CAST")
                    val composableLambda = composableLambda(composer, 606948781, true, ContentWrapperLambda(content as (Composer, Int) -> Unit, changedFlags, 7)) as (Composer, Int) -> Unit
                    MaterialThemeKt.MaterialTheme(materialColors, typography, null, composableLambda, composer, 3072, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
                return
            }

            6 -> {
                // Kind 6 casts target to AvatarModel and content to RequestOptionsHolder and
                // forwards them with bit 0 of changedFlags set.
                com.bumptech.glide.b.e(target as AvatarModel, content as RequestOptionsHolder, composer, changedFlags or 1)
                return
            }

            7 -> {
                // Kind 7 and the else branch run changedFlags or 1 through updateChangedFlags
                // before forwarding, unlike kinds 2, 4 and 6.
                CompanyItemView(target as ItemActions, content as CompanyListItem, composer, updateChangedFlags(changedFlags or 1))
                return
            }

            else -> {
                // Every kind outside 0 to 7, including negative values, ends up here and draws a
                // bank item.
                BankItemView(target as ItemActions, content as BankListItem, composer, updateChangedFlags(changedFlags or 1))
                return
            }

        }
    }
}
