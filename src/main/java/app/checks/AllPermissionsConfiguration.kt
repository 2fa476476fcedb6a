package app.checks

/**
 * An event of the checks list view: the filter the user picked (a check id, a period or an income
 * type). [CheckListView] emits them.
 */
sealed class AllPermissionsConfiguration
