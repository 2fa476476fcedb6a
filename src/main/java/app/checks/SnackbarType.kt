package app.checks

/**
 * The receipts list's view model (checks2.ChecksListMapper makes it from the list's state);
 * [CheckListView] shows [content] and leaves the screen as it is when it is null.
 */
class SnackbarType(val content: ChecksContentState?)
