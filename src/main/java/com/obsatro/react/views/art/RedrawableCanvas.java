/*
 * Records canvas operations as a list of commands and replays them in order on a real Canvas when
 * draw is called. Each recording method appends one command that captures its arguments; Paint and
 * Matrix arguments are copied at recording time, so a caller can keep resetting one Paint, as the
 * shape node does between stroke and fill. Recorded save and restore calls replay as they are, so
 * they have to stay balanced for the target Canvas.
 */
package com.obsatro.react.views.art;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

import java.util.ArrayList;

public class RedrawableCanvas {

    /**
     * Grows with every recorded call; draw only reads it.
     */
    private ArrayList<DrawCommand> mCommands = new ArrayList<>();

    /**
     * Replays every recorded command in the order recorded, so clips, saves and matrix changes
     * affect exactly the draws recorded after them.
     */
    public void draw(Canvas onCanvas) {
        for (DrawCommand command : mCommands) {
            command.draw(onCanvas);
        }
    }

    public void clipRect(final float left, final float top, final float right, final float bottom, final Region.Op op) {
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.clipRect(left, top, right, bottom, op);
            }
        });
    }

    public void drawPath(final Path path, final Paint paint) {
        // Copied because the caller resets the same Paint for its next draw; the path is held by
        // reference, so it is drawn in whatever state it has at replay time.
        final Paint paintCopy = new Paint(paint);
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.drawPath(path, paintCopy);
            }
        });
    }

    public void drawText(final String text, final float x, final float y, final Paint paint) {
        final Paint paintCopy = new Paint(paint);
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.drawText(text, x, y, paintCopy);
            }
        });
    }

    public void drawTextOnPath(final String text, final Path path, final float hOffset, final float vOffset, final Paint paint) {
        final Paint paintCopy = new Paint(paint);
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.drawTextOnPath(text, path, hOffset, vOffset, paintCopy);
            }
        });
    }

    public void drawColor(final int color) {
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.drawColor(color);
            }
        });
    }

    public void save() {
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
            }
        });
    }

    public void restore() {
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.restore();
            }
        });
    }

    public void concat(final Matrix matrix) {
        // Copied so that later changes to the caller's matrix do not alter this command.
        final Matrix matrixCopy = new Matrix(matrix);
        mCommands.add(new DrawCommand() {
            @Override
            public void draw(Canvas canvas) {
                canvas.concat(matrixCopy);
            }
        });
    }

    /**
     * One recorded operation, applied to the given canvas on replay.
     */
    private interface DrawCommand {
        void draw(Canvas onCanvas);
    }
}
