/*
 * Draws the push-notification permission screen: a title, three rows that each pair an icon with a
 * line of text, a hint, and two buttons side by side. The layout is built from the bottom of a
 * ConstraintLayout upward: the cancel button sits at the parent's bottom, and each element above
 * it links its bottom to the top of the element below. The composable holds no state of its own.
 * Its only output is a PushPermissionView.Event value passed to onAction when a button is tapped.
 */
package app.auth3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import buttons.AppButtons
import buttons.SecondaryButtonColors
import ru.selnotix.sol.R
import app.theme3.AppTheme
import app.auth3.PushPermissionView.Event as PushPermissionAction

/**
 * Padding on the outer side of each button, next to the screen edge.
 */
private val TopLevelButtonsPadding = 12.dp

/**
 * Padding on the inner side of each button. The two inner sides add up to 6 + 6 = 12 dp between
 * the buttons, which matches the 12 dp at the screen edges.
 */
private val ButtonsPadding = 6.dp

@Composable
internal fun PushPermissionContent(
    onAction: (PushPermissionAction) -> Unit,
) {
    ConstraintLayout {
        // Each reference is attached to one composable through constrainAs, so the others can link
        // to its edges.
        val (
            titlePush,
            imagePush,
            hintPush,
            cancelButtonPush,
            continueButtonPush,
        ) = createRefs()
        // The title has only a vertical link, to the top of the icon column, so its height on
        // screen follows the column below it.
        Text(
            text = stringResource(R.string.push_permission_title),
            style = AppTheme.typography.titleStyle,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .constrainAs(titlePush) {
                    bottom.linkTo(imagePush.top)
                    width = Dimension.fillToConstraints
                }
        )
        // The padding comes before constrainAs, so it is part of the box being constrained. The
        // 200 dp bottom padding therefore leaves that much space between the last row and the
        // hint.
        Column(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp,
                    bottom = 200.dp,
                )
                .constrainAs(imagePush) {
                    bottom.linkTo(hintPush.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The icon is on the left and the text is 16 dp to its right. Top alignment keeps the
            // first line of wrapped text level with the top of the icon.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier,
                    imageVector = ImageVector.vectorResource(R.drawable.ic_document_pen_sm),
                    contentDescription = "Push permission description icon 1",
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = stringResource(R.string.push_permission_description_1),
                    style = AppTheme.typography.bodyStyle,
                )
            }
            // This row matches the first except for its icon and string, plus 16 dp of top padding
            // to separate it from the row above.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier,
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chat_sm),
                    contentDescription = "Push permission description icon 2",
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = stringResource(R.string.push_permission_description_2),
                    style = AppTheme.typography.bodyStyle,
                )
            }
            // This is the last of the three rows and is laid out the same way as the second.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier,
                    imageVector = ImageVector.vectorResource(R.drawable.ic_suitcase_sm),
                    contentDescription = "Push permission description icon 3",
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = stringResource(R.string.push_permission_description_3),
                    style = AppTheme.typography.bodyStyle,
                )
            }
        }
        // The hint sits directly above the cancel button, and the icon column links its bottom to
        // the top of the hint.
        Text(
            text = stringResource(R.string.push_permission_hint),
            color = AppTheme.colors.hintColor,
            style = AppTheme.typography.labelStyle,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .constrainAs(hintPush) {
                    bottom.linkTo(cancelButtonPush.top)
                }
        )
        // The cancel button links its end to the continue button's start, and the continue button
        // links its start back. With both widths set to fillToConstraints, this forms a horizontal
        // chain that shares the row between the two buttons.
        AppButtons.AppButton(
            text = stringResource(R.string.push_permission_cancel),
            onClick = { onAction(PushPermissionAction.OnPermissionCameToForeground) },
            colors = SecondaryButtonColors(),
            modifier = Modifier
                .padding(
                    start = TopLevelButtonsPadding,
                    end = ButtonsPadding,
                    bottom = AppTheme.dimensions.spacing,
                )
                .constrainAs(cancelButtonPush) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(continueButtonPush.start)
                    width = Dimension.fillToConstraints
                }
        )
        // The continue button uses the default button colors, while the cancel button passes
        // SecondaryButtonColors.
        AppButtons.AppButton(
            text = stringResource(R.string.push_permission_continue),
            onClick = { onAction(PushPermissionAction.OnContinue) },
            modifier = Modifier
                .padding(
                    start = ButtonsPadding,
                    end = TopLevelButtonsPadding,
                    bottom = AppTheme.dimensions.spacing,
                )
                .constrainAs(continueButtonPush) {
                    // Linking to the cancel button's bottom, rather than to the parent, keeps the
                    // two buttons level. Both also use the same bottom spacing from
                    // AppTheme.dimensions.
                    bottom.linkTo(cancelButtonPush.bottom)
                    start.linkTo(cancelButtonPush.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        )
    }
}

// The region input's title (with its chat button) that the first commit kept here is the region
// screen's own: regioninput.view.title.
