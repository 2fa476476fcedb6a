package address3

/**
 * A row of the address search's result list: a found address ([AddressElement]) or the
 * "nothing found" row ([AddressNotFound]).
 */
abstract class ViewEvent
