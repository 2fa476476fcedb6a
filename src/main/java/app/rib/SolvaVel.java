/*
 * Builds a child node for the all-permissions view.
 */
package app.rib;

import java.util.List;

import ui.host.RibHost;
import ui.permissions.HasAllPermissionsView;
import app.model.ChildNode;
import app.payload.RibBuilder;
import functions.Lists;
import app.model.ChildNode;
import app.download.BuildParams;
import state.SharedState;

public final class SolvaVel extends RibBuilder {
    public final SharedState monitor = new SharedState();

    @Override // app.payload.RibBuilder
    public final ChildNode build(BuildParams params) {
        // The constructor reference serves as the RibHost factory, so a new HasAllPermissionsView
        // is created each time the factory is invoked.
        RibHost factory = HasAllPermissionsView::new;
        // Each node this builder produces receives the same SharedState instance, so that state is
        // shared across builds.
        List list = Lists.of(monitor);
        return new ChildNode(params, factory, list, "UserHasAllPermissionsRib", true);
    }
}
