package app.mvi.reducer;

import app.model.ModelBase;

public final class ScreenBase extends ModelBase {
}
