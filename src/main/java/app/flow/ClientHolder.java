/*
 * Single-method contract that supplies a SwappableContainer through getClient.
 */
package app.flow;

import app.velvevio.SwappableContainer;

public interface ClientHolder {
    SwappableContainer getClient();
}
