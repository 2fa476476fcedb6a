/*
 * Event that carries the string the list adapter reports on selection.
 */
package app.checks

class IdCheckFilter(val idCheck: String) : AllPermissionsConfiguration()
