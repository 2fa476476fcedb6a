package app.types

/**
 * How exact an address suggestion is: its FIAS level, as the address service gives it in
 * fiasLevel (the level's number, [code]).
 */
enum class AddressType(val code: Int) {
    COUNTRY(0),
    REGION(1),
    AREA(3),
    CITY(4),
    CITY_DISTRICT(5),
    SETTLEMENT(6),
    STREET(7),
    HOUSE(8),
    APARTMENT(9),
    PLANNING_STRUCTURE(65),

    /** A foreign address, or a suggestion with no level. */
    FOREIGN_OR_EMPTY(-1),
}
