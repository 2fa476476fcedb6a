package app.address;

/**
 * The address feature's effects (Effect in the Kotlin files); has no members, each subtype
 * decides what data it carries.
 */
public abstract class MessageType {}
