/*
 * News subclass with no fields and no static instance; callers construct it.
 */
package app.state5;

public final class FirstVariantState extends News {
}
