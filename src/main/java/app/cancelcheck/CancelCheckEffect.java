package app.cancelcheck;

/**
 * Effects of the cancel-receipt feature (CancelCheckStore): RootCheckActor's results, folded by CancelCheckReducer and turned into news by ActionMapper.
 */
public abstract class CancelCheckEffect {
    public CancelCheckEffect() {
    }
}
