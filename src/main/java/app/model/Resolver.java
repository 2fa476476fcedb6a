package app.model;

import state.StateClass;

public interface Resolver {
    /**
     * Maps a StateClass to a ModelBase; implementations decide the subtype returned.
     */
    ModelBase resolve(StateClass state);
}
