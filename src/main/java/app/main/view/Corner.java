/*
 * Renders a drawable once into an ARGB bitmap at the drawable's intrinsic size, and keeps it with
 * an id and a movable top-left point. Callers draw getBitmap() at getX() and getY(), and move the
 * handle with set().
 */
package app.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * One corner handle of CameraCropView: the drawable drawn once into a bitmap of its own size, and
 * the handle's top-left position in the view.
 */
public class Corner {

    private final Bitmap bitmap;
    private final int id;
    private final Point point = new Point();

    public Corner(Context context, @DrawableRes int resId, int id) {
        this.id = id;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A drawable with no intrinsic size reports -1, so sizes are floored at 1, because
        // createBitmap rejects a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
    }

    public int getWidthOfShape() {
        return bitmap.getWidth();
    }

    public int getHeightOfShape() {
        return bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getId() {
        return id;
    }

    /**
     * The position is stored as ints in the Point and widened to float for drawing.
     */
    public float getX() {
        return point.x;
    }

    public float getY() {
        return point.y;
    }

    public void set(int x, int y) {
        point.set(x, y);
    }
}
