/*
 * Field-less FeatureBase subtype with a ready-made shared value in Instance.
 */
package app.feature3;

public final class FeatureExtra extends FeatureBase {
    public static final FeatureExtra Instance = new FeatureExtra();
}
