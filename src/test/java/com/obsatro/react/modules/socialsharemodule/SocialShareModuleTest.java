/*
 * Shares root view 1 through SocialShareModule and checks the chooser intent, the promise after
 * the chooser result, the saved PNG reported by fetchLastSavedImage, and the settings intent. The
 * share promise only resolves once the console returns an ok result. fetchLastSavedImage relies on
 * the share having saved the image first.
 */
package com.obsatro.react.modules.socialsharemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Sharing a view from the start console: the root view's picture is saved as a PNG, indexed by the
 * media store stand-in and offered to the chooser; it is then the last saved image. The settings
 * page of the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialShareModuleTest {

    @Test
    public void aViewIsSharedAsTheLastSavedImage() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.handle("SocialShareModule.share [1, \"subject\", \"title\", \"text\", \"http://link\"]");
        console.handle("wait 500");
        String chooser = console.last("{\"activity\":\"android.intent.action.CHOOSER\"");
        assertTrue(chooser.contains("action\\u003dandroid.intent.action.SEND;type\\u003dimage/png"));
        console.handle("result ok");
        assertEquals("{\"promise\":\"SocialShareModule.share\",\"resolve\":true}", console.last("{\"promise\""));

        console.handle("SocialShareModule.fetchLastSavedImage");
        String saved = console.last("{\"promise\":\"SocialShareModule.fetchLastSavedImage\"");
        String path = saved.substring(saved.indexOf("file://") + "file://".length(), saved.lastIndexOf('"'));
        assertTrue(path.endsWith(".png") && new File(path).length() > 0);

        console.handle("SocialShareModule.openSettings");
        // The settings intent targets this app's own package through a package: URI.
        assertEquals("{\"activity\":\"android.settings.APPLICATION_DETAILS_SETTINGS\",\"intent\":\"package:com.obsatro.Sports"
                + "#Intent;action\\u003dandroid.settings.APPLICATION_DETAILS_SETTINGS;end\"}", console.last("{\"activity\""));
    }
}
