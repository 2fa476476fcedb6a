/*
 * Stateless ContentProvider subtype; callers use its shared INSTANCE field.
 */
package app.ui;

public final class FooterView extends ContentProvider {

    public static final FooterView INSTANCE = new FooterView();
}
