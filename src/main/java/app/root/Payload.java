/*
 * Abstract root, with no members, of EmptyPayload, PickerRequest, ShareAction and ToggleAction.
 */
package app.root;

public abstract class Payload {
}
