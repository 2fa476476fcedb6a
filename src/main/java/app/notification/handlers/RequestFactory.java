/*
 * Builds a PickerRequest from a name and a string-to-string data map.
 */
package app.notification.handlers;

import app.root.PickerRequest;

import java.util.Map;

public interface RequestFactory {

    PickerRequest create(String name, Map<String, String> data);
}
