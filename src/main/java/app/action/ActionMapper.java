/*
 * Adapts a Kotlin one-argument function to the MapFunction interface, so one wrapper class serves
 * many mappings that differ only in their result type. Each instance fixes a function and a kind
 * at construction. apply passes its input, with that function, to FilterUtils.invokeChecked and
 * casts the returned value to the type chosen by kind. The cast decides the result type, so a
 * mismatched result raises ClassCastException inside apply rather than later downstream. Both
 * fields are final and set once.
 */
package app.action;

import app.auth.store.Effect;
import app.filters.FilterUtils;
import app.functions.MapFunction;
import app.input2.ItemList;
import app.pdf.PdfPayload;
import app.promocode2.LoadingLayoutConfiguration;
import app.registration.RegistrationEffect;
import app.observable.ActionsObservable;
import app.user.SelfEmployedProfile;
import kotlin.jvm.functions.Function1;
import onboarding.region.PlaceholderSlots;

public final class ActionMapper implements MapFunction {
    // Selects the type the wrapped function's result is cast to.
    public final int kind;
    /**
     * Handed to FilterUtils.invokeChecked together with the input on every apply call; no null
     * check is made on it here.
     */
    public final Function1 function;

    /**
     * Arguments come in the order function then kind, while the fields are declared kind first;
     * because the two types differ, swapping them at a call site would not compile.
     */
    public ActionMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 0 to 28 each pick a cast, and several share a type: 1, 2 and 3 all cast to
        // BaseAction, and 7 to 11 to LoadingLayoutConfiguration. Only case 0 casts to Long, so its
        // function must return a Long or null. A null result passes every cast unchanged.
        switch (this.kind) {
            case 0:
                // Every branch passes the same two fixed string labels and the input twice; only
                // the cast differs between cases.
                return (Long) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 1:
                return (BaseAction) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 2:
                return (BaseAction) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 3:
                return (BaseAction) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 4:
                return (ActionsObservable) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 5:
                return (RegistrationEffect) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 6:
                return (RegistrationEffect) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 7:
                return (LoadingLayoutConfiguration) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 8:
                return (LoadingLayoutConfiguration) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 9:
                return (LoadingLayoutConfiguration) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 10:
                return (LoadingLayoutConfiguration) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 11:
                return (LoadingLayoutConfiguration) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 12:
                return (PlaceholderSlots) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 13:
                return (PlaceholderSlots) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 14:
                return (PdfPayload) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 15:
                return (ItemList) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 16:
                return (Effect) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 17:
                return (ActionsObservable) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 18:
                return (Effect) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 19:
                return (ActionsObservable) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 20:
                return (Effect) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 21:
                return (Effect) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 22:
                return (Effect) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 23:
                return (ActionsObservable) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 24:
                return (ActionsObservable) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 25:
                return (SelfEmployedProfile) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 26:
                return (ActionsObservable) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 27:
                return (SelfEmployedProfile) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 28:
                return (SelfEmployedProfile) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            // Any kind outside 0 to 28, such as 29 or a negative value, lands here and casts to
            // ActionsObservable, the same type as kinds 4, 17, 19, 23, 24 and 26.
            default:
                return (ActionsObservable) FilterUtils.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
        }
    }
}
