/*
 * Draws a resizable crop frame over a camera view: four corner bitmaps mark the frame, the area
 * outside it is darkened, and optional horizontal guide lines fill it. Each draw while no touch is
 * active calls initCorners, which recomputes the limits and center from the view size and, unless
 * a drag has marked the frame dirty, puts the corners at the full padded bounds. A press near a
 * corner enables dragging, and each move then resizes the frame symmetrically about the fixed
 * center, clamped to those limits. getRect reports the frame, and SavedState keeps the frame and
 * the dirty flag across instance state saves.
 */
package app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.main.R;

public class CameraCropView extends View {

    /**
     * Static paints, points and lineMargin are shared by every instance of this view, and hold
     * whatever init and initCorners of the last instance to run set.
     */
    private static final Paint linePaint = new Paint();
    private static int lineMargin = 0;
    private static final Paint defaultPaint = new Paint();
    private static final Paint transparentBlack = new Paint();
    private static final Point imageSize = new Point(0, 0);
    private static final Point trackBoundsCenter = new Point();
    private static final Point maxSize = new Point(0, 0);
    private static final Point minSize = new Point(0, 0);

    /**
     * These four constants index the corners array and are also the ids given to each Corner;
     * initCorners, moveCorner and state restore all place corners by these indices.
     */
    private static final int TOP_LEFT = 0;

    private static final int BOTTOM_LEFT = 1;

    private static final int BOTTOM_RIGHT = 2;

    private static final int TOP_RIGHT = 3;

    private final Point startMovePoint = new Point();

    private final Corner[] corners = new Corner[4];

    /**
     * Holds -1 when the last press was not near any corner, and then moves are ignored until the
     * next press.
     */
    private int cornerId = 0;
    /**
     * While true, onDraw skips initCorners, so the limits and center stay fixed for the whole
     * drag.
     */
    private boolean isTouching = false;

    private final Rect defaultRect = new Rect();
    private final Rect topRect = new Rect();
    private final Rect bottomRect = new Rect();
    private final Rect leftRect = new Rect();
    private final Rect rightRect = new Rect();

    private OnTouchListener onTouchListener;

    private boolean isDirty = false;
    public boolean passive = false;
    private Boolean isGuideLinesEnabled = false;
    private Boolean drawLines = false;

    public CameraCropView(Context context) {
        super(context);
        init(context);
    }

    public CameraCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.setFocusable(true);

        corners[TOP_LEFT] = new Corner(context, R.drawable.ic_camera_rectangle_left_top, TOP_LEFT);
        corners[BOTTOM_LEFT] = new Corner(context, R.drawable.ic_camera_rectangle_left_bottom, BOTTOM_LEFT);
        corners[BOTTOM_RIGHT] = new Corner(context, R.drawable.camera_rectangle_bottom_right, BOTTOM_RIGHT);
        corners[TOP_RIGHT] = new Corner(context, R.drawable.ic_camera_rectangle_right_top, TOP_RIGHT);

        // The overlay, hit test, frame extents and bounds all use the top-left shape's size for
        // every corner.
        imageSize.set(corners[TOP_LEFT].getWidthOfShape(), corners[TOP_LEFT].getHeightOfShape());

        transparentBlack.setColor(ContextCompat.getColor(getContext(), R.color.transparentBlack));
        transparentBlack.setStyle(Paint.Style.FILL);

        linePaint.setAntiAlias(true);
        // One density-independent pixel rounded to whole pixels, so a density of 2.75 gives a
        // stroke of 3.
        final int pixelSnap = (int) Math.round(1 * context.getResources().getDisplayMetrics().density);
        linePaint.setDither(true);
        linePaint.setStrokeWidth(pixelSnap);
        linePaint.setColor(Color.argb(150, 255, 255, 255));
    }

    /**
     * Corner positions are the top-left points of their shapes, so the upper bounds subtract
     * imageSize. Example: a 1080x1920 view with no padding and a 60x60 shape gives maxX 1020, maxY
     * 1860, center (510,930), maxSize (1020,1860) and lineMargin 128.
     */
    private void initCorners() {
        int minX = getPaddingStart();
        int maxX = getWidth() - getPaddingEnd() - imageSize.x;
        int minY = getPaddingTop();
        int maxY = getHeight() - getPaddingBottom() - imageSize.y;

        trackBoundsCenter.set((maxX + minX) / 2, (maxY + minY) / 2);
        maxSize.set(maxX - minX, maxY - minY);
        minSize.set(0, 0);

        // Once the user has dragged (or a dragged frame was restored), the corners are kept until
        // reset; the limits above still follow the view's size.
        if (!isDirty) {
            corners[TOP_LEFT].set(minX, minY);
            corners[BOTTOM_LEFT].set(minX, maxY);
            corners[BOTTOM_RIGHT].set(maxX, maxY);
            corners[TOP_RIGHT].set(maxX, minY);
        }

        // Guide line spacing is one fifteenth of the view height.
        lineMargin = getHeight() / 15;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isTouching) {
            initCorners();
        }

        defaultRect.set((int) corners[TOP_LEFT].getX(), (int) corners[TOP_LEFT].getY(),
                (int) corners[TOP_RIGHT].getX(), (int) corners[TOP_RIGHT].getY());

        drawOverlay(canvas);

        for (Corner cornerView : corners) {
            canvas.drawBitmap(cornerView.getBitmap(), cornerView.getX(), cornerView.getY(), defaultPaint);
        }

        // Lines need both flags, and a zero margin from a zero-height view would divide by zero.
        // Example: with TL.y 400, BL.y 1460 and margin 128, rows is 8, giving lines at y 528, 656
        // up to 1424, each from the right edge of the top-left shape to the top-right x.
        if (isGuideLinesEnabled && drawLines) {
            if (CameraCropView.lineMargin == 0) return;
            int rows = (int) (corners[BOTTOM_LEFT].getY() - corners[TOP_LEFT].getY()) / CameraCropView.lineMargin;

            for (int currRow = 0; currRow < rows; currRow++) {
                float startX = corners[TOP_LEFT].getX() + corners[TOP_LEFT].getWidthOfShape();
                float startY = corners[TOP_LEFT].getY() + (currRow * CameraCropView.lineMargin) + CameraCropView.lineMargin;
                float stopX = corners[TOP_RIGHT].getX();
                float stopY = corners[TOP_LEFT].getY() + (currRow * CameraCropView.lineMargin) + CameraCropView.lineMargin;
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            }
        }
    }

    private void drawOverlay(Canvas canvas) {
        // The frame's outer right and bottom edges lie imageSize past the corner positions; the
        // side bands span only the frame's height so they don't overlap the top and bottom bands.
        this.topRect.set(0, 0, getWidth(), (int) corners[TOP_LEFT].getY());
        canvas.drawRect(topRect, transparentBlack);

        bottomRect.set(0, (int) corners[BOTTOM_LEFT].getY() + imageSize.y, getWidth(), getHeight());
        canvas.drawRect(bottomRect, transparentBlack);

        leftRect.set(0, (int) corners[TOP_LEFT].getY(), (int) corners[BOTTOM_LEFT].getX(), (int) corners[BOTTOM_LEFT].getY() + imageSize.y);
        canvas.drawRect(leftRect, transparentBlack);

        rightRect.set((int) corners[BOTTOM_RIGHT].getX() + imageSize.x, (int) corners[TOP_LEFT].getY(), getWidth(), (int) corners[BOTTOM_LEFT].getY() + imageSize.y);
        canvas.drawRect(rightRect, transparentBlack);
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The listener sees every event, even in passive mode, and its return value does not
        // change handling here.
        if (onTouchListener != null) {
            onTouchListener.onTouch(this, event);
        }

        // Passive mode consumes touches without moving the frame.
        if (passive) {
            return true;
        }

        int posX = (int) event.getX();
        int posY = (int) event.getY();

        startMovePoint.set(posX, posY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectCurrentCorner(posX, posY);
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                updateCornerPositions(posX, posY);
                isTouching = true;
                isDirty = true;
                break;
            default:
                break;
        }

        // Returning true for every event, including DOWN, keeps the following MOVE and UP events
        // coming to this view.
        return true;
    }

    /**
     * Half-width and half-height of the frame measured from trackBoundsCenter, kept from the last
     * move.
     */
    private int absX = 0;
    private int absY = 0;

    /**
     * All four corners are placed symmetrically, so the frame stays centered whichever corner was
     * pressed.
     */
    private void moveCorner() {
        corners[TOP_RIGHT].set(trackBoundsCenter.x + absX, trackBoundsCenter.y - absY);
        corners[TOP_LEFT].set(trackBoundsCenter.x - absX, trackBoundsCenter.y - absY);
        corners[BOTTOM_LEFT].set(trackBoundsCenter.x - absX, trackBoundsCenter.y + absY);
        corners[BOTTOM_RIGHT].set(trackBoundsCenter.x + absX, trackBoundsCenter.y + absY);
    }

    /**
     * Each axis takes the touch's distance from the center, clamped between minSize and half of
     * maxSize. Example with center (510,930) and maxSize (1020,1860): a touch at (800,400) gives
     * absX 290 and absY 530, so TL (220,400) and BR (800,1460); a touch at x 1100 clamps absX to
     * 510.
     */
    private void updateCornerPositions(int targetCornerX, int targetCornerY) {
        if (cornerId == -1) return;

        absX = Math.abs(targetCornerX - trackBoundsCenter.x);
        absX = Math.max(absX, minSize.x);
        absX = Math.min(absX, maxSize.x / 2);

        absY = Math.abs(targetCornerY - trackBoundsCenter.y);
        absY = Math.max(absY, minSize.y);
        absY = Math.min(absY, maxSize.y / 2);

        moveCorner();

        invalidate();
    }

    /**
     * Distance is measured from each corner's position offset by imageSize and accepted within 50
     * + imageSize.x pixels, so a 60-pixel shape gives 110. The first match in array order wins; no
     * match leaves -1.
     */
    private void selectCurrentCorner(int touchX, int touchY) {
        cornerId = -1;
        for (Corner corner : this.corners) {
            double distance = Math.hypot(corner.getX() + imageSize.x - touchX, corner.getY() + imageSize.y - touchY);
            if (distance < 50 + imageSize.x) {
                cornerId = corner.getId();
                invalidate();
                break;
            }
            invalidate();
        }
    }

    public Rect getRect() {
        // Right and bottom include imageSize so the rect reaches the outer edges of the
        // bottom-right shape; BR at (800,1460) with a 60-pixel shape gives right 860 and bottom
        // 1520.
        return new Rect((int) corners[TOP_LEFT].getX(), (int) corners[TOP_LEFT].getY(),
                (int) corners[BOTTOM_RIGHT].getX() + imageSize.x, (int) corners[BOTTOM_RIGHT].getY() + imageSize.y);
    }

    public void reset() {
        // Clearing isDirty lets initCorners put the corners back at the full bounds; passive mode
        // is also ended.
        isDirty = false;
        passive = false;
        this.initCorners();
        invalidate();
    }

    /**
     * Carries the dirty flag and the top-left and bottom-right corner positions across a save and
     * restore.
     */
    static class SavedState extends BaseSavedState {
        boolean isDirty = false;
        final Rect rect = new Rect(0, 0, 0, 0);

        private SavedState(Parcel in) {
            super(in);
            readFromParcel(in);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // readFromParcel must read the byte and then the four-int array in this same order.
            dest.writeByte((byte) (isDirty ? 1 : 0));
            dest.writeIntArray(new int[]{rect.left, rect.top, rect.right, rect.bottom});
        }

        private void readFromParcel(Parcel in) {
            this.isDirty = in.readByte() != 0;
            int[] edges = new int[4];
            // The array passed must have the same length as the four ints written.
            in.readIntArray(edges);
            this.rect.set(edges[0], edges[1], edges[2], edges[3]);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public String toString() {
            return String.format("isdirty:%s point:%d, %d, %d, %d,", isDirty ? "true" : ":false",
                    rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);

        state.isDirty = isDirty;
        // Raw corner positions are stored, not getRect's extents, and restore sets them back
        // without adjustment.
        state.rect.set((int) corners[TOP_LEFT].getX(), (int) corners[TOP_LEFT].getY(),
                (int) corners[BOTTOM_RIGHT].getX(), (int) corners[BOTTOM_RIGHT].getY());

        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // State not created by this view goes only to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState customState = (SavedState) state;
        super.onRestoreInstanceState(customState.getSuperState());
        // A restored true keeps these positions through each draw until reset. False lets onDraw
        // replace them.
        this.isDirty = customState.isDirty;

        corners[TOP_RIGHT].set(customState.rect.right, customState.rect.top);
        corners[TOP_LEFT].set(customState.rect.left, customState.rect.top);
        corners[BOTTOM_LEFT].set(customState.rect.left, customState.rect.bottom);
        corners[BOTTOM_RIGHT].set(customState.rect.right, customState.rect.bottom);
    }

    /**
     * Guide lines show only when this flag and the setDrawLines flag are both true.
     */
    public void toggleGuideLines(Boolean isTextRecognition) {
        isGuideLinesEnabled = isTextRecognition;
        invalidate();
    }

    public void setDrawLines(boolean drawLines) {
        this.drawLines = drawLines;
        invalidate();
    }
}
