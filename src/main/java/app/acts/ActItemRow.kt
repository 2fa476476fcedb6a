package app.acts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme3.AppTheme
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ru.selnotix.sol.R

/**
 * An act's row (the first commit's hand-compiled ActItemContent, kind 0, in source form): the check
 * icon on the file shape, "Акт от <date>" on up to two lines and the partner's name on one.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ConstraintLayoutScope.ActItemContent(item: ActSummary) {
    val (icon, title, partner) = createRefs()
    Box(
        Modifier.constrainAs(icon, IconConstraints).paint(painterResource(R.drawable.shape_file)),
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(R.drawable.ic_check_on_line_sm), "Element icon in list of acts")
    }
    Text(
        "\u0410\u043a\u0442 \u043e\u0442\u00a0" + actDate(item.date),
        Modifier.constrainAs(title, TitleConstraints(icon) as ConstrainScope.() -> Unit).padding(start = 16.dp),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme.typography.textLg,
    )
    Text(
        item.partnerName,
        Modifier.constrainAs(partner, ItemConstraints(icon, title)).padding(start = 16.dp, top = 4.dp),
        color = AppTheme.colors.textSecondary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme.typography.textSm,
    )
}

/** The day of an act's ISO date and time (2026-12-01T10:00:00Z is 01.12.2026). */
internal fun actDate(date: String): String =
    LocalDate.parse(date.substring(0, 10)).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
