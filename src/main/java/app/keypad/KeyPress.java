package app.keypad;

public enum KeyPress {
    CHAR_0, CHAR_1, CHAR_2, CHAR_3, CHAR_4, CHAR_5, CHAR_6, CHAR_7, CHAR_8, CHAR_9,
    CLEAN_KEY, TOUCH_ID_KEY, EXIT_KEY, NONE_KEY
}
