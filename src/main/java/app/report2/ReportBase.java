package app.report2;

import base.StateBase;

/**
 * Adds nothing to StateBase and serves only as a common type.
 */
public abstract class ReportBase extends StateBase {
}
