package app.report2;

import app.payload.RibBuilder;

/**
 * Adds nothing to RibBuilder and serves only as a common type.
 */
public abstract class ReportBase extends RibBuilder {
}
