/*
 * Single-method contract whose newInstance hands callers an untyped Object.
 */
package app.factory;

public interface InstanceFactory {
    Object newInstance();
}
