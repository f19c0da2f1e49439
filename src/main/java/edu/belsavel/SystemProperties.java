package edu.belsavel;

public class SystemProperties {

    /** Developer mode is on when the program runs with -Dbelsavel.developer=true. */
    public static boolean isDeveloperMode() {
        return Boolean.getBoolean("belsavel.developer");
    }
}
