/*
 * A text view styled once in its constructor as a small black label on a white background with a
 * grey frame and slightly rounded corners. setPosition places it through setX and setY, which set
 * its translation, so moving it needs no new layout pass.
 */
package datestamp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratavo.common_uses.DensityUtils;

/**
 * The date stamp shown beside a signature on the overlay: a small framed label with the date.
 * DateStampOverlay adds it to the overlay and moves it with setPosition.
 */
public class DateStamp extends AppCompatTextView {

    public DateStamp(Context context, String date) {
        super(context);
        setText(date);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(Color.BLACK);
        // Sp units make the label follow the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // The frame line is at least one pixel, so it stays visible where 1dp converts to 0.
        frame.setStroke(Math.max(1, DensityUtils.dpToPx(1, context)), Color.GRAY);
        frame.setCornerRadius(DensityUtils.dpToPx(2, context));
        setBackground(frame);
    }

    /**
     * Places the stamp's top-left corner at (x, y) in its parent.
     */
    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }
}
