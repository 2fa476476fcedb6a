/*
 * Turns each documents action into an observable stream. FiltersChanged requests the next
 * documents page from the repository, using the continuation token held in the state together with
 * the chosen document type, date and customer filters. The repository flow is wrapped with
 * DocumentsLoadedFactory, LoadFailedFactory and LoadStartedFactory(token) and then passed through
 * observeOnMain. The two filter-loading actions build their menus synchronously and emit them
 * once. The customer menu is built from the companies list that StateReducer keeps in the state,
 * so it reflects the most recent load that supplied companies.
 */
package app.documents.flow

import actions.ActionItem
import app.chat.util.formatMonth
import app.parcel.AllCustomersOption
import app.parcel.AllDatesOption
import app.parcel.CustomerFilter
import app.parcel.CustomerOption
import app.parcel.DateFilter
import app.parcel.DateOption
import app.parcel.FilterItemData
import app.parcel.typesParam
import com.bumptech.glide.b
import zalrorel.DocumentsRepository
import threading.MainThreadObservables as DocTitleResolver
import la.p0_2
import la.u_2
import z9.k_2
import z9.r
import java.util.Calendar
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class ZalroRelActionHandler( private val zalroRelServiceRepository: DocumentsRepository) :
    (DocumentsState, DocumentsAction) -> k_2<*> {

    override fun invoke(state: DocumentsState, action: DocumentsAction): k_2<*> =
        when (action) {
            is FiltersChanged -> {

                val forced = action.refresh
                // Clearing filters restarts paging with an empty token; otherwise the request
                // continues from the token stored by the previous load.
                val token = if(action.clearFilters) "" else state.documentsData.continuationToken
                // "EOF" marks that there are no more pages to load
                if (token == "EOF")
                    // A cleared filter never stops here because its token is empty; only continued
                    // paging past the last page returns u_2.d, and no request is made.
                    u_2.d
                else
                with(action.filtersModel)
                {
                    val docType = documentFilter.typesParam()

                    val year = dateFilter.year
                    // A missing month or customer id is sent as an empty string, while the year is
                    // passed through unchanged.
                    val month = dateFilter.month.orEmpty()

                    val customer = customerFilter.id.orEmpty()

                    // The repository flow gets Schedulers.io() through r before it is wrapped; the
                    // forced flag passes the action's refresh choice on to the repository.
                    DocTitleResolver.observeOnMain(
                        b.F(
                            // errors are turned into LoadFailed
                            p0_2(
                                p0_2(
                                    zalroRelServiceRepository.loadDocumentsFlow(token, docType, "", year, month, customer, forced)
                                        .r(Schedulers.io()),
                                    DocumentsLoadedFactory, 0),
                                LoadFailedFactory, 1),
                            LoadStartedFactory(token)),
                        "observeOn(...)")

                }
            }
            is LoadDateFilters ->
            {
                // Calendar.MONTH is zero-based, so January is 0 and December is 11.
                val yearCurrent = Calendar.getInstance()[Calendar.YEAR]
                val monthCurrent = Calendar.getInstance()[Calendar.MONTH]
                // The menu holds an all-dates entry and then one entry per month, newest first,
                // back to January 2023; if the current year is before 2023, only the all-dates
                // entry remains.
                val lstFilters = arrayListOf<ActionItem>().apply {

                    ActionItem(FilterItemData(AllDatesOption)).run { add(this) }

                    for (year in yearCurrent downTo 2023) {

                        // Only the current year stops at the current month; earlier years list all
                        // twelve months, starting with December. For example, in March 2024 the
                        // menu has 1 + 3 + 12 = 16 entries.
                        val lastMonth = if(year == yearCurrent) monthCurrent else 11
                        var monthOffset = lastMonth - monthCurrent

                        for (month in lastMonth downTo 0) {

                            val cal = Calendar.getInstance()

                            var monthName = formatMonth(cal, offset = monthOffset)

                            if (monthName.isNotEmpty())
                                // Upper-cases only the first character, using Locale.ROOT so the
                                // result does not depend on the device locale; the isNotEmpty
                                // check avoids indexing an empty name.
                                monthName = monthName[0].toString().uppercase(Locale.ROOT) + monthName.substring(1)


                            // The filter month is one-based, so a Calendar month of 0 is sent as
                            // "1"; the title and the filter name use the same text.
                            ActionItem(
                                title =  "$monthName $year",
                                type = FilterItemData(DateOption(DateFilter(year = year.toString(),
                                                     month = (month+1).toString(),
                                                     name = "$monthName $year")))
                            ).let(::add)
                            monthOffset--
                        }
                    }
                }

                // Emitted once through Observable.just, with no repository call and no scheduler
                // change.
                Observable.just(DateFiltersLoaded(lstFilters))
            }

            is LoadCustomerFilters ->
            {
                // The menu holds an all-customers entry and then one entry per company in list
                // order; an empty companies list leaves only the all-customers entry.
                val lstFilters = arrayListOf<ActionItem>().apply {

                    ActionItem(FilterItemData(AllCustomersOption)).run(::add)
                    val customersList = state.documentsData.companiesList
                    customersList.map { customer ->
                        ActionItem(
                            title = customer.name,
                            type = FilterItemData(CustomerOption(CustomerFilter(id = customer.id, name = customer.name)))
                        ).let(::add)
                    }
                }

                Observable.just(CustomerFiltersLoaded(lstFilters))
            }
        }
}
