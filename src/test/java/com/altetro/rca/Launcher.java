package com.altetro.rca;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.FleetBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does, with Robolectric as the host: the backend stand-in, the
 * application and the manifest's launcher activity; then follows the screens it opens by itself and
 * prints the texts of the one it reached. Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) throws Exception {
        FleetBackend backend = FleetBackend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("rca.server", backend.baseUrl());
        System.out.println("backend stand-in: " + backend.baseUrl());
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                AppTestBase.idle(100);
                Thread.sleep(20);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        for (String text : Ui.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
