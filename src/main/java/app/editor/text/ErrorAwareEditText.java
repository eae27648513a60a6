/*
 * A text input that reports whether an error is shown, measures how far down the cursor sits, and
 * takes touches only while focused. Line height here is the bounds height of the glyph A, and each
 * measuring method returns 0 until a layout exists.
 */
package app.editor.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textfield.TextInputEditText;

public class ErrorAwareEditText extends TextInputEditText {

    public ErrorAwareEditText(Context context) {
        this(context, null);
    }

    public ErrorAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(12f);
    }

    public boolean hasError() {
        // True only when an error is set and its text is not empty.
        return !(getError() == null || getError().toString().isEmpty());
    }

    /**
     * Measures and draws the text again, after its tool's style (font, size, colour) changed.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void moveCursorToEnd() {
        // Does nothing while the view has no layout parameters.
        if (getLayoutParams() == null) {
            return;
        }
        CharSequence text = getText();
        setText(text);
        setSelection(text.length());
    }

    public int getHeightToCursor() {
        Paint paint = getPaint();
        String text = "A";

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        if (getLayout() == null) {
            return 0;
        }

        int lineHeight = bounds.height();
        int cursorLine = getLayout().getLineForOffset(getSelectionStart());
        // Line index times glyph height. A 20 px glyph with the cursor on the third line (index 2)
        // gives 40, and the first line gives 0.
        return lineHeight * cursorLine;
    }

    public int getHeightToCursorViaBaseline() {
        Layout layout = getLayout();
        if (layout == null) {
            return 0;
        }
        int cursorLine = layout.getLineForOffset(getSelectionStart());
        // The baseline of the cursor's line as the layout places it, so it follows the layout's
        // real line spacing.
        return layout.getLineBaseline(cursorLine);
    }

    @Override
    public int getLineHeight() {
        Paint paint = getPaint();
        String text = "A";

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        if (getLayout() == null) {
            return 0;
        }
        int lineHeight = bounds.height();

        return lineHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not focused it returns false and handles no touch, leaving the event to
        // its parents.
        if (hasFocus()) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setEditable(boolean editable) {
        // Changes only the cursor and the soft keyboard on focus; focusability and the text are
        // untouched.
        setCursorVisible(editable);
        setShowSoftInputOnFocus(editable);
    }
}
