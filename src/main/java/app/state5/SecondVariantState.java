/*
 * News subclass declaring nothing, with no static shared instance.
 */
package app.state5;

public final class SecondVariantState extends News {
}
