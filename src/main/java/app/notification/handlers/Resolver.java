/*
 * Looks up a PickerRequest from a name alone, without extra data.
 */
package app.notification.handlers;

import app.root.PickerRequest;

public interface Resolver {

    PickerRequest resolve(String name);
}
