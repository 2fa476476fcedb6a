package address3

/**
 * News of the address search screen to the address input root: an address was picked
 * ([AddressHolder]) or the search is done with one ([AddressHolderDone]).
 */
abstract class AddressHolderEvent
