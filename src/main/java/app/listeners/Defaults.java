/*
 * Holds public static Integer settings shared across the program. They are not final, so any
 * caller may reassign them, and later reads see the new value.
 */
package app.listeners;

public class Defaults {
    public static Integer defaultCount = 20;
    public static Integer startLevel = 5;
    public static Integer baseSize = 100;
    public static Integer bufferSize = 100;
    public static Integer timeoutMs = 100;
    public static Integer largeLimit = 200;
    public static Integer threshold = 100;
    public static Integer maxSize = 300;
    public static Integer retryDelay = 100;
    public static Integer pollInterval = 100;
    public static Integer initialLevel = 5;
}
