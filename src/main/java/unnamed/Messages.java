/*
 * Fixed table of user-facing connection and error messages, read by position.
 */
package unnamed;

public final class Messages {
    /**
     * Callers pick entries by index, for example ScoreScreen shows entry 3 when the server fails,
     * so reordering changes what they display.
     */
    public static final String[] messages = {
        "This service is temporarily unavailable. Please try  after some time.",
        "Connecting. . . .",
        "The GPRS connection could not be established.",
        "Cannot connect to server. Please check your connection settings.",
        "Bad Request!",
        "Request time over! Please try again.",
        "The application cannot run without connecting to the server. Please make sure you select \"Yes\" whenever prompted. You may also need to restart the application."
    };
}
