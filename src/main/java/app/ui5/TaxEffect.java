package app.ui5;

/**
 * Effects of the taxes feature: TaxReducer folds them into TaxState, TaxNewsPublisher turns some into UserAction news.
 */
public abstract class TaxEffect {
    public TaxEffect() {
    }
}
