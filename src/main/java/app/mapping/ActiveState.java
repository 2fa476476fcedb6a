/*
 * Abstract Wish subtype with no members, so only its subclasses can be instantiated.
 */
package app.mapping;

public abstract class ActiveState extends Wish {
}
