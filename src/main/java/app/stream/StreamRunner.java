/*
 * Defines a single suspendable-style operation that takes a continuation and returns its result
 * object.
 */
package app.stream;

public interface StreamRunner {
    Object run(cb.a_2 continuation);
}
