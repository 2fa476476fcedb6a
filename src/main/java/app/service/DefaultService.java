/*
 * Stateless ContentProvider subtype reached through its shared INSTANCE field.
 */
package app.service;

public final class DefaultService extends ContentProvider {

    public static final DefaultService INSTANCE = new DefaultService();
}
