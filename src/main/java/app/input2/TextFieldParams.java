package app.input2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.input.KeyboardType;
import kb.n_2;
import kotlin.jvm.functions.Function1;

public final class TextFieldParams extends FocusState {
    public final n_2 content;
    public final Integer maxLength;
    public final String initialText;
    public final Function1 onValueChange;
    public final String placeholder;
    public final String title;
    public final int keyboardType;
    public final boolean hasInitialText;
    public final boolean singleLine;
    public final InputSettings visualTransformation;

    public TextFieldParams(String title, Integer num, String str, ComposableLambda composableLambda, Function1 function1, int i) {
        boolean z;
        boolean z2;
        int i2 = (i & 4) != 0 ? KeyboardType.Companion.getText_PjHm6EE() : 0;
        Integer num2 = (i & 16) != 0 ? null : num;
        String str2 = (i & 32) != 0 ? "" : str;
        if ((i & 64) != 0) {
            z = str2.length() > 0;
        } else {
            z = false;
        }
        TransformedTextStyle inputDefaults = null;
        if ((i & 1024) != 0) {
            InputSettings.defaults.getClass();
            inputDefaults = InputDefaults.defaultStyle;
        }
        if ((i & 2) != 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        this.title = title;
        this.singleLine = z2;
        this.keyboardType = i2;
        this.placeholder = null;
        this.maxLength = num2;
        this.initialText = str2;
        this.hasInitialText = z;
        this.content = composableLambda;
        this.onValueChange = function1;
        this.visualTransformation = inputDefaults;
    }
}
