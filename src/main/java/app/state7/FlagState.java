/*
 * LoadingLayoutConfiguration that carries one boolean flag, fixed per instance at construction.
 */
package app.state7;

public final class FlagState extends LoadingLayoutConfiguration {

    public final boolean flag;

    public FlagState(boolean flag) {
        super();
        this.flag = flag;
    }
}
