/*
 * Abstract TaxAction subtype with no members, left for subclasses to fill in.
 */
package app.ui5;

public abstract class UiSlot extends TaxAction {}
