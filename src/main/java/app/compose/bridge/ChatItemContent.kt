/*
 * Lays out one incoming chat message inside a caller's ConstraintLayoutScope. The layout has an
 * avatar slot, a message card and, for the last message of a group, the sender's name below the
 * card. The scope is cleared and its references are recreated on every composition. All
 * constraints are then declared again, and the helper hash is compared before and after so the
 * caller is told through onRelayout when the constraints changed. Long presses report the message
 * through onClick, and taps on attachments report the message with the tapped attachment through
 * onItemAction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.bridge

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.body.AnimatedVisibilityBody
import app.chat.Attachment
import app.chat.Message2
import app.markdown.MarkdownViews
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.selnotix.sol.R

/**
 * Must run inside the content of the ConstraintLayout that owns scope, because it resets that
 * scope and declares every constraint again on each composition.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatItemContent(
    scope: ConstraintLayoutScope,
    onRelayout: () -> Unit,
    item: Message2,
    haptics: HapticFeedback,
    keyboardController: SoftwareKeyboardController?,
    onClick: (Message2) -> Unit,
    changedFlags: Int,
    onItemAction: (Message2, Attachment) -> Unit,
) {

    // This hash is read before reset and compared after all the constrainAs blocks below, so a
    // change shows that the constraints differ from the previous pass.
    val helpersHashCode = scope.helpersHashCode
    // Clearing first stops refs and constraints from the previous composition from piling up, so
    // createRefs hands out fresh references.
    scope.reset()
    val (imageRef, messageCard, senderNameRef) = scope.createRefs()

    val sender = item.sender

    with(scope) {
        Box(
            Modifier
                .size(32.dp)
                .constrainAs(imageRef) {
                    // The avatar's bottom is tied to the top of the sender name, which sits under
                    // the card, so the avatar lines up with the end of the card.
                    bottom.linkTo(senderNameRef.top)
                },
        ) {

            // Only the last message of a group draws an avatar, but every message keeps the 32 dp
            // box, so all cards start at the same offset.
            if (item.isLastMessageInPull) {
                // A null sender and an empty field both fall through to the local blank icon.
                if (sender?.field?.isNotEmpty() == true) {
                    // The field itself is the memory cache key, so rows showing the same avatar
                    // address share one cached image, and loading and failure both show the blank
                    // icon.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(sender?.field)
                            .addHeader("User-Agent", "bridatec-android")
                            .memoryCacheKey(sender?.field)
                            .placeholder(R.drawable.blanc_icon)
                            .error(R.drawable.blanc_icon)
                            .build(),
                        contentDescription = "user_avatar",
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .size(32.dp),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // An unspecified tint keeps the vector's own colours instead of recolouring
                    // it.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.blanc_icon),
                        contentDescription = "user_avatar",
                        modifier = Modifier
                            .clip(shape = CircleShape)
                            .size(32.dp),
                        tint = Color.Unspecified,
                    )
                }
            }
        }

        Box(
            Modifier
                .constrainAs(messageCard) {
                    top.linkTo(parent.top)
                    // The card starts 8 dp after the avatar's end, and fillToConstraints stretches
                    // its width to the parent's end.
                    start.linkTo(imageRef.end, 8.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
        ) {
            // The last message of a group gets a sharper bottom-start corner
            val shape =
                if (item.isLastMessageInPull) MaterialTheme.shapes.small.copy(bottomStart = CornerSize(4.dp)) else MaterialTheme.shapes.small
            // Only the long press acts: it plays haptic feedback, hides the keyboard if there is
            // one, and passes the message to onClick, while a plain tap does nothing.
            Box(
                Modifier
                    .background(
                        MaterialTheme.colors.surface,
                        shape
                    )
                    .combinedClickable(
                        role = Role.Button,
                        onLongClick = {
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                            keyboardController?.hide()
                            onClick(item)
                        },
                        onClick = {},
                    )
                    .padding(12.dp, 8.dp),
            ) {

                Column(verticalArrangement = Arrangement.Top) {
                    if (item.text.isNotEmpty()) {
                        // The text repeats the card's long-press steps, so pressing on the text
                        // gives the same result as pressing on the card.
                        MarkdownViews.MarkwonText(
                            markdown = item.text,
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.body1,
                            onLongClick = {
                                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                keyboardController?.hide()
                                onClick(item)
                            },
                        )
                    }
                    // The date line is shown only when the message has no attachments.
                    if (item.attachments.isNotEmpty()) {
                        AnimatedVisibilityBody(
                            item,
                            remember(item, onItemAction) { { attachment: Attachment -> onItemAction(item, attachment) } },
                            {},
                        )
                    } else {
                        Text(
                            text = item.dateString,
                            modifier = Modifier.align(Alignment.End),
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            }
        }
        // The name row exists only for the last message of a group, and a missing sender or name
        // shows as an empty caption.
        if (item.isLastMessageInPull) {
            Text(
                text = sender?.name ?: "",
                modifier = Modifier
                    .constrainAs(senderNameRef) {
                        // The name hangs under the card and starts at the avatar's end, without
                        // the card's 8 dp gap.
                        top.linkTo(messageCard.bottom)
                        start.linkTo(imageRef.end)
                        end.linkTo(parent.end)
                    },
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption
            )
        }
    }

    // Constraints changed since the last pass, so the layout has to be measured again
    if (scope.helpersHashCode != helpersHashCode) onRelayout()

}
