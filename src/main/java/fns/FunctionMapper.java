/*
 * Adapts a Kotlin Function1 to the ContentProvider interface. apply hands the wrapped transform
 * and the incoming value to FilterUtils.invokeChecked and returns that call's result after a cast
 * chosen by kind. One class can therefore serve many call sites that each expect a different
 * result type. Both kind and transform are fixed at construction, and the instance holds no other
 * state.
 */
package fns;

import app.event.AppEvent;

import common.ContentProvider;

import app.settings.rootsettings.RootSettingsEffect;

import settings.SearchIcons;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.store.Effect;

import app.socket.SocketMessage;

import app.observable.ActionsObservable;

import app.filters.FilterUtils;

import app.flags2.FullCheckModel;
import app.flags2.EncryptedLink;

import app.tortario.UserCredentials;
import app.tortario.BridatecFeature;

import onboarding.address.mvi.AddressUpdate;

public final class FunctionMapper implements ContentProvider {
    /**
     * Any int is accepted; the switch in apply is the only place that reads this field.
     */
    public final int kind;
    /**
     * Function handed to invokeChecked on every apply call; because the field is final, it is
     * never replaced.
     */
    public final Function1 transform;

    /**
     * The arguments come as transform then kind, the reverse of the field order, so callers must
     * keep this order.
     */
    public FunctionMapper(Function1 transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }

    // Applies the wrapped function; kind only selects the type the result is cast to.
    @Override
    public final Object apply(Object input) {
        // A result whose runtime type differs from the chosen target throws ClassCastException,
        // and a null result passes every cast. For example, with kind 7 the result must be a
        // RootSettingsEffect, so any other non-null type fails at that line.
        switch (this.kind) {
            // Several kinds share one target type: 4 to 6 give AppEvent, 7 to 10 give
            // RootSettingsEffect, 11 to 14 give SearchIcons and 15 to 19 give Effect, while 3, 23,
            // 25 and 27 give ActionsObservable.
            case 0: return (List) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 1: return (FullCheckModel) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 2: return (EncryptedLink) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 3: return (ActionsObservable) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 4: return (AppEvent) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 5: return (AppEvent) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 6: return (AppEvent) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 7: return (RootSettingsEffect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 8: return (RootSettingsEffect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 9: return (RootSettingsEffect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 10: return (RootSettingsEffect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 11: return (SearchIcons) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 12: return (SearchIcons) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 13: return (SearchIcons) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 14: return (SearchIcons) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 15: return (Effect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 16: return (Effect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 17: return (Effect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 18: return (Effect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 19: return (Effect) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 20: return (UserCredentials) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 21: return (BridatecFeature) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            // Kinds 22, 24 and 28 return the result uncast, so a value of any type passes through.
            case 22: return FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 23: return (ActionsObservable) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 24: return FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 25: return (ActionsObservable) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 26: return (SocketMessage) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 27: return (ActionsObservable) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            case 28: return FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
            // Catches 29 and every value outside 0 to 28, negatives included; all of these are
            // cast to AddressUpdate.
            default: return (AddressUpdate) FilterUtils.invokeChecked(this.transform, "$tmp0", input, "p0", input);
        }
    }

}
