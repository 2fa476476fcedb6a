package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme2.BridatecTheme
import ru.selnotix.sol.R

/**
 * Shared composable lambdas for the scroll button and the message input,
 * held as single instances.
 */
internal object ChatInputLambdas {
    
    /**
     * Scroll down button icon
     */
    val scrollDownIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_down),
            contentDescription = "Down",
            tint = BridatecTheme.colors.iconTint
        )
    }
    
    /**
     * Attach file button icon
     */
    val attachFileIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_pin_file),
            contentDescription = "File choose",
            tint = BridatecTheme.colors.attachIconTint
        )
    }
    
    /**
     * Message field label
     */
    val sendMessageLabel: @Composable () -> Unit = {
        Text(
            text = "Сообщение",
            modifier = Modifier.fillMaxWidth(),
            color = BridatecTheme.colors.inputHintColor,
            style = BridatecTheme.typography.textMd
        )
    }
    
    /**
     * Send button icon image
     */
    val sendButtonImage: @Composable () -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_send_button),
            contentDescription = "Send",
            modifier = Modifier.size(40.dp)
        )
    }
}
