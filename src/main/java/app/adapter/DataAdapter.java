/*
 * BaseRib subtype that passes its BuildParams straight to the superclass.
 */
package app.adapter;

import app.download.BuildParams;
import app.model.BaseRib;

public final class DataAdapter extends BaseRib {

    public DataAdapter(BuildParams defaultChildKey) {
        super(defaultChildKey);
    }
}
