/*
 * Interface that extends Feature without declaring any further members.
 */
package app.feature;

public interface FeatureImpl extends Feature {}
