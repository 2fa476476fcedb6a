package regioninput.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme3.AppTheme
import ru.selnotix.sol.R

@Composable
fun title(onUiEvent: (Any?) -> Unit) {
    // The first commit built this constraint layout by hand, through the library's internal measure
    // policy, which constraintlayout-compose 1.1.1 no longer has: its public form is used.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        val titleText = createRef()
        Text(
            text = stringResource(R.string.region_input_title),
            style = AppTheme.typography.h2,
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                .constrainAs(titleText) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
        )
    }
}
