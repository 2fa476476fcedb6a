/*
 * Turns a ChecksScreenState into the checks screen's content state, wrapped in SnackbarType.
 * invoke merges online and offline receipts, sorts them with NewestReceiptFirst and walks them
 * once, starting a new group each time the calendar day changes. buildCheckItems turns each group
 * into a DaySumItem header followed by one CheckItem per receipt. After the groups, invoke adds a
 * LoadingItem while a request runs. It then derives the period and income-type filter styling, the
 * custom period text and the empty-state flags from the same state. Theme colors are resolved
 * through context on each call, and nothing is kept between calls.
 */
package checks2

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.widget.LinearLayout
import app.dashboard.list.CheckItem
import app.dashboard.list.CheckStatus
import app.dashboard.list.DaySumItem
import app.dashboard.list.LoadingItem
import checks.ChecksScreenState
import checks.CurrentMonthPeriod
import checks.CustomPeriod
import checks.AllTimePeriod as PeriodKind
import checks.PreviousMonthPeriod
import app.checks.ChecksContentState
import app.checks.PeriodFilterStyle
import app.checks.SnackbarType
import app.checks.TypeFilterStyle
import app.chat.util.formatDayMonthYear
import app.chat.util.parseIsoDate
import currency.CurrencyFormatter
import app.flags2.ReceiptSummary
import app.fenrezo.RussianDateFormat
import ru.selnotix.sol.R
import payment.copy.IncomeType
import ru.selnotix.design.ViewUtils as ChatHelpers
import za.CollectionSorter
import za.CollectionUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

class ChecksListMapper(private val context: Context) : (ChecksScreenState) -> SnackbarType {
    /**
     * One formatter is reused for both the day totals and the individual receipt amounts.
     */
    private val moneyFormatter = CurrencyFormatter()

    override fun invoke(state: ChecksScreenState): SnackbarType {
        val isLoading = state.isLoadingRequest // показ индикатора во время запроса
        val uiItems = ArrayList<Any>()
        /* Список для оффлайн - онлайн чеков сливаем, чтобы былоаа едино */
        val emptyEmptyCheksList = state.resultListOnlineChecks as List<ReceiptSummary>
        val resultListOffline = CollectionUtils.copyToArrayList(emptyEmptyCheksList)
        resultListOffline.addAll(state.resultListOfflineChecks as List<ReceiptSummary>)

        // Grouping below only joins receipts that sit next to each other, so the comparator must
        // keep receipts of the same calendar day adjacent, or one day yields several headers;
        // lists of zero or one element skip sorting.
        if (resultListOffline.size>1) CollectionSorter.sortWith(resultListOffline, NewestReceiptFirst)
        val uiChecksList = CollectionUtils.toImmutableList(resultListOffline)
        /* Смотрим список и клепаем заголовки по одному, дату берем от платежа */
        var lastCreationDate = Calendar.getInstance().apply {
            set(0,0,0)
        }
        /* Специфичные заголовки формируются без дублей из чеков */
        /* Промежуточная сумма  */
        var todayTotal = BigDecimal.ZERO
        /* Суточное собрание списка чеков для фомирования заголовка и промежуточной суммы */
        val todayCheckList = ArrayList<ReceiptSummary>()
        /* Идем по списку и заголовки генерим */
        for (receipt in uiChecksList) {
            // A group starts when YEAR or DAY_OF_YEAR differs from lastCreationDate, which begins
            // at an artificial year-0 date, so the first receipt opens the first group and flushes
            // nothing.
            val calendar      = Calendar.getInstance().apply { time = receipt.paymentDate }
            val calendarYears = calendar.get(Calendar.YEAR)
            val lastCalYears  = lastCreationDate.get(Calendar.YEAR) // только дата для формирования собрания чеков за один день
            var amount  = receipt.amount
            val paid = receipt.isPaid
            // Both fields are compared because DAY_OF_YEAR alone repeats each year: 1 January 2023
            // and 1 January 2024 would otherwise merge into one group.
            if (calendarYears != lastCalYears || calendar.get(Calendar.DAY_OF_YEAR) != lastCreationDate.get(Calendar.DAY_OF_YEAR)) {
                if (todayCheckList.isNotEmpty()) {
                    // The finished group is flushed with its own date and total before
                    // lastCreationDate and todayTotal are overwritten below; doing it afterwards
                    // would label the previous day's receipts with the new date.
                    uiItems.addAll(buildCheckItems(todayCheckList, lastCreationDate, todayTotal))
                    todayCheckList.clear()
                }
                lastCreationDate = calendar
                todayCheckList.add(receipt)
                // Totals count only paid receipts. Example: day A with a paid 100 and an unpaid
                // 50, then day B with a paid 30, gives a header for A totalling 100 over two items
                // and a header for B totalling 30.
                todayTotal = BigDecimal.ZERO
                when {
                    paid ->  todayTotal = amount
                }
            } else {
                // A same-day receipt joins the open group, which is flushed only when the day
                // changes or once after the loop ends.
                todayCheckList.add(receipt)
                when{
                    paid -> todayTotal = todayTotal.add(amount)
                }
            }
        }
        /* Обрабатываем остаток чеков за текущий день */
        if (todayCheckList.isNotEmpty()) uiItems.addAll(buildCheckItems(todayCheckList, lastCreationDate, todayTotal))
        // The placeholder is added after all receipt groups, so it always ends the list.
        if (isLoading) { // добавляем заглушку для показа индикатора прогресса
            uiItems.add(LoadingItem())
        }
        /* Генерация сценария представления для кнопок фильтров и пунктов списка чеков и сумм */
        // период
        val period = state.sourcePeriod
        val isCustomPeriod = state.sourcePeriod is CustomPeriod
        // A custom period lets the controls wrap their content; every other period gets the fixed
        // size_48 height.
        val controlHeight = if (isCustomPeriod) {
            LinearLayout.LayoutParams.WRAP_CONTENT
        }
        else
            context.resources.getDimensionPixelOffset(R.dimen.size_48) // возвращаем в пикселях

        // At most one period button gets the active tint: current, previous or custom; any other
        // period leaves all three inactive.
        val periodButtonsCurrent =  buttonTint(period is CurrentMonthPeriod)
        val periodButtonsPrevious = buttonTint(period is PreviousMonthPeriod)
        val periodButtonsCustom =   buttonTint(isCustomPeriod)
        val defaultPeriodText = ColorStateList.valueOf(ChatHelpers.resolveThemeAttr(R.attr.textPrimary, context))
        val periodButtonIcon  = if (isCustomPeriod) R.drawable.ic_cross_sm else R.drawable.ic_calendar_sm // иконка для календарного фильтра
        val textBubbleMargin  = if (isCustomPeriod) 2 else 32
        val periodStyle       = PeriodFilterStyle(periodButtonsCurrent, periodButtonsPrevious, periodButtonsCustom, defaultPeriodText, periodButtonIcon, textBubbleMargin)
        // тип дохода
        val generalIncomeSource     = IncomeType.ALL
        // Each income-type button is active only when sourceType equals its IncomeType, so at most
        // one of the three is active.
        val allSourceStyle          = if (state.sourceType==generalIncomeSource) R.drawable.bg_check_button_active else R.drawable.bg_check_button_inactive
        val legalIncomeSource       = IncomeType.LEGAL
        val legalSourceStyle        = if (state.sourceType==legalIncomeSource) R.drawable.bg_check_button_active else R.drawable.bg_check_button_inactive
        val individualIncomeSource  = IncomeType.INDIVIDUAL
        val individualSourceStyle   = if (state.sourceType==individualIncomeSource) R.drawable.bg_check_button_active else R.drawable.bg_check_button_inactive
        val ts = TypeFilterStyle(allSourceStyle, legalSourceStyle, individualSourceStyle)
        // дата периода в текстовом виде
        var dateOfPeriod = ""
        // dateOfPeriod stays empty unless the period is custom; then both ISO bounds are parsed
        // into calendars, formatted and joined with a dash.
        if (isCustomPeriod) {
            val startBubbleCalendar = Calendar.getInstance().apply { parseIsoDate(this, (period as CustomPeriod).formingDateStart) }
            val endBubbleCalendar =   Calendar.getInstance().apply { parseIsoDate(this, (period as CustomPeriod).formingDateEnd) }
            val b1 = startBubbleCalendar.formatDayMonthYear()
            val b2 = endBubbleCalendar.formatDayMonthYear()
            dateOfPeriod = "$b1 - $b2"
        }
        /* Заглушки для экрана */
        val showEmptyListBubble = !state.isDefaultOfflineEmpty()
        val showEmptyInCustomLabel = state.isDefaultOfflineEmpty()
        // The no-results label shows when there are no checks under a non-default filter, meaning
        // a period other than PeriodKind or an income type other than ALL; with PeriodKind and ALL
        // together it stays hidden, and showDateOfPeriod is its inverse.
        val showEmptyResultLabel = state.hasNoChecks() && !(period == PeriodKind && state.sourceType==generalIncomeSource)           // метка о том, что по условиям не найдено чеков
        /* Описание состояния списка */
        val contentState = ChecksContentState(
                filterStyle         = ts,
                dateOfPeriod        = dateOfPeriod,
                controlsHeight      = controlHeight,
                periodStyle         = periodStyle,
                uiItems             = uiItems,
                showEmptyListBubble = showEmptyListBubble,
                showEmptyCustomLabel = showEmptyInCustomLabel,
                showEmptyResultLabel = showEmptyResultLabel,
                showCustomHolder    = state.isOffline,
                showDefaultHolder   = !state.isOffline,
                showDateOfPeriod    = !showEmptyResultLabel
        )
        // Возвращаем установки
        return SnackbarType(contentState)
    }

    /**
     * Builds one day's items: a DaySumItem header with a title and the rounded day total, then one
     * CheckItem per receipt in the order of got; invoke passes only non-empty groups, with
     * calendar set to that day.
     */
    fun buildCheckItems( got: ArrayList<ReceiptSummary>, calendar: Calendar, sum: BigDecimal): ArrayList<Any> {
        val todayItems = ArrayList<Any>()
        val todayString = R.string.checks_list_date_title_today
        val yesterdayString = R.string.checks_list_date_title_yesterday
        /* Строки заголовков для обозначения момента создания чека */
        val todayText = context.getString(todayString)
        val yesterdayText = context.getString(yesterdayString)
        var title = yesterdayText // проверяем на фиксированную дату "вчера"
        /* Начало заголовка -  затем дата используя utils */
        if (DateUtils.isToday(calendar.timeInMillis))
             title = todayText
        else {
            /* Проверка, вчера или нет. Ловим момент */
            val yesterday = Calendar.getInstance().apply {
                // add on DAY_OF_YEAR carries across month and year boundaries, so on 1 January
                // this is 31 December of the previous year, and the year, month and day comparison
                // matches exactly that date.
                add(Calendar.DAY_OF_YEAR, -1)
            }
            /* Сравним с объектом *****/
            if (!(calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)))
                // Any date other than today or yesterday, future dates included, gets a formatted
                // day, month and weekday title.
                title = RussianDateFormat("d MMMM, EEE").format(calendar.time)
        }
        if (title==null) title= if ((CollectionUtils.firstOf(got) as ReceiptSummary).isPaid) context.getString(R.string.checks_list_date_title_offline)
                                 else                                                      context.getString(R.string.checks_list_date_title_offline_inactive)
        /* Итоги за день как минимум двуцифровые */
        var daySum = sum.setScale(2, RoundingMode.HALF_UP)
        // целые суммы показываем без дробной части
        if (daySum.toString().matches(WHOLE_AMOUNT_REGEX)) daySum = daySum.setScale(0)
        // The total is rounded HALF_UP to two places, and whole values drop the fraction: 1234.5
        // shows as 1234.50, while 99.999 rounds to 100.00 and then to 100. A negative total such
        // as -5.00 does not match WHOLE_AMOUNT_REGEX because of the sign, so it keeps its
        // decimals.
        val moneyTitle = moneyFormatter.format(daySum)
        todayItems.add(DaySumItem(title, moneyTitle)) // Добавляем заголовок списка
        /* Добавление заголовков для списка завершено */
        /* Перелопачиваем весь список чеков для данного дня */
        got.forEach { receipt ->
            val paid = receipt.isPaid // Пришли ли деньги
            val drawableReceipt = if (paid) R.drawable.ic_bill_checkmark_sm else R.drawable.ic_bill_cross_sm // чек или нет с галочкой иконки
            // Paid receipts get the active status text, primary text color, checkmark icon and
            // graphicPrimary tint; unpaid ones get the cancel text, secondary color, cross icon
            // and graphicDisabled tint.
            val checkStatus = if (paid)  CheckStatus(context.getString(R.string.check_common_status_active),
                    ColorStateList.valueOf(ChatHelpers.resolveThemeAttr(R.attr.textPrimary, context)),
                    drawableReceipt,
                    ChatHelpers.resolveThemeAttr(R.attr.graphicPrimary, context)
            )
            else         CheckStatus(context.getString(R.string.check_common_status_cancel),
                    ColorStateList.valueOf(ChatHelpers.resolveThemeAttr(R.attr.textSecondary, context)),
                    drawableReceipt,
                    ChatHelpers.resolveThemeAttr(R.attr.graphicDisabled, context)
            )
            // Unlike the header total, each receipt amount reaches the formatter without rounding
            // or trimming.
            val moneyTitle = moneyFormatter.format(receipt.amount) // Форматтеру скармливаем конкретную сумму
            /* Итоговое формирование чека */
            todayItems.add(CheckItem(receipt.number, checkStatus, moneyTitle, receipt.encryptedReceiptLink))
        }
        return todayItems
    }
    /************************** переключение цвета для заднего фона кнопок **************/
    fun   buttonTint(set: Boolean): ColorStateList {
        // Both colors are resolved from the current theme on every call, so a theme change shows
        // on the next mapping.
        return  if (set)
                ColorStateList.valueOf(ChatHelpers.resolveThemeAttr(R.attr.buttonsBackgroundPrimaryActive, context))
                else
                ColorStateList.valueOf(ChatHelpers.resolveThemeAttr(R.attr.buttonsBackgroundSecondaryDisabled, context))

    }
}

/** An amount with nothing after the decimal point but zeros: 12.00. */
private val WHOLE_AMOUNT_REGEX = Regex("\\d+[.,]00")
