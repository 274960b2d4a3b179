/*
 * Builds ART views through UIManager calls from the start console, attaches them into a tree,
 * snapshots the surface to a PNG and checks pixels of the decoded bitmap. The first test draws a
 * group holding a shape and a text and checks colours at fixed points. The second checks that
 * malformed props come back as JSApplicationIllegalArgumentException on the console line of the
 * call that applied them. Native graphics mode makes the snapshot render real pixels.
 */
package com.obsatro.react.views.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

/**
 * An ART surface drawn from the JavaScript side's view calls: a group with a filled, stroked
 * shape and a text, snapshotted; bad props are the module's error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ARTSurfaceTest {

    private final Console mConsole = new Console(new PrintStream(OutputStream.nullOutputStream()));

    @Test
    public void surfaceDrawsGroupShapeAndText() throws Exception {
        mConsole.start();
        // The surface is 100 by 100, so every pixel read below lies within the bitmap.
        mConsole.handle("UIManager.createView [10,\"ARTSurfaceView\",1,{\"width\":100,\"height\":100}]");
        // The group's transform has six values; the second test shows that four are refused.
        mConsole.handle("UIManager.createView [11,\"ARTGroup\",1,{\"transform\":[1,0,0,1,10,10]}]");
        mConsole.handle("UIManager.createView [12,\"ARTShape\",1,{\"d\":[0,0,0,2,60,0,3,70,10,70,30,60,40,4,30,40,30,0,3.14159,1,1],"
                + "\"fill\":[1,0,0,60,0,1,0,0,1,0,1,0,1,0,1],\"stroke\":[0,0,1,1],\"strokeWidth\":6}]");
        mConsole.handle("UIManager.createView [13,\"ARTText\",1,{\"frame\":{\"lines\":[\"Hi\"],\"font\":{\"fontSize\":12}},\"fill\":[0,0,0,0,1]}]");
        // Children are attached inner first: the shape and text into the group, then the group
        // into the surface.
        mConsole.handle("UIManager.setChildren [11,[12,13]]");
        mConsole.handle("UIManager.setChildren [10,[11]]");
        File png = File.createTempFile("surface", ".png");
        // The snapshot's promise answer is not read; the file contents are checked directly.
        mConsole.handle("SportsViewSnapshotter.saveSnapshotToPath [10,\"" + png.getPath() + "\"]");
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        int left = bitmap.getPixel(15, 25);
        int right = bitmap.getPixel(62, 25);
        // The fill is expected to read red near the shape's left and green near its right, while
        // the only exact-colour check on the drawing is blue at (40, 8), where the stroke is
        // expected.
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.green(left) < 60);
        assertTrue(Integer.toHexString(right), Color.green(right) > 150 && Color.red(right) < 100);
        assertEquals(Color.BLUE, bitmap.getPixel(40, 8));
        // The text is counted rather than located: any pure black pixel in the 20 by 20 square
        // from (10, 10) to (29, 29) passes.
        int textPixels = 0;
        for (int x = 10; x < 30; x++) {
            for (int y = 10; y < 30; y++) {
                textPixels += bitmap.getPixel(x, y) == Color.BLACK ? 1 : 0;
            }
        }
        assertTrue("text drawn", textPixels > 0);
        // The far corner must stay fully transparent, so the snapshot keeps alpha where nothing is
        // drawn.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(95, 95));
    }

    @Test
    public void badTransformAndStrokeCapAreTheModulesError() throws Exception {
        mConsole.start();
        mConsole.handle("UIManager.createView [20,\"ARTGroup\",1,{\"transform\":[1,0,0,1]}]");
        // A four-value transform fails at createView itself.
        assertTrue(mConsole.last("{\"call\":\"UIManager.createView\"").contains("JSApplicationIllegalArgumentException"));
        mConsole.handle("UIManager.createView [21,\"ARTSurfaceView\",1,{\"width\":10,\"height\":10}]");
        // The bad stroke cap is not reported at createView but on the setChildren line that
        // attaches the shape to its surface.
        mConsole.handle("UIManager.createView [22,\"ARTShape\",1,{\"d\":[0,0,0,2,10,10],\"stroke\":[0,0,0],\"strokeCap\":7}]");
        mConsole.handle("UIManager.setChildren [21,[22]]");
        assertTrue(mConsole.last("{\"call\":\"UIManager.setChildren\"").contains("JSApplicationIllegalArgumentException"));
    }
}
