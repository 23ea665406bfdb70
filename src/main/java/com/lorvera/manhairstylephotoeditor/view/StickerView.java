/*
 * The matrix is the only record of position and size. onSizeChanged fits it once, ACTION_MOVE
 * translates or scales it, and both onDraw and hit-testing map the bitmap's bounds through it.
 * Touches run a small state machine: DOWN picks delete, resize or drag, or declines; MOVE applies
 * the chosen mode; UP or CANCEL ends it. The listener must be set before any touch, since DOWN
 * calls it without a null check.
 */
package com.lorvera.manhairstylephotoeditor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker on the canvas. The view fills the sticker layer and draws its bitmap through a
 * matrix. In edit mode it also draws a frame, a delete handle at the top-left corner and a resize
 * handle at the bottom-right corner. A touch outside the bitmap is not taken, so it reaches the
 * sticker below or the canvas.
 */
public class StickerView extends View {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Equals 12dp in pixels, for example 24 px at density 2. It is both the drawn circle's radius
     * and the hit radius of a handle.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    /**
     * Chosen on DOWN and kept through every MOVE until UP or CANCEL resets it.
     */
    private int mode = MODE_NONE;
    /**
     * Previous touch point. Each MOVE applies the change from here, then stores the new point.
     */
    private float lastX;
    private float lastY;

    /**
     * What the screen is told of the touches on a sticker.
     */
    public interface OperationListener {
        /**
         * Gets no sticker argument, and is only ever called by a sticker in edit mode.
         */
        void onDelete();

        /**
         * Called on a drag start, always before onTop.
         */
        void onEdit(StickerView sticker);

        void onTop(StickerView sticker);
    }

    public StickerView(Context context) {
        super(context);
        this.handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        // A sixth of the handle radius, for example 4 px at xhdpi.
        this.framePaint.setStrokeWidth(this.handleRadius / 6);
        this.framePaint.setColor(Color.WHITE);
        this.deletePaint.setColor(Color.RED);
        this.resizePaint.setColor(Color.BLUE);
    }

    /**
     * Resets the matrix to identity, so the bitmap sits at the top-left at natural size. Only the
     * first layout fits it, so a bitmap set after that layout stays unfitted.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.matrix.reset();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * On the first layout the bitmap is centred and scaled so that its longer side is half the
     * view's shorter side.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both old sizes are 0 only on the first layout, so later size changes keep whatever the
        // user dragged or resized.
        if (oldw == 0 && oldh == 0 && this.bitmap != null) {
            // Example: a 720x720 view and a 400x400 bitmap give scale 360/400 = 0.9, so the bitmap
            // is 360 px wide. The offset (720-360)/2 = 180 places it at (180,180)-(540,540).
            float scale = Math.min(w, h) / 2f / Math.max(this.bitmap.getWidth(), this.bitmap.getHeight());
            this.matrix.setScale(scale, scale);
            this.matrix.postTranslate((w - this.bitmap.getWidth() * scale) / 2, (h - this.bitmap.getHeight() * scale) / 2);
        }
    }

    /**
     * Needs a non-null bitmap. Because only translation and uniform scaling are ever applied, the
     * mapped rectangle is exactly the drawn bitmap.
     */
    private RectF bitmapRect() {
        RectF rect = new RectF(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        this.matrix.mapRect(rect);
        return rect;
    }

    private boolean onHandle(float x, float y, float handleX, float handleY) {
        // A circular hit area around the handle centre, so touches slightly outside the frame
        // still reach a corner handle.
        return Math.hypot(x - handleX, y - handleY) <= this.handleRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, null);
        if (this.inEdit) {
            RectF rect = bitmapRect();
            canvas.drawRect(rect, this.framePaint);
            // Handles are centred on the frame corners, so half of each circle lies outside the
            // bitmap.
            canvas.drawCircle(rect.left, rect.top, this.handleRadius, this.deletePaint);
            canvas.drawCircle(rect.right, rect.bottom, this.handleRadius, this.resizePaint);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF rect = bitmapRect();
                // The delete handle is tested first, so a touch where the two handles overlap on a
                // tiny sticker deletes. No mode is set, so the rest of that gesture does nothing.
                if (this.inEdit && onHandle(x, y, rect.left, rect.top)) {
                    this.operationListener.onDelete();
                    return true;
                }
                // Resizing is only reachable in edit mode, so it needs no onEdit or onTop call.
                if (this.inEdit && onHandle(x, y, rect.right, rect.bottom)) {
                    this.mode = MODE_RESIZE;
                } else if (rect.contains(x, y)) {
                    this.mode = MODE_DRAG;
                    this.operationListener.onEdit(this);
                    this.operationListener.onTop(this);
                } else {
                    // Declining DOWN gives this view none of the gesture, so the parent offers it
                    // to the view below.
                    return false;
                }
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MODE_DRAG) {
                    // Example: DOWN at (360,360) then MOVE to (460,360) shifts (180,180)-(540,540)
                    // to (280,180)-(640,540).
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                } else if (this.mode == MODE_RESIZE) {
                    // Scales about the bitmap's centre by how much nearer or farther the finger is.
                    RectF bounds = bitmapRect();
                    // Example: the centre is at (460,360). Moving from the handle at (640,540) to
                    // (550,450) changes the distance from 254.6 to 127.3, giving scale 0.5 and a
                    // new rectangle of (370,270)-(550,450).
                    double before = Math.hypot(this.lastX - bounds.centerX(), this.lastY - bounds.centerY());
                    double after = Math.hypot(x - bounds.centerX(), y - bounds.centerY());
                    // Skipping zero distances avoids dividing by zero and avoids a zero scale,
                    // which would collapse the matrix for good.
                    if (before > 0 && after > 0) {
                        float scale = (float) (after / before);
                        this.matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
                    }
                }
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mode = MODE_NONE;
                return true;
        }
        // Other actions, such as extra pointers, are claimed only while a drag or resize is
        // active.
        return this.mode != MODE_NONE;
    }
}
