package app.rib;

import java.util.List;

import app.filters.ComponentFactory;
import app.filters.FilterUtils;
import app.model.ChildNode;
import chat.util.ChatHelpers;
import helpers.IntSlotLambda;
import app.model.ChildNode;
import app.download.BuildParams;
import state.SharedState;

public final class SolvaVel extends ChatHelpers {
    /**
     * One SharedState per factory instance, reused by every build call.
     */
    public final SharedState monitor = new SharedState();

    @Override // chat.util.ChatHelpers
    public final ChildNode build(BuildParams params) {
        ComponentFactory factory = FilterUtils.createComponentFactory(params, "buildParams", 16);
        // Every node built by this factory gets its list from the same monitor.
        List list = IntSlotLambda.toList(monitor);
        return new ChildNode(params, factory, list, "UserHasAllPermissionsRib", true);
    }
}
