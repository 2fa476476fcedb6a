/*
 * Contract for objects that expose a string tag; DEFAULT_VALUE is an implicit static constant 0.
 */
package app.tags;

public interface Tagged {

    int DEFAULT_VALUE = 0;

    String getTag();
}
