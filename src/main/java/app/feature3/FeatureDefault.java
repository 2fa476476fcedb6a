/*
 * Field-less FeatureBase subtype with a ready-made shared value in Instance.
 */
package app.feature3;

public final class FeatureDefault extends FeatureBase {
    public static final FeatureDefault Instance = new FeatureDefault();
}
