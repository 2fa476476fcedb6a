/*
 * Abstract root of the check models, holding no state or behaviour.
 */
package checks;

public abstract class BaseModel {

    public BaseModel() {

    }
}
