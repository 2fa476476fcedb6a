/*
 * Abstract AccountEffect subtype with no members, the common parent of the Model effect classes.
 */
package app.bankaccount2;

public abstract class ModelBase extends AccountEffect {}
