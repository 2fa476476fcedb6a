/*
 * Abstract Parcelable base with no members, held by ConfirmAction and PickerRequest.
 */
package app.root;

import android.os.Parcelable;

public abstract class ResultPayload implements Parcelable {
}
