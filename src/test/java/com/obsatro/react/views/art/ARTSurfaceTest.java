package com.obsatro.react.views.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * The host's part of drawing an ART surface: nodes made by the app's view managers, props set by
 * name, the surface's extra update handed to its view, the view drawn onto a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ARTSurfaceTest {

    private Map<String, ViewManager> mManagers;

    private ReactShadowNode node(String className, int tag, Map<String, Object> props) throws Exception {
        ReactShadowNode node = mManagers.get(className).createShadowNodeInstance();
        node.setReactTag(tag);
        for (Map.Entry<String, Object> prop : props.entrySet()) {
            setProp(node, prop.getKey(), prop.getValue());
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void setProp(ReactShadowNode node, String name, Object value) throws Exception {
        for (Method method : node.getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(name)) {
                Class<?> type = method.getParameterTypes()[0];
                Object argument = value instanceof List ? JavaOnlyArray.from((List<?>) value)
                        : value instanceof Map ? JavaOnlyMap.from((Map<String, ?>) value)
                        : type == int.class ? ((Number) value).intValue()
                        : type == float.class ? ((Number) value).floatValue() : value;
                try {
                    method.invoke(node, argument);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
                return;
            }
        }
        throw new IllegalArgumentException("No prop " + name);
    }

    private void startApp() throws Exception {
        new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        mManagers = new java.util.HashMap<>();
        for (ViewManager manager : ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getViewManagers()) {
            mManagers.put(manager.getName(), manager);
        }
    }

    @Test
    public void surfaceDrawsGroupShapeAndText() throws Exception {
        startApp();
        ReactShadowNode surface = mManagers.get("ARTSurfaceView").createShadowNodeInstance();
        surface.setReactTag(10);
        ReactShadowNode group = node("ARTGroup", 11, Map.of("transform", List.of(1, 0, 0, 1, 10, 10)));
        ReactShadowNode shape = node("ARTShape", 12, Map.of(
                "d", List.of(0, 0, 0, 2, 60, 0, 3, 70, 10, 70, 30, 60, 40, 4, 30, 40, 30, 0, 3.14159, 1, 1),
                "fill", List.of(1, 0, 0, 60, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 1),
                "stroke", List.of(0, 0, 1, 1), "strokeWidth", 6));
        ReactShadowNode text = node("ARTText", 13, Map.of("frame", Map.of("lines", List.of("Hi"), "font", Map.of("fontSize", 12)),
                "fill", List.of(0, 0, 0, 0, 1)));
        surface.addChildAt(group, 0);
        group.addChildAt(shape, 0);
        group.addChildAt(text, 1);

        UIViewOperationQueue queue = new UIViewOperationQueue();
        queue.enqueueCreateView(new ThemedReactContext(null, RuntimeEnvironment.getApplication()), 10, mManagers.get("ARTSurfaceView"));
        surface.onCollectExtraUpdates(queue);
        queue.dispatchViewUpdates();
        View view = queue.resolveView(10);
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int left = bitmap.getPixel(15, 25);
        int right = bitmap.getPixel(62, 25);
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.green(left) < 60);
        assertTrue(Integer.toHexString(right), Color.green(right) > 150 && Color.red(right) < 100);
        assertEquals(Color.BLUE, bitmap.getPixel(40, 8));
        int textPixels = 0;
        for (int x = 10; x < 30; x++) {
            for (int y = 10; y < 30; y++) {
                textPixels += bitmap.getPixel(x, y) == Color.BLACK ? 1 : 0;
            }
        }
        assertTrue("text drawn", textPixels > 0);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(95, 95));
    }

    @Test
    public void badTransformAndStrokeCapAreRejected() throws Exception {
        startApp();
        assertThrows(JSApplicationIllegalArgumentException.class,
                () -> node("ARTGroup", 20, Map.of("transform", List.of(1, 0, 0, 1))));
        ReactShadowNode shape = node("ARTShape", 21, Map.of("d", List.of(0, 0, 0, 2, 10, 10),
                "stroke", List.of(0, 0, 0), "strokeCap", 7));
        assertThrows(JSApplicationIllegalArgumentException.class,
                () -> ((ARTShapeShadowNode) shape).draw(new RedrawableCanvas(), new android.graphics.Paint(), 1f));
    }
}
