/*
 * NewsEvent subtype with no fields; each construction makes a new object.
 */
package checks;

public final class EmptyModel extends NewsEvent {

    public EmptyModel() {

    }
}
