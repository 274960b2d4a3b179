/*
 * Replays the RedrawableCanvas recorded by its shadow node each time Android draws the view.
 */
package com.obsatro.react.views.art;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * The native view of an ART surface: it replays what its shadow node recorded.
 */
public class ARTSurfaceView extends View {

    private RedrawableCanvas mRedrawableCanvas;

    public ARTSurfaceView(Context context) {
        super(context);
    }

    public void setRedrawableCanvas(RedrawableCanvas redrawableCanvas) {
        mRedrawableCanvas = redrawableCanvas;
        // invalidate schedules onDraw, so a newly recorded canvas appears on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first recording arrives, nothing is drawn over the background.
        if (mRedrawableCanvas != null) {
            mRedrawableCanvas.draw(canvas);
        }
    }
}
