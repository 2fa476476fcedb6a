package app.input2;

import androidx.compose.ui.text.input.VisualTransformation;

public final class TransformedTextStyle implements InputSettings {
    public final VisualTransformation transformation;

    public TransformedTextStyle() {
        this.transformation = VisualTransformation.Companion.getNone();
    }

    @Override
    public VisualTransformation getTransformation() {
        return transformation;
    }
}
