/*
 * Holds one mutable static LogManager reference that is shared by all code and stays null until
 * assigned.
 */
package app.tags;

import app.exec.LogManager;

public final class TagHolder {
    public static LogManager tagService;
}
