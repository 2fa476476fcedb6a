package companysearch

/**
 * A row picked on the company search sheet as the receipt form hears it: a company gives
 * [CompanyItem] (name and INN), the typed name offered when none was found gives [SubnameItem];
 * the title row tells nothing (null).
 */
internal val CompanyPick: (Any) -> SearchListItem? = { row ->
    when (row) {
        is LegalEntity -> CompanyItem(row.name, row.inn)
        is SubName -> SubnameItem(row.subname)
        else -> null
    }
}
