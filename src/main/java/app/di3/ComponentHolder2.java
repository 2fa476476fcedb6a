/*
 * Wraps one AppComponent in a final field set once by the constructor.
 */
package app.di3;

public final class ComponentHolder2 {
    public final AppComponent component;

    public ComponentHolder2(AppComponent appComponent) {
        this.component = appComponent;
    }
}
