/*
 * AuthEffect carrying the ResultPayload given at construction in request.
 */
package app.root;

public final class ConfirmAction extends AuthEffect {
    public final ResultPayload request;

    public ConfirmAction(ResultPayload resultPayload) {
        this.request = resultPayload;
    }
}
