package edu.belsavel.apt.controller;

import java.util.logging.Logger;

/**
 * Trivial app entry point that first checks for the '-nogui' argument and if
 * found, sets the system property 'java.awt.headless' to true.
 */
public class AptMain {
    public static void main(String[] args) throws Throwable {
        if (canGoHeadless(args)) {
            // Must be set before any AWT class is used, which is why it happens before handing off
            // to AptController.
            System.setProperty("java.awt.headless", "true");
        }

        AptController.main(args);
    }

    /**
     * Check the commands to see if headless mode should; will check for other
     * options which depend on displaying a GUI like -cer.
     */
    private static boolean canGoHeadless(String[] args) {
        boolean headless = false;
        boolean targetConfirmation = false;
        boolean cer = false;

        for (String arg : args) {
            // Prefix and substring tests let abbreviations like "-nog" or "-nogui" and forms like
            // "-export target-confirmation" all match.
            if (arg.startsWith("-nog")) {
                headless = true;
            }
            if (arg.startsWith("-cer")) {
                cer = true;
            }
            if (arg.contains("target-confirmation")) {
                targetConfirmation = true;
            }
        }

        // Either GUI-dependent option overrides -nogui, with a logged warning instead of an error.
        if (headless) {
            if (targetConfirmation) {
                Logger.getAnonymousLogger().warning("Headless mode supressed to support -export target-confirmation");
                headless = false;
            }

            if (cer) {
                Logger.getAnonymousLogger().warning("Headless mode supressed by -cer");
                headless = false;
            }
        }

        return (headless);
    }
}
