/*
 * News subclass without members or a shared instance of its own.
 */
package app.state5;

public final class QuaternaryState extends News {
}
