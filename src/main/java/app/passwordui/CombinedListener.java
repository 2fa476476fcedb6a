package app.passwordui;

/**
 * Joins three interfaces into one type and declares no methods of its own.
 */
public interface CombinedListener extends l1.d_2, z9.n_2, ca.d_2 {
}
