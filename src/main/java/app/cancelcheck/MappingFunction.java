/*
 * Adapts a Kotlin Function1 to the ContentProvider contract so one class can serve many call
 * sites. The constructor stores the function with an integer key, and apply forwards its argument
 * to FilterUtils.invokeChecked along with the function, then casts the returned value to the type
 * the key picks. One class therefore covers twenty-nine specific result types plus a fallback, and
 * the only per-instance state is the final pair of function and key. A wrong pairing of key and
 * function shows up as a ClassCastException at apply time, not at construction.
 */
package app.cancelcheck;

import app.documents.DocEffect;
import event2.PlaceholderSlots;
import app.filters.FilterUtils;
import app.flags2.ChecksPage;
import app.flags2.FullCheckModel;
import app.flags2.NotificationList;
import app.flags2.Toggles;
import app.nav.Effect;
import app.outcome.ChecksAction;
import app.parcel4.CancelReasons;
import registration2.BasicTextFieldUpdater;
import callback.ContentProvider;
import kotlin.jvm.functions.Function1;

public final class MappingFunction implements ContentProvider {
    /**
     * Selector for the result cast in apply; it is fixed for the object's lifetime.
     */
    public final int key;
    /**
     * The wrapped function that apply passes to FilterUtils.invokeChecked on every call.
     */
    public final Function1 layoutManager;

    /**
     * Arguments come in the order function then key, the reverse of the field order.
     */
    public MappingFunction(Function1 adapterMapping, int kind) {
        super();
        this.key = kind;
        this.layoutManager = adapterMapping;
    }

    // Applies the wrapped function; the key selects the expected result type.
    @Override
    public final Object apply(Object p0) {
        // Both fields are final, so the local copies hold the same values they were built with.
        int value = key;
        Function1 type = layoutManager;
        // Keys group by result type: 0 to 2 SnackbarType, 3 FullCheckModel, 4 to 7 ChecksAction, 8
        // to 15 BasicTextFieldUpdater, 16 to 18 DocEffect, 19 to 21 PlaceholderSlots, 22 to 24
        // Effect, then 25 to 28 one type each.
        switch (value) {
            case 0:
                // Each branch passes the same arguments and differs only in its cast; a null
                // result passes any cast.
                return (SnackbarType) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 1:
                return (SnackbarType) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 2:
                return (SnackbarType) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 3:
                // A non-null result that is not a FullCheckModel throws ClassCastException here
                // instead of reaching the caller.
                return (FullCheckModel) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 4:
                // Keys 4 through 7 share the same ChecksAction cast, so they behave identically.
                return (ChecksAction) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 5:
                return (ChecksAction) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 6:
                return (ChecksAction) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 7:
                return (ChecksAction) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 8:
                // Eight keys, 8 through 15, all expect a BasicTextFieldUpdater.
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 9:
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 10:
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 11:
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 12:
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 13:
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 14:
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 15:
                return (BasicTextFieldUpdater) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 16:
                // Keys 16 to 18 expect a DocEffect result.
                return (DocEffect) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 17:
                return (DocEffect) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 18:
                return (DocEffect) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 19:
                return (PlaceholderSlots) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 20:
                return (PlaceholderSlots) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 21:
                return (PlaceholderSlots) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 22:
                return (Effect) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 23:
                return (Effect) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 24:
                return (Effect) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 25:
                return (CancelReasons) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 26:
                // The only boxed-number case: key 26 requires the function to return an Integer.
                return (Integer) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 27:
                return (Toggles) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            case 28:
                return (ChecksPage) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
            default:
                // Every key outside 0 to 28 lands here, so both 29 and -1 expect a
                // NotificationList.
                return (NotificationList) FilterUtils.invokeChecked(type, "$tmp0", p0, "p0", p0);
        }
    }
}
