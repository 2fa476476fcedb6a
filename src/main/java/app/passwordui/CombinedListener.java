/*
 * Joins ui.host.ChatEventSource, z9.n_2 and ca.d_2 into one interface and adds no members.
 */
package app.passwordui;

public interface CombinedListener extends ui.host.ChatEventSource, z9.n_2, ca.d_2 {
}
