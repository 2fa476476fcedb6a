/*
 * BaseCallback case with no fields, shared through its INSTANCE constant.
 */
package app.callbacks;

import app.common.BaseCallback;

public final class UnknownState extends BaseCallback {
    public static final UnknownState INSTANCE = new UnknownState();
}
