package app.keypad;

public interface KeyListener {
    int onKey(KeyPress key);
}
