package app.textfield

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.selnotix.sol.R

/** A text field's check mark icon, in the size of the field's other icons. */
object CheckIconComposable {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.checkmark_small),
            contentDescription = "check icon",
            modifier = Modifier.size(24.dp)
        )
    }
}
