package app.input2;

public interface InputSettings {
    InputDefaults defaults = InputDefaults.instance;

    /** How the field shows its text. */
    androidx.compose.ui.text.input.VisualTransformation getTransformation();
}
