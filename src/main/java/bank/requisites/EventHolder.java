/*
 * Wraps one RequisitesModel as its source, fixed at construction.
 */
package bank.requisites;

public final class EventHolder {
    public final RequisitesModel source;

    public EventHolder(RequisitesModel model) {
        this.source = model;
    }
}
