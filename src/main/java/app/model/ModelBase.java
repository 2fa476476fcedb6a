/*
 * Base model with one public mutable flag that is false until set.
 */
package app.model;

public abstract class ModelBase {
    public boolean enabled;
}
