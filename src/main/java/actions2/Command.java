/*
 * Empty abstract base that the Command variants extend, giving them one common type.
 */
package actions2;

public abstract class Command {}
