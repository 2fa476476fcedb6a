/*
 * Adapts a Kotlin Function1 to the ContentProvider interface. apply hands the input to
 * FilterUtils.invokeChecked along with the stored mapper and the labels "$tmp0" and "p0". It then
 * casts whatever comes back to one of several effect, list or value types, picked by the integer
 * kind. One class thus serves many call sites that differ only in the result type they expect, so
 * kind must match what the mapper really returns.
 */
package app.callbacks;

import app.root.AuthEffect;
import app.root.RootActor;
import app.filters.FilterUtils;
import app.tortario.UserCredentials;
import app.state5.SealedBase;
import app.input2.ItemList;
import app.createcheck.UiEffect;
import app.timeout.CodewordEffect;
import app.onboarding.bank.BankEffect;
import checks.ChecksEffect;
import steps.state.StepsEffect;
import biometric.auth.ProfileEffect;
import biometric.auth.BiometricResult;
import app.observable.ActionsObservable;
import actions.ActionItem;

import kotlin.jvm.functions.Function1;

/* Applies the wrapped mapper and casts its result to the type chosen by kind. */
public final class MappingAdapter implements functions.ContentProvider {
    /**
     * Function applied to every input; the field is final, so it never changes after construction.
     */
    public final Function1 mapper;
    /**
     * Selects the result cast in apply. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, falls through to the ChecksEffect cast.
     */
    public final int kind;

    /**
     * Takes the function first and the kind second, so a caller passes, for example, (mapper, 25)
     * to get a UiEffect back.
     */
    public MappingAdapter(Function1 function1, int i) {
        this.kind = i;
        this.mapper = function1;
    }

    /**
     * Returns the mapper's result unchanged apart from the checked cast. A result of the wrong
     * type makes the cast throw ClassCastException, while null passes any cast and comes back as
     * null.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Kinds 26, 27 and 28 and the default branch share the same ChecksEffect cast, so kind
            // 40 behaves exactly like kind 28.
            case 28:
                return (ChecksEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 27:
                return (ChecksEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 26:
                return (ChecksEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 25:
                return (UiEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 24:
                return (UiEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 23:
                return (ItemList) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 22:
                return (SealedBase) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 21:
                return (SealedBase) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 20:
                return (BankEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 19:
                return (BankEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 18:
                return (BiometricResult) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 17:
                return (ProfileEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 16:
                return (ProfileEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 15:
                return (ProfileEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 14:
                return (ProfileEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 13:
                int i = RootActor.DEFAULT_RETRY_COUNT;
                return (ActionItem) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 12:
                int i2 = RootActor.DEFAULT_RETRY_COUNT;
                return (AuthEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 11:
                return (ActionItem) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 10:
                return (ActionItem) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 9:
                return (UserCredentials) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 8:
                return (ActionItem) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 7:
                return (CodewordEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 6:
                return (CodewordEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 5:
                return (CodewordEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 4:
                return (CodewordEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            // Kind 3 expects a boxed Long; a mapper returning an Integer would fail this cast.
            case 3:
                return (Long) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 2:
                return (StepsEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 1:
                return (ActionsObservable) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            // Kind 0 is the only case that yields a TransferEffect, the base class of several
            // state objects in this package.
            case 0:
                return (TransferEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            default:
                return (ChecksEffect) FilterUtils.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
        }
    }
}
