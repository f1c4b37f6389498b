package com.belredex.allysian.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: runs {@link AppSession} (the app on Robolectric, against the backend
 * stand-in) outside `mvn test` and exits with its outcome.
 */
public final class AppLauncher {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppSession.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
