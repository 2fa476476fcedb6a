package app.input2;

public interface InputSettings {
    InputDefaults defaults = InputDefaults.instance;
}
