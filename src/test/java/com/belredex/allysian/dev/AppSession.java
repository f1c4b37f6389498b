package com.belredex.allysian.dev;

import android.app.Activity;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as a phone starts it (the application, then the manifest's launcher activity,
 * following the screens it opens) and writes a PNG of the screen it reached. Not a test: surefire's
 * name patterns leave it out; {@link AppLauncher} runs it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    @Test
    public void start() throws Exception {
        try (Phone phone = new Phone()) {
            Activity screen = phone.launch();
            File png = phone.screenshot(new File(System.getProperty("launch.png")));
            System.out.println("Reached " + screen.getClass().getSimpleName() + ", picture: " + png.getAbsolutePath());
        }
    }
}
