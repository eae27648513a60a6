/*
 * Implements the shared behaviour of the editor's text tools: font, colour, alignment and style
 * settings, sizing against the overlay, and validation and currency formatting for fillable
 * fields. Each tool keeps its data in properties, with a TextToolContent for what the user typed
 * and styled and a TextToolTemplate for the field's limits. The inner EditTextView is the
 * on-screen editor, and its TextWatcher sends every edit through content syncing, limit checks
 * that can revert the edit, span application and validation. Style setters write both this tool's
 * content and a static defaultContent that all text tools share, and the font-size steps read and
 * write that shared default. Several methods dereference mTextToolView and setOperation, so the
 * view and the listener must be attached before those methods are called.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.CommonUsesException;
import com.dratavo.common_uses.data.entity.editor.TextToolContent;
import com.dratavo.editor.activity.EditorView;
import app.common.KeyboardUtils;
import app.crop.CapitalizeFirstFilter;
import app.crop.LowercaseInputFilter;
import app.model.PageItem;
import app.model.Validator;
import app.editor.tools.ToolOverlayView;
import resources2.StyleResources;
import app.editor.text.CenteredTextSpan;
import app.editor.text.ErrorAwareEditText;
import app.editor.text.SpellCheckSpan;
import app.text.TextProperties;
import app.toolsettings.Alignment;
import app.editor.choice.ToolUtilsKt;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Abstract class to handle text tools.
 */
public abstract class AbstractTextTool extends BaseTool {

    /**
     * Hex colour white, written without a leading '#'.
     */
    public static final String WHITE = "FFFFFF";
    /**
     * When a tool's font size equals this value, normalize() widens the measured width by
     * MIN_FONT_SIZE_PADDING, so a measured width of 40 becomes 46.
     */
    private static final int MIN_FONT_SIZE = 8;
    private static final int MIN_FONT_SIZE_PADDING = 6;

    public static final int FILLABLE_TEXT_PADDING = 5;
    /**
     * Table of selectable font sizes that all tools share. It must be sorted ascending, because
     * the next and previous size lookups use Arrays.binarySearch on it.
     */
    public static float[] fonts;
    /**
     * Static, so every text tool reads and writes the same default style. The setDefault* methods
     * and the font-size steps change it for all tools at once.
     */
    public static TextToolSetting defaultContent = new TextToolSetting();
    /**
     * While true, afterTextChanged returns at once, so clearing or refilling the view for hiding
     * does not overwrite the stored content text.
     */
    protected boolean isContentHidden;
    protected transient EditTextView mTextToolView;
    /**
     * Supplies the overlay size for bounds checks and is told when an edit is cut off or finished.
     * setFontSize and isTextInViewBounds depend on it being set.
     */
    protected transient OperationListener setOperation;

    @Expose
    public TextToolProperties properties;
    /**
     * Dirty flag that applyTypeface reads and clears. Style setters raise it so the next
     * applyTypeface call reloads the typeface.
     */
    private boolean mFontFamilyChanged;
    /**
     * Currency symbols that the currency helpers accept. A validator currency outside this list is
     * not handled as currency text.
     */
    private List<String> supportedCurrencies;

    /**
     * Static flag read by isSpellCheckEnabled. When true, applyUnderlineSpan adds a SpellCheckSpan
     * and runs a spelling check over the whole text.
     */
    private static boolean spellCheck = false;

    /**
     * Stores the given properties and builds the list of accepted currency symbols used by
     * isCurrencyText, getDoubleValue and handleCurrencyText.
     */
    public AbstractTextTool(TextToolProperties properties) {
        this.properties = properties;
        this.supportedCurrencies = new ArrayList<>(2);
        this.supportedCurrencies.add("$");
        this.supportedCurrencies.add("€");
        this.supportedCurrencies.add("£");

    }

    /**
     * Applies a fixed-width span to every character of a fillable field arranged in cells.
     *
     * @param tool     - tool that needs the spans
     * @param textView - textview to apply the spans to
     * @return true if spans were applied to the textView
     */
    public static boolean applyTextSpan(AbstractTextTool tool, EditTextView textView) {
        // Spans apply only to single-line fillable fields whose template arrangement is "cells",
        // with text, a positive width and a non-zero maxChars. The zero check also keeps the
        // division below from dividing by zero.
        if (tool == null || textView == null || tool.properties.content == null ||
                TextUtils.isEmpty(((TextToolContent) tool.properties.content).text)
                || !tool.isFillable() || !"cells".equals(((TextToolTemplate) tool.properties.template).arrangement)
                || ((TextToolTemplate) tool.properties.template).maxChars == 0
                || ((TextToolTemplate) tool.properties.template).maxLines > 1
                || (((TextToolTemplate) tool.properties.template).width <= 0)) {
            return false;
        }
        // Setting spans can move the cursor, so its position is saved here and restored after the
        // loop.
        int selection = textView.getSelectionEnd();
        // Every character cell gets an equal share of the template width. A width of 100 with
        // maxChars 8 gives 12.5, which rounds to 13 px per character.
        int width = Math.round((((TextToolTemplate) tool.properties.template).width) / ((TextToolTemplate) tool.properties.template).maxChars);
        for (int i = 0; i < textView.getText().length(); i++) {
            // One span per character, so each character is centred in its own fixed-width cell.
            textView.getText().setSpan(new CenteredTextSpan(width), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setSelection(selection);
        return true;
    }

    /**
     * Tells the watcher whether the field is already full: for a field that fits one line, the
     * text width has reached the template width, otherwise the text layout height has reached the
     * template height. A true result makes the watcher revert the last edit.
     */
    private boolean checkClassicBehaviour() {
        int lines = getPossibleLinesCount();
        if (lines == 1) {
            if (getWidthOfSingleLineText() >= (int) ((TextToolTemplate) properties.template).width) {
                return true;
            }
        } else {
            if (getHeightOfMultiLineText() >= ((TextToolTemplate) properties.template).height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts how many lines fit in the template height, using the baseline of the first laid-out
     * line as the line height.
     */
    private int getPossibleLinesCount() {
        Rect bounds = new Rect();
        mTextToolView.getPaint().getTextBounds("A", 0, 1, bounds);

        // onPreDraw runs before getLayout() is read, because the division below needs a layout
        // with at least one line.
        mTextToolView.onPreDraw();
        // Truncates toward zero: a template height of 60 with a first baseline at 18 gives 3.33,
        // so 3 lines.
        return (int) ((float) ((TextToolTemplate) properties.template).height / mTextToolView.getLayout().getLineBaseline(0));
    }

    /**
     * Reports currency text only when the string is non-empty, the template validator names a
     * currency, and that currency is in supportedCurrencies. It does not check that the string
     * contains the symbol.
     */
    private boolean isCurrencyText(String characters) {
        Validator validator = getProperties().getTemplate().validator;

        if (validator == null) {
            return false;
        }

        String currency = getValidatorCurrency(validator);

        return !TextUtils.isEmpty(characters) && !TextUtils.isEmpty(currency) && supportedCurrencies.contains(currency);
    }

    public static final boolean isFontSupportedBold(String fontFamily) {
        return isFontSupportedStyle(fontFamily, true, false);
    }

    public static final boolean isFontSupportedItalic(String fontFamily) {
        return isFontSupportedStyle(fontFamily, false, true);
    }

    /**
     * Arial, Times New Roman and Courier New accept both styles. Tahoma accepts bold but not
     * italic. Comic Sans MS accepts bold only, and every other family accepts neither.
     */
    private static final boolean isFontSupportedStyle(String fontFamily, boolean bold, boolean italic) {
        if (fontFamily.equals("Arial") || fontFamily.equals("Times New Roman") || fontFamily.equals("Courier New")) {
            return true;
        } else if (fontFamily.equals("Tahoma")) {
            if (bold) {
                return true;
            }

            if (italic) {
                return false;
            }
        }
        // Comic Sans MS supports bold only
        return fontFamily.equals("Comic Sans MS") && bold;
    }

    /**
     * Ignores the drag deltas and steps one entry down the font-size table, starting from the
     * shared default size.
     */
    @Override
    public void decreaseTool(float deltaX, float deltaY) {
        float previousFontSize = getPreviousFontSize();
        setFontSize(previousFontSize);
    }

    /**
     * Formula tools keep their content. For other tools, content goes back to its default and the
     * view is synced to the resulting text.
     */
    @Override
    public void deleteToolContent() {
        if (isFormula()) {
            return;
        }
        createDefaultContent();

        if (mTextToolView != null) {
            String text = "";

            if ((getProperties().getContent() instanceof TextToolContent)) {
                text = ((TextToolContent) getProperties().getContent()).text;
            }

            if (TextUtils.isEmpty(text)) {
                mTextToolView.getText().clear();
            } else {
                // The view is rewritten only when its text differs, which avoids an extra pass
                // through the text watcher.
                if (mTextToolView.getText() == null || !text.equals(mTextToolView.getText().toString())) {
                    mTextToolView.setText(text);
                }
            }
        }
    }

    /**
     * Tries the raw content text first, so plain numbers such as "12.5" parse directly.
     */
    public double getDoubleValue() {
        try {
            return Double.parseDouble(((TextToolContent) getProperties().getContent()).text);
        } catch (NumberFormatException e) {
            // The regex strips all whitespace and commas, so "$ 1,234.50" becomes "$1234.50".
            String value = getText().replaceAll("\\s*\\,*", "");
            if (isCurrencyText(value)) {
                // For currency text, the first character must be a supported symbol and is
                // dropped: "$1234.50" gives 1234.5. Text with another first character, such as
                // "-$5", rethrows the original exception.
                String symbol = value.substring(0, 1);
                if (!supportedCurrencies.contains(symbol)) {
                    throw e;
                }
                return Double.parseDouble(value.substring(1));
            }
            // For text that is not currency, the stripped value is parsed, and this can still
            // throw NumberFormatException.
            return Double.parseDouble(value);
        }
    }

    public String getFontColor() {
        return BaseTool.fixColor(((TextToolContent) properties.content).fontColor);
    }

    public String getFontFamily() {
        return ((TextToolContent) properties.content).fontFamily;
    }

    public float getFontSize() {
        return ((TextToolContent) properties.content).fontSize;
    }

    /**
     * Fillable fields always use the template height. Other tools prefer their content height,
     * then the template height, then 0 when neither exists.
     */
    @Override
    public float getHeight() {
        if (isFillable()) {
            return this.getProperties().getTemplate().height;
        } else if (hasContent()) {
            return this.getProperties().getContent().height;
        } else if (this.getProperties().getTemplate() != null) {
            return this.getProperties().getTemplate().height;
        } else {
            return 0;
        }

    }

    /**
     * Height of the laid-out text in pixels, or 0 before the view has a layout.
     */
    public int getHeightOfMultiLineText() {
        if (mTextToolView.getLayout() == null)
            return 0;
        return mTextToolView.getLayout().getHeight();
    }

    /**
     * The index in fonts of the next size up from this one. fonts must be sorted ascending for
     * binarySearch. A size found at index i moves to i + 1, a size not in the table to its insertion
     * point, and both stay at the last entry. With {8, 10, 12}, 10 and 9 become 12 and 10, and 12
     * stays 12.
     */
    static int nextFontIndex(float fontSize) {
        int i = Arrays.binarySearch(fonts, fontSize);
        i = i < 0 ? -i - 1 : i + 1;
        return Math.min(i, fonts.length - 1);
    }

    /**
     * Steps up from the shared default size, not from this tool's own font size, and stores the
     * result as the new shared default. With fonts {8, 10, 12} and a default of 10, it returns 12.
     */
    public float getNextFontSize() {
        int i = nextFontIndex(AbstractTextTool.this.defaultContent.fontSize);
        AbstractTextTool.this.setDefaultFontSize(AbstractTextTool.fonts[i]);
        return AbstractTextTool.fonts[i];
    }

    /**
     * With fonts {8, 10, 12}: 12 becomes 10, and 10 becomes 8. A size at index 0, or a size not in
     * the table (negative result, such as 9 or 11), falls back to the first entry, 8.
     */
    public float getPreviousFontSize() {
        int i = Arrays.binarySearch(AbstractTextTool.fonts, AbstractTextTool.this.defaultContent.fontSize);
        if (i < 1 ) {
            i = 0;
        } else i -= 1;

        AbstractTextTool.this.setDefaultFontSize(AbstractTextTool.fonts[i]);
        return AbstractTextTool.fonts[i];
    }

    /**
     * Returns null, not an empty string, when the tool has no content yet.
     */
    public String getText() {
        if (this.properties.content == null) {
            return null;
        }
        return ((TextToolContent) this.properties.content).text;
    }

    public BaseTool getTool() {
        return this;
    }

    /**
     * Same priority as getHeight: template for fillable fields, then content, then template, then
     * 0.
     */
    @Override
    public float getWidth() {
        if (isFillable()) {
            return this.getProperties().getTemplate().width;
        } else if (hasContent()) {
            return this.getProperties().getContent().width;
        } else if (this.getProperties().getTemplate() != null) {
            return this.getProperties().getTemplate().width;
        } else {
            return 0;
        }
    }

    /**
     * Width the whole text would take on a single line with the current paint. Line breaks are not
     * taken into account.
     */
    public int getWidthOfSingleLineText() {
        return (int) mTextToolView.getPaint().measureText(mTextToolView.getText().toString());
    }

    /**
     * Only formula and fillable tools can hide content. The flag is set before the view is cleared
     * so the text watcher leaves the stored text alone.
     */
    @Override
    public void hideContent() {
        if (!(isFormula() || isFillable()))
            return;
        isContentHidden = true;
        mTextToolView.getEditableText().clear();
    }

    /**
     * Ignores the drag deltas and steps one entry up the font-size table, starting from the shared
     * default size.
     */
    @Override
    public void increaseTool(float deltaX, float deltaY) {

        float nextFontSize = getNextFontSize();
        setFontSize(nextFontSize);
    }

    /**
     * Style getters return false when the tool has no content yet.
     */
    public boolean isBold() {
        if (this.properties.content == null) {
            return false;
        }
        return ((TextToolContent) this.properties.content).bold;
    }

    public boolean isItalic() {
        if (this.properties.content == null) {
            return false;
        }
        return ((TextToolContent) this.properties.content).italic;
    }

    /**
     * Returns false when no listener is attached, because the overlay size is then unknown.
     */
    protected boolean isTextInViewBounds() {
        if (setOperation == null) {
            return false;
        }
        // normalize refreshes the content size before the view is measured against the overlay.
        normalize(setOperation.getOverlayWidth(), setOperation.getOverlayHeight());
        // The measured point is the text's natural size with no limit, as produced by measure(0,
        // 0) in getMeasuredPoint.
        Point point = mTextToolView.getMeasuredPoint();
        // The text fits when its size is within the space left between the view's position and the
        // overlay's right and bottom edges. The width test allows equality, while the height test
        // is strict.
        boolean isInView =
                setOperation != null && point.x <= (setOperation.getOverlayWidth() - mTextToolView.getX())
                        && point.y < (int) (setOperation.getOverlayHeight() - mTextToolView.getY());

        if (!isInView) {
            // When the text does not fit, moveUp may shift the view upward to make room, and its
            // result decides.
            isInView = moveUp(point);
        }
        return isInView;
    }

    public boolean isUnderline() {
        if (this.properties.content == null) {
            return false;
        }
        return ((TextToolContent) this.properties.content).underline;
    }

    /**
     * Free text tools measure themselves so their content width and height follow the typed text.
     * Textbox, sticky note, fillable and formula tools keep the base sizing.
     */
    @Override
    public void normalize(int parentWidth, int parentHeight) {
        if (mTextToolView == null) {
            return;
        }
        if (mTextToolView instanceof TextboxTool.TextboxView || mTextToolView instanceof StickyTool.StickyNoteView || isFillable() || isFormula()) {
            super.normalize(parentWidth, parentHeight);
            return;
        }

        // Width may grow only up to the parent's right edge, measured from the content x.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentWidth - (int) ((TextToolContent) properties.content).x, View.MeasureSpec.AT_MOST);
        // Height is effectively unbounded: AT_MOST with 65535, the largest size a MeasureSpec can
        // carry.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(65535, View.MeasureSpec.AT_MOST);

        // Gives the view wrap-content layout params when it has none.
        if (mTextToolView.getLayoutParams() == null) {
            mTextToolView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mTextToolView.measure(widthMeasureSpec, heightMeasureSpec);
        int w = mTextToolView.getMeasuredWidth();
        int h = mTextToolView.getMeasuredHeight();

        w += getFontSize() == MIN_FONT_SIZE ? MIN_FONT_SIZE_PADDING : 0;

        ((TextToolContent) this.properties.content).height = h;
        ((TextToolContent) this.properties.content).width = w;
        // The base class then runs with the updated content size.
        super.normalize(parentWidth, parentHeight);
    }


    /**
     * On focus loss, a fillable field with text is formatted and validated. On focus gain, the
     * cursor goes to the end and the keyboard opens. checkViewModes runs in both cases.
     */
    public void onFocusChanged(boolean focused) {
        if (!focused) {
            if (getText() != null && !TextUtils.isEmpty(getText()) && isFillable()) {
                // Currency text is normalised here, for example "$1234.5" becomes "$1,234.50";
                // other text comes back unchanged.
                String value = handleCurrencyText(getText(), ((TextToolTemplate) properties.template).validator);

                // Fields without a validator id are always marked valid.
                if (hasValidatorId()) {
                    if (!value.equals(getText())) {
                        // The watcher is detached while the formatted text is written back, so the
                        // edit does not go through limit checks or revert logic, and the content
                        // text is set directly instead.
                        mTextToolView.removeTextChangedListener(mTextToolView.textWatcher);
                        mTextToolView.setText(value);
                        mTextToolView.setSelection(value.length());
                        mTextToolView.addTextChangedListener(mTextToolView.textWatcher);
                        ((TextToolContent) properties.content).text = value;
                    }
                    // The field is valid only when the regex check and the number min and max
                    // check both pass.
                    Validator validator = getProperties().getTemplate().validator;
                    isValidationSuccessful = validate(value, validator) && validateMaxAndMinValue();
                    isValidated = validate(value, validator) && validateMaxAndMinValue();
                } else {
                    isValidationSuccessful = true;
                    isValidated = true;
                }
                // The view is activated while the field is invalid, and this drives its error
                // appearance.
                if (isValidationSuccessful) {
                    mTextToolView.setActivated(false);
                } else {
                    mTextToolView.setActivated(true);
                }
            }
        }

        // An empty fillable field is never shown as invalid.
        if (isFillable() && (getText() == null || TextUtils.isEmpty(getText().toString()))) {
            mTextToolView.setActivated(false);
        }

        if (focused) {
            String tempValue = mTextToolView.getText() != null ? mTextToolView.getText().toString() : "";
            mTextToolView.setSelection(!TextUtils.isEmpty(tempValue) ? tempValue.length() : 0);

            // Date and dropdown subtypes do not open the soft keyboard. Any other subtype, or
            // none, does.
            if (TextUtils.isEmpty(properties.subType) || (!properties.subType.equals("date")
                    && !properties.subType.equals("dropdown"))) {
                KeyboardUtils.showKeyboard(mTextToolView);
            }

        }

        checkViewModes();
    }

    /**
     * Sets bold on the shared default and on this tool's content, creating content first if
     * needed, then reloads the typeface.
     */
    public void setBold(boolean toggle) {
        setDefaultBold(toggle);
        if (!hasContent()) {
            createDefaultContent();
        }
        ((TextToolContent) this.properties.content).bold = toggle;
        // Raises the dirty flag so applyTypeface does not skip the reload.
        mFontFamilyChanged = true;
        mTextToolView.applyTypeface();
    }

    /**
     * Records the colour as the shared default and in content. The view's text colour is set
     * separately by updateColor.
     */
    public void setColor(String color) {
        setDefaultColor(color);
        if (!hasContent()) {
            createDefaultContent();
        }
        ((TextToolContent) this.properties.content).fontColor = color;
    }

    /**
     * Writes to the static default, so the change reaches every text tool.
     */
    protected void setDefaultBold(boolean toggle) {
        AbstractTextTool.this.defaultContent.bold = toggle;
    }

    public void setDefaultColor(String color) {
        AbstractTextTool.this.defaultContent.fontColor = color;
    }

    protected void setDefaultFontFamily(String fontFamily) {
        AbstractTextTool.this.defaultContent.fontFamily = fontFamily;
    }

    protected void setDefaultFontSize(float fontSize) {
        AbstractTextTool.this.defaultContent.fontSize = fontSize;
    }

    protected void setDefaultGravity(String gravity) {
        AbstractTextTool.this.defaultContent.align = gravity;
    }

    protected void setDefaultItalic(boolean toggle) {
        AbstractTextTool.this.defaultContent.italic = toggle;
    }

    protected void setDefaultUnderline(boolean toggle) {
        AbstractTextTool.this.defaultContent.underline = toggle;
    }

    protected void setDefaultVerticalGravity(String gravity) {
        AbstractTextTool.this.defaultContent.valign = gravity;
    }

    /**
     * Stores the listener that supplies the overlay size and receives edit-finished calls.
     */
    public void setFocusedOperationListener(OperationListener setOperation) {
        this.setOperation = setOperation;
    }

    /**
     * Sets the font color of the tool content, creating default content if needed.
     *
     * @param newColor - font color
     */
    public void setFontColor(String newColor) {
        // Creates content only when it is null, unlike the other setters, which check
        // hasContent().
        if (properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) properties.content).fontColor = newColor;
    }

    public void setFontFamily(String fontFamily) {
        setDefaultFontFamily(fontFamily);
        if (!hasContent()) {
            createDefaultContent();
        }
        ((TextToolContent) this.properties.content).fontFamily = fontFamily;
        mFontFamilyChanged = true;
        mTextToolView.applyTypeface();
    }

    /**
     * Updates the shared default, the content and the view's pixel text size, then re-measures.
     * setOperation must already be set, because it is dereferenced for the overlay size.
     */
    public void setFontSize(float fontSize) {
        setDefaultFontSize(fontSize);
        if (!hasContent()) {
            createDefaultContent();
        }
        ((TextToolContent) this.properties.content).fontSize = fontSize;
        // The content font size is in pixels, so COMPLEX_UNIT_PX keeps the view and the stored
        // value the same.
        mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        normalize(setOperation.getOverlayWidth(), setOperation.getOverlayHeight());
    }

    /**
     * The enum name is stored lowercased. LEFT, CENTER and RIGHT set horizontal alignment; every
     * other value goes to vertical alignment.
     */
    public void setGravity(Alignment alignment) {
        if (!hasContent()) {
            createDefaultContent();
        }
        final String gravity = alignment.name().toLowerCase();
        if (alignment == Alignment.LEFT
                || alignment == Alignment.CENTER
                || alignment == Alignment.RIGHT) {
            ((TextToolContent) this.properties.content).align = gravity;
            this.setDefaultGravity(gravity);
        } else {
            ((TextToolContent) this.properties.content).valign = gravity;
            this.setDefaultVerticalGravity(gravity);
        }
        // Applies the stored alignment to the view at once.
        setGravity(mTextToolView);
    }

    /**
     * Maps the stored strings to Gravity flags: "right" and "center" are recognised, and anything
     * else, including empty, gives left.
     */
    protected void setGravity(TextView mTextToolView) {
        int gravity = Gravity.LEFT;

        if (!TextUtils.isEmpty(((TextToolContent) properties.content).align)) {
            if ("right".equals(((TextToolContent) properties.content).align)) {
                gravity = Gravity.RIGHT;
            } else if ("center".equals(((TextToolContent) properties.content).align)) {
                gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                gravity = Gravity.LEFT;
            }
        }

        // Vertical values recognised are "bottom" and "middle". Anything else, including empty,
        // gives top.
        int vgravity = Gravity.TOP;
        if (!TextUtils.isEmpty(((TextToolContent) properties.content).valign)) {
            if ("bottom".equals(((TextToolContent) properties.content).valign)) {
                vgravity = Gravity.BOTTOM;
            } else if ("middle".equals(((TextToolContent) properties.content).valign)) {
                vgravity = Gravity.CENTER_VERTICAL;
            } else {
                vgravity = Gravity.TOP;
            }
        }

        // Horizontal and vertical flags are OR-ed into a single gravity value.
        mTextToolView.setGravity(gravity | vgravity);
        mTextToolView.invalidate();
    }

    /**
     * Same flow as setBold, but for italic.
     */
    public void setItalic(boolean toggle) {
        setDefaultItalic(toggle);
        if (!hasContent()) {
            createDefaultContent();
        }
        ((TextToolContent) this.properties.content).italic = toggle;
        mFontFamilyChanged = true;
        mTextToolView.applyTypeface();

    }

    /**
     * Only writes the stored text. The view is not changed here.
     */
    public void setText(String text) {
        if (this.properties.content == null) {
            createDefaultContent();
        }
        ((TextToolContent) this.properties.content).text = text;
    }

    /**
     * The underline is drawn with a span rather than a typeface, so applyUnderlineSpan rebuilds
     * the spans. The raised dirty flag is used by the next applyTypeface call.
     */
    public void setUnderline(boolean toggle) {
        setDefaultUnderline(toggle);
        if (!hasContent()) {
            createDefaultContent();
        }
        ((TextToolContent) this.properties.content).underline = toggle;
        mFontFamilyChanged = true;
        mTextToolView.applyUnderlineSpan();
    }

    /**
     * The text is put back while isContentHidden is still true, so the watcher skips it, and only
     * then is the flag cleared.
     */
    @Override
    public void showContent() {
        if (!(isFormula() || isFillable()))
            return;
        mTextToolView.setText(getText());
        isContentHidden = false;
    }

    /**
     * Stores the colour as the default and in content, then paints the view with the converted
     * colour int.
     */
    @Override
    public void updateColor(String color, Context context) {
        setColor(color);
        mTextToolView.setTextColor(BaseTool.getColorInt(color));
    }

    /**
     * In WARNING mode, or in COMBO mode while the field lacks focus, only the size warning check
     * runs.
     */
    public void validate() {
        if (!TextUtils.isEmpty(((TextToolTemplate) properties.template).viewMode)
                && (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.WARNING.value)
                || (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.COMBO.value)
                && !mTextToolView.hasFocus()))) {
            checkForWarning();
            return;
        }
        // Regex validation runs only for fields that have a validator id and view text.
        if (mTextToolView.getText() != null && hasValidatorId()) {
            Validator validator = getProperties().getTemplate().validator;
            // This is AND-ed with the previous result, so once false it stays false until another
            // path, such as onFocusChanged or the text watcher, assigns it directly.
            isValidationSuccessful = isValidationSuccessful && validate(mTextToolView.getText().toString(), validator);
            // Unlike the success flag, this is recomputed fresh each time.
            isValidated = validate(mTextToolView.getText().toString(), validator);
        } else {
            isValidationSuccessful = true;
            isValidated = true;
        }
        // The view is activated while the field is invalid.
        if (getView() != null) {
            getView().setActivated(!isValidationSuccessful);
        }
    }

    /**
     * Flags text that overflows the template: a single laid-out line is checked against the
     * template width, more lines against the template height.
     */
    public void checkForWarning() {
        // Without a layout, nothing can be measured, so any shown error is cleared.
        if (this.mTextToolView.getLayout() == null) {
            this.mTextToolView.setError(null);
            return;
        }

        boolean isOutOfBounds;
        if (this.mTextToolView.getLayout().getLineCount() == 1) {
            isOutOfBounds = getWidthOfSingleLineText()
                    >= (int) ((TextToolTemplate) properties.template).width;
        } else {
            isOutOfBounds = getHeightOfMultiLineText()
                    >= ((TextToolTemplate) properties.template).height;
        }

        // When the text fits, the error message is cleared and the activated state follows the
        // regex result. Fields without a validator id count as valid.
        if (!isOutOfBounds) {
            if (hasValidatorId()) {
                if (this.mTextToolView.getText() != null) {
                    isValidationSuccessful = isValidationSuccessful &&
                            validate(this.mTextToolView.getText().toString(), getProperties().getTemplate().validator);
                    this.mTextToolView.setActivated(!isValidationSuccessful);
                }
            } else {
                isValidationSuccessful = true;
                this.mTextToolView.setActivated(!isValidationSuccessful);
            }
            this.mTextToolView.setError(null);
        } else {
            // Overflow always fails validation and shows the error string from
            // StyleResources.styleId.
            isValidationSuccessful = false;
            this.mTextToolView.setError(this.mTextToolView.getContext().getResources().getString(StyleResources.styleId));
            this.mTextToolView.setActivated(true);
            // The cursor moves to the start so the beginning of the overflowing text stays in
            // view.
            this.mTextToolView.setSelection(0);
        }
    }

    /**
     * Empty input is always valid. A view error flag fails the value. Otherwise the value must
     * match the validator regex in full, because String.matches needs a whole-string match. A null
     * validator passes.
     */
    @Override
    public boolean validate(String value, Validator validator) {

        if (TextUtils.isEmpty(value)) {
            return true;
        }

        if (mTextToolView.hasError() || (validator != null && !value.matches(validator.regexExpression))) {
            return false;
        }
        return true;
    }

    /**
     * Applies only to "number" subtype fields with text and at least one of template min or max.
     * Every other case passes.
     */
    public boolean validateMaxAndMinValue() {
        if (!"number".equals(getSubtype())
                || TextUtils.isEmpty(getText())
                || (properties.template == null || (TextUtils.isEmpty(((TextToolTemplate) properties.template).min) && TextUtils.isEmpty(((TextToolTemplate) properties.template).max)))) {
            return true;
        }

        String text = getText();
        // Sentinel: when parsing fails, the number keeps this value and the method returns false
        // below.
        double number = Double.MIN_VALUE;
        boolean validate = true;

        try {
            boolean isCurrency = isCurrencyText(text);

            if (isCurrency) {
                // Currency text drops its first character, which is taken to be the symbol, and
                // has its grouping commas removed: "$1,500" becomes "1500".
                text = text.substring(1);
            }

            // US format uses commas for grouping only, so they are removed: "1,234.5" becomes
            // "1234.5".
            if (isCurrency || properties.template.isUSFormat()) {
                text = text.replaceAll(",", "");
            }

            // In EU format, for text other than currency, dots are grouping and the comma is the
            // decimal mark: "1.234,5" becomes 1234.5.
            if (!isCurrency && properties.template.isEUFormat()) {
                text = text.replaceAll("\\.", "").replace(",", ".");
            }
            number = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            //do nothing
        }

        // Unparseable text fails the range check.
        if (number == Double.MIN_VALUE) {
            return false;
        }

        // Both bounds are inclusive. With min "10" and max "100", the value 1500 passes the min
        // check and fails the max check, so false.
        if (!TextUtils.isEmpty(((TextToolTemplate) properties.template).min)) {
            validate = number >= Double.parseDouble(((TextToolTemplate) properties.template).min);
        }

        if (!TextUtils.isEmpty(((TextToolTemplate) properties.template).max)) {
            validate = validate && (number <= Double.parseDouble(((TextToolTemplate) properties.template).max));
        }

        return validate;
    }

    /**
     * Each subclass updates its view for the template's view mode. onFocusChanged calls it after
     * every focus change.
     */
    public abstract void checkViewModes();

    /**
     * Formats currency text as an optional minus sign, the symbol, then en-US grouping with
     * exactly two decimals. "$1234.5" becomes "$1,234.50", and "-$5" becomes "-$5.00". Text that
     * is not currency comes back unchanged.
     */
    protected final String handleCurrencyText(String text, Validator validator) {
        if (!isCurrencyText(text)) {
            return text;
        }

        String tempText = text;
        // The minus sign is remembered before the symbol cut removes it, so it can be put back in
        // front of the symbol.
        boolean sign = tempText.charAt(0) == '-';
        String currency = getValidatorCurrency(validator);

        if (supportedCurrencies.contains(currency)) {
            // Keeps only the characters after the last occurrence of the symbol. The +1 skips a
            // single-character symbol.
            tempText = tempText.substring(tempText.lastIndexOf(currency) + 1);
        }

        if (!tempText.isEmpty()) {
            try {
                // Spaces and commas are removed before parsing, because BigDecimal rejects
                // grouping separators.
                BigDecimal bigDecimal = new BigDecimal(tempText.replaceAll("\\s*\\,*", ""));
                // A fixed en-US locale keeps the comma as the grouping mark and the dot as the
                // decimal mark whatever the device locale is.
                DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
                formatter.applyPattern("#,###,###");
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
                formatter.setMinimumIntegerDigits(1);
                tempText = formatter.format(bigDecimal);
            } catch (Exception e) {
                Log.d("handleCurrencyText", "not valid number");
            }
            // When nothing follows the symbol, as with "$" alone, this step is skipped and an
            // empty string is returned.
            tempText = (sign ? "-" : "") + getValidatorCurrency(validator) + tempText;
        }
        return tempText;
    }

    /**
     * For currency text, puts the validator's symbol at the front when it is missing, so "12"
     * becomes "$12". Text that already contains the symbol anywhere is returned as is.
     */
    private String addCurrencySymbol(String str, Validator validator) {
        if (!isCurrencyText(str)) {
            return str;
        }

        String currency = getValidatorCurrency(validator);

        if (str.contains(currency)) {
            return str;
        }

        str = currency + str;
        return str;
    }

    /**
     * Currency comes from validator data first, then from the validator's format settings,
     * otherwise null. The validator must not be null.
     */
    private String getValidatorCurrency(Validator validator) {
        final Validator.ValidatorData.ValidatorCurrency validatorCurrency = getValidatorCurrencyData(validator);
        if (validatorCurrency != null && !TextUtils.isEmpty(validatorCurrency.currency)) {
            return validatorCurrency.currency;
        }
        if (validator.formatSettings != null && !TextUtils.isEmpty(validator.formatSettings.currency)) {
            return validator.formatSettings.currency;
        }
        return null;
    }

    /**
     * Falls back to the data of the older validator format when the current data is missing.
     */
    private Validator.ValidatorData.ValidatorCurrency getValidatorCurrencyData(Validator validator) {
        Validator.ValidatorData.ValidatorCurrency validatorData = validator.data;
        if (validatorData == null && validator.oldFormat != null) {
            validatorData = validator.oldFormat.data;
        }
        return validatorData;
    }

    /**
     * Returns true when the text's bottom fits, even if its width does not. On bottom overflow it
     * tries to make room by moving the tool up, and returns false when there is not enough space
     * above.
     */
    private boolean moveUp(Point point) {
        if (setOperation != null && point.y >= (int) (setOperation.getOverlayHeight() - mTextToolView.getY())) {
            // Moves by the amount the text outgrows the view, but by at least one font size.
            float h = Math.max(getHeightOfMultiLineText() - mTextToolView.getHeight(), getFontSize());
            // Moving only happens while the shift is smaller than the current y, so the tool never
            // moves above the top.
            if (h < getY()) {
                // When the line count is unchanged since before the edit, the position stays as it
                // is; a newly added line moves the tool up by h.
                if (mTextToolView.cachedLineCount == mTextToolView.getLineCount()) {
                    setY(getY());
                } else {
                    setY(getY() - h);
                }
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * The template's initial text, or an empty string when there is no template or no initial
     * value.
     */
    protected String getDefaultText() {
        if (properties.template != null && !TextUtils.isEmpty(((TextToolTemplate) properties.template).initial)) {
            return ((TextToolTemplate) properties.template).initial;
        }
        return "";
    }

    /**
     * Formula and disabled tools keep their text. Other tools have their stored text cleared.
     */
    @Override
    public void clearTool() {
        if (!ToolUtilsKt.isFormulaOrDisabled(this)) {
            setText("");
        }
    }

    /**
     * Editor view that belongs to one tool instance and reads and writes that tool's content
     * through the outer instance.
     */
    public class EditTextView extends ErrorAwareEditText {

        /**
         * True until the first change handled by afterTextChanged. That first change only copies
         * the text into content and applies spans, with no limit checks.
         */
        private boolean contentSyncing = true;
        /**
         * Line count recorded before each change. moveUp compares it with the current count to
         * decide whether an edit added a line.
         */
        private int cachedLineCount = 1;
        protected TextWatcher textWatcher = new TextWatcher() {

            // Text before the current change. The revert paths restore it when an edit breaks a
            // limit.
            private String previousText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {
                previousText = s.toString();
                EditTextView.this.cachedLineCount = EditTextView.this.getLineCount();
            }

            // Counts characters without line breaks, so newlines do not use up maxChars.
            private int countCharsWithoutNewlines(String text) {
                return text.replaceAll("\n", "").length();
            }

            // Flow: optional number filtering and currency symbol, first-run sync, limit checks
            // that may revert, maxChars cap, spans, then for fillable fields the text bars and
            // validation.
            @Override
            public void afterTextChanged(Editable s) {
                if (isContentHidden) {
                    return;
                }
                // Becomes true when the maxChars cap is reached. The listener is then told that
                // editing is finished.
                boolean shouldDiscardLastEnteredSymbol = false;

                String enteredString = s.toString();
                String restoredString = enteredString;
                boolean isRestored = false;

                // Filtering and currency symbols apply only to fillable fields that have a
                // validator id.
                if (isFillable() && hasValidatorId()) {
                    // позволить вставлять из буфера обмена только цифры
                    if ("number".equals(getSubtype())) {
                        // keep only numeric characters
                        StringBuilder result = new StringBuilder();
                        for (int i = 0; i < restoredString.length(); i++) {
                            char character = restoredString.charAt(i);
                            if (Character.isDigit(character) ||
                                    character == '.' || character == ',' || character == '-') {
                                result.append(character);
                            }
                        }
                        restoredString = result.toString();
                    }

                    Validator validator = getProperties().getTemplate().validator;
                    // Adds the currency symbol when missing. The watcher is detached while the
                    // text is rewritten, so this write does not run the watcher again.
                    String currencyStr = addCurrencySymbol(restoredString, validator);
                    if (!currencyStr.equals(restoredString)) {
                        removeTextChangedListener(textWatcher);
                        setText(currencyStr);
                        setSelection(currencyStr.length());
                        addTextChangedListener(textWatcher);
                        restoredString = currencyStr;
                    }
                }

                // The first handled change only mirrors the text into content and applies cell
                // spans, then returns without any limit checks.
                if (contentSyncing) {
                    removeTextChangedListener(textWatcher);
                    ((TextToolContent) properties.content).text = restoredString;
                    applyTextSpan(outerTool(), mTextToolView);
                    addTextChangedListener(textWatcher);
                    contentSyncing = false;
                    return;
                }

                // A shorter string than before counts as erasing. Erasing skips the classic full
                // check, so a full field can always be shortened.
                boolean isEreaseAction = previousText.length() > restoredString.length();
                if (!TextUtils.isEmpty(restoredString)) {
                    // Fillable fields are limited by their template. Free text is limited by the
                    // overlay bounds.
                    if (isFillable()) {
                        if (((TextToolTemplate) outerTool().properties.template).viewMode != null) {
                            if (((TextToolTemplate) outerTool().properties.template).viewMode.equals(TextToolTemplate.ViewMode.CLASSIC.value)) {
                                // CLASSIC mode, or no view mode at all, rejects input once the
                                // field is full. WARNING and COMBO modes accept the input and only
                                // show the overflow.
                                if (getHeight() != 0 && !isEreaseAction) {
                                    isRestored = checkClassicBehaviour();
                                }
                            }
                            if (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.WARNING.value)) {
                                checkForWarning();
                            }
                            if (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.COMBO.value)) {
                                checkComboMode(mTextToolView.hasFocus());
                            }
                        } else if (getHeight() != 0 && !isEreaseAction) {
                            isRestored = checkClassicBehaviour();
                        }

                        // A multi-line field is over its limit when it has more lines than
                        // maxLines. A single-line field is over its limit when the view is as wide
                        // as the parent's width minus the template x.
                        boolean hasReachedMaxLines =
                                (((TextToolTemplate) outerTool().properties.template).maxLines > 1
                                        && getLineCount() > ((TextToolTemplate) properties.template).maxLines)
                                        || (((TextToolTemplate) outerTool().properties.template).maxLines == 1
                                        && getParent() != null
                                        && getWidth() >= ((ViewGroup) getParent()).getWidth() - (int) ((TextToolTemplate) properties.template).x);
                        if (hasReachedMaxLines) {
                            isRestored = true;
                        }

                        // A rejected edit restores the previous text in both the view and content,
                        // and tells the listener that editing is finished.
                        if (isRestored) {
                            removeTextChangedListener(textWatcher);
                            setText(previousText);
                            addTextChangedListener(textWatcher);
                            ((TextToolContent) properties.content).text = previousText;
                            if (setOperation != null) {
                                setOperation.onEditFinished();
                            }
                            return;
                        }
                    } else {
                        // Free text that would leave the overlay, even after moveUp, is reverted,
                        // and the cursor goes to the end.
                        if (!isTextInViewBounds()) {
                            removeTextChangedListener(textWatcher);
                            setText(previousText);
                            setSelection(previousText.length());
                            addTextChangedListener(textWatcher);
                            ((TextToolContent) properties.content).text = previousText;
                            return;
                        }
                    }
                }
                ((TextToolContent) properties.content).text = restoredString;
                if (TextUtils.isEmpty(((TextToolContent) properties.content).text)) {
                    ((TextToolContent) properties.content).text = "";
                }

                // The watcher stays detached until the span and cap rewrites below are done, so
                // they do not run it again.
                removeTextChangedListener(textWatcher);

                // With maxChars 5, "abcde" is kept and ends editing, while a paste that gives
                // "abcdefg" goes back to the previous text.
                if (isFillable()
                        && ((TextToolTemplate) properties.template).maxChars > 0
                        && countCharsWithoutNewlines(restoredString) >= ((TextToolTemplate) properties.template).maxChars) {
                    shouldDiscardLastEnteredSymbol = true;
                    String setString = (countCharsWithoutNewlines(restoredString) == ((TextToolTemplate) outerTool().properties.template).maxChars)
                            ? restoredString
                            : previousText;
                    setText(setString);
                    ((TextToolContent) properties.content).text = setString;
                }

                // Cell spans take priority. Otherwise underline or spell-check spans are rebuilt
                // only when the text grew, because a span added at the end does not extend over
                // characters typed after it.
                if (!applyTextSpan(outerTool(), mTextToolView)) {
                    int textLengthBefore = previousText.length();
                    if (restoredString.length() > textLengthBefore && (isUnderline() || isSpellCheckEnabled())) {
                        applyUnderlineSpan();
                    }
                }
                addTextChangedListener(textWatcher);
                if (setOperation != null) {
                    if (shouldDiscardLastEnteredSymbol) {
                        setOperation.onEditFinished();
                    }
                }

                // Free text tools stop here. The text bars and validation below apply only to
                // fillable fields.
                if (!isFillable()) {
                    return;
                }
                // The view's context must be the editor (an EditorView). Text bars are shown only
                // while the field has text.
                EditorView host = (EditorView) mTextToolView.getContext();
                if (restoredString.length() > 0) {
                    host.showTextBars();
                } else {
                    host.hideTextBars();
                }
                // Validation and the background refresh run only when the field sits on an overlay
                // with a current tool and the template has a validator.
                ToolOverlayView overlay = mTextToolView.getParent() instanceof ToolOverlayView
                        ? (ToolOverlayView) mTextToolView.getParent() : null;
                if (overlay == null
                        || overlay.getCurrentTool() == null
                        || getProperties().getTemplate().validator == null) {
                    return;
                }
                Validator validator = getProperties().getTemplate().validator;
                // Validation combines the regex check with the number range check.
                isValidationSuccessful = validate(restoredString, validator) && validateMaxAndMinValue();
                isValidated = validate(restoredString, validator) && validateMaxAndMinValue();
                // The background is rebuilt so it shows the current filled, disabled and role
                // state.
                mTextToolView.setBackground(ToolUtilsKt.createToolBackground(getTool(), isFilled(), isToolDisabled(), getRoleBackgroundColor()));
                mTextToolView.setActivated(!isValidationSuccessful);
                // Passes the overlay's current tool so the editor bars show this field's state.
                host.updateBars(overlay.getCurrentTool(), false);
            }
        };

        final AbstractTextTool outerTool() {
            return AbstractTextTool.this;
        }

        /**
         * One span instance per view is kept, so removeSpan on a rebuilt copy can find and remove
         * the same instance.
         */
        private UnderlineSpan underlineSpan = new UnderlineSpan();
        private SpellCheckSpan underlineStyle = new SpellCheckSpan();

        private boolean isSpellCheckEnabled() {
            return AbstractTextTool.spellCheck;
        }

        /**
         * measure(0, 0) uses UNSPECIFIED specs, so the result is the text's natural size with no
         * parent limit.
         */
        public Point getMeasuredPoint() {
            measure(0, 0);
            return new Point(getMeasuredWidth(), getMeasuredHeight());
        }

        /**
         * Does nothing unless a style setter or the constructor raised the dirty flag. The flag is
         * cleared before loading.
         */
        public void applyTypeface() {
            if (!mFontFamilyChanged) {
                return;
            }
            mFontFamilyChanged = false;
            Typeface typeface = FontLoader.getTypeface(
                    getContext(),
                    ((TextToolContent) properties.content).fontFamily,
                    ((TextToolContent) properties.content).bold,
                    ((TextToolContent) properties.content).italic);
            // When FontLoader returns no typeface, the view keeps its current one.
            if (typeface != null) {
                setTypeface(typeface);
            }
        }

        /**
         * Appends at most one case filter for "upper", "lower" or "sentence" case. "none", empty
         * or unknown values leave the filters unchanged.
         */
        public void applyLetterCase() {
            if (!TextUtils.isEmpty(((TextToolTemplate) properties.template).letterCase) && !((TextToolTemplate) properties.template).letterCase.toLowerCase().equals("none")) {
                InputFilter filter = null;

                if (((TextToolTemplate) properties.template).letterCase.toLowerCase().equals(TextToolTemplate.LetterCase.UPPER.value)) {
                    filter = new InputFilter.AllCaps();
                }
                if (((TextToolTemplate) properties.template).letterCase.toLowerCase().equals(TextToolTemplate.LetterCase.LOWER.value)) {
                    filter = new LowercaseInputFilter();

                }
                if (((TextToolTemplate) properties.template).letterCase.toLowerCase().equals(TextToolTemplate.LetterCase.SENTENCE.value)) {
                    filter = new CapitalizeFirstFilter();
                }
                if (filter == null) {
                    return;
                }
                // Copies the existing filters into a longer array so filters already set, such as
                // the number filters, stay in place.
                InputFilter[] filters = getFilters();
                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[filters.length] = filter;
                setFilters(newFilters);
            }
        }

        /**
         * Rebuilds the text as a SpannableString with the underline and spell-check spans added or
         * removed, then sets it back and restores the cursor.
         */
        public void applyUnderlineSpan() {
            if (TextUtils.isEmpty(getText())) {
                return;
            }
            int selection = getSelectionEnd();
            // The copy carries the existing spans, so removeSpan can drop the view's own span
            // instances.
            SpannableString spannableString = new SpannableString(getText());
            if (isUnderline()) {
                // INCLUSIVE_EXCLUSIVE spans grow with text inserted at the start but not at the
                // end, so the watcher calls this again when text grows.
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.removeSpan(underlineSpan);
            }

            if (isSpellCheckEnabled()) {
                spannableString.setSpan(underlineStyle, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                underlineStyle.checkSpelling(getContext(), getText().toString());
            } else {
                spannableString.removeSpan(underlineStyle);
            }

            setText(spannableString);
            setSelection(selection);
        }

        /**
         * The stored text is set before the watcher is attached, so loading it does not trigger
         * limit checks or reverts.
         */
        public EditTextView(Context context) {
            super(context);
            // Forces the first applyTypeface call to load the typeface from the content settings.
            mFontFamilyChanged = true;
            applyTypeface();

            // Cell spans are tried first, and underline or spell-check spans are used only when
            // cell spans do not apply.
            if (properties.content != null) {
                setText(((TextToolContent) properties.content).text);
                if (!applyTextSpan(outerTool(), this)) {
                    applyUnderlineSpan();
                }
            }

            if ("number".equals(outerTool().getSubtype())) {
                setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // setFilters replaces any earlier filters: currency fields accept chunks with
                // digits, dots or commas, and other number fields also accept '-'.
                setFilters(getInputFilters());
            }
            addTextChangedListener(textWatcher);

            if (isFillable()) {
                setOnEditorActionListener(new OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            // Done ends editing for single-line fields and for fields that already
                            // have maxLines lines. It also ends editing for maxLines 0, unless the
                            // text is still more than 10 px shorter than the content height.
                            if ((((TextToolTemplate) outerTool().properties.template).maxLines <= 1 || getLineCount() >= ((TextToolTemplate) properties.template).maxLines)
                                    && !(((TextToolTemplate) outerTool().properties.template).maxLines == 0 &&
                                    getHeightOfMultiLineText() < (((TextToolContent) properties.content).height - 10))) {
                                if (setOperation != null) {
                                    setOperation.onEditFinished();
                                }
                                return true;
                            } else {
                                // Otherwise Done inserts a newline, with the watcher detached, and
                                // moves the cursor to the end. For example, maxLines 3 with 2
                                // lines gets a new line.
                                removeTextChangedListener(textWatcher);
                                setText(getText().append("\n"));
                                setSelection(getText().length());
                                addTextChangedListener(textWatcher);
                                return true;
                            }
                        }
                        // Other IME actions are left to the default handling.
                        return false;
                    }
                });
            }
            // Applies the stored horizontal and vertical alignment to the new view.
            AbstractTextTool.this.setGravity(this);
        }

        /**
         * Accepts a typed or pasted chunk unchanged when it contains at least one digit, dot or
         * comma, and rejects the whole chunk otherwise. A minus sign alone is rejected.
         */
        private InputFilter[] getCurrencyFilters() {
            return new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (Character.isDigit(source.charAt(i)) || source.charAt(i) == '.' || source.charAt(i) == ',') {
                            return source;
                        }
                    }
                    return "";
                }
            }};
        }

        /**
         * Routes the one-argument form to the two-argument form with a null icon.
         */
        @Override
        public void setError(CharSequence error) {
            super.setError(error, null);
        }

        /**
         * A field with a validator id and a validator that names a currency gets the currency
         * filter; every other field gets the number filter.
         */
        private InputFilter[] getInputFilters() {
            if (hasValidatorId() && ((TextToolTemplate) properties.template).validator != null
                    && !TextUtils.isEmpty(getValidatorCurrency(((TextToolTemplate) properties.template).validator))) {
                return getCurrencyFilters();
            }
            return getNumberFilters();
        }

        /**
         * Like the currency filter, but a chunk with '-' is also accepted.
         */
        private InputFilter[] getNumberFilters() {
            return new InputFilter[]{new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (Character.isDigit(source.charAt(i)) || source.charAt(i) == '.' || source.charAt(i) == ',' || source.charAt(i) == '-') {
                            return source;
                        }
                    }
                    return "";
                }
            }};
        }
    }

    /**
     * Only fillable fields in COMBO mode are changed. The template size is always the minimum.
     */
    public void checkComboMode(boolean hasFocus) {
        if (isFillable()) {
            if (!TextUtils.isEmpty(((TextToolTemplate) properties.template).viewMode) && ((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.COMBO.value)) {
                mTextToolView.setMinWidth((int) ((TextToolTemplate) properties.template).width);
                mTextToolView.setMinHeight((int) ((TextToolTemplate) properties.template).height);
                // With focus, the field may grow up to the overlay's right and bottom edges,
                // measured from the template x and y. This needs the view's parent to be a
                // ToolOverlayView.
                if (hasFocus) {
                    int comboWidth = ((ToolOverlayView) mTextToolView.getParent()).getOverlayWidth();
                    int comboHeight = ((ToolOverlayView) mTextToolView.getParent()).getOverlayHeight();
                    mTextToolView.setMaxHeight((int) (comboHeight - ((TextToolTemplate) properties.template).y));
                    mTextToolView.setMaxWidth((int) (comboWidth - ((TextToolTemplate) properties.template).x));
                    mTextToolView.setActivated(false);
                } else {
                    // Without focus, the field shrinks back to the template size and becomes
                    // single-line when only one line fits. The cursor goes to the start.
                    if (mTextToolView.getLayout() != null
                            && (getPossibleLinesCount() == 1)) {
                        mTextToolView.setSingleLine();
                    }
                    mTextToolView.setMaxWidth((int) ((TextToolTemplate) properties.template).width);
                    mTextToolView.setMaxHeight((int) ((TextToolTemplate) properties.template).height);
                    mTextToolView.setSelection(0);
                }
                // Overflow warnings are checked after each size change.
                checkForWarning();
            }
        }
    }

    /**
     * Link from a tool to its overlay: edit-finished calls and the overlay size used for bounds
     * checks.
     */
    public interface OperationListener {
        void onEditFinished();

        int getOverlayWidth();

        int getOverlayHeight();
    }

    /**
     * Empty text always counts as valid. Other text goes through the regex check.
     */
    public void validateTextTool(String text) {
        isValidated = text.isEmpty() || validate(text, getProperties().getTemplate().validator);
    }

    public ErrorAwareEditText getTextToolView() {
        return mTextToolView;
    }

    /**
     * Copies the content's style and text, plus geometry from the live view. The view must be
     * attached to a parent.
     */
    @Override
    public TextProperties copyProperties() {
        PageItem pageItem = this.properties;
        TextProperties textProperties = new TextProperties();
        textProperties.fontSize = ((TextToolContent) pageItem.getContent()).fontSize;
        textProperties.fontFamily = ((TextToolContent) pageItem.getContent()).fontFamily;
        textProperties.textColor = ((TextToolContent) pageItem.getContent()).fontColor;
        textProperties.bgColor = ((TextToolContent) pageItem.getContent()).bgColor;
        textProperties.borderColor = ((TextToolContent) pageItem.getContent()).borderColor;
        textProperties.italic = ((TextToolContent) pageItem.getContent()).italic;
        textProperties.underline = ((TextToolContent) pageItem.getContent()).underline;
        textProperties.bold = ((TextToolContent) pageItem.getContent()).bold;
        textProperties.text = ((TextToolContent) pageItem.getContent()).text;
        // Height limit for the copied text: half of the parent's height.
        textProperties.maxHeight = (int) ((((ViewGroup) getView().getParent()).getHeight()) / 2f);
        textProperties.y = (int) mTextToolView.getY();
        textProperties.viewPaddingTop = (int) mTextToolView.getPaddingTop();
        textProperties.width = mTextToolView.getWidth();
        textProperties.align = ((TextToolContent) pageItem.getContent()).align;
        textProperties.valign = ((TextToolContent) pageItem.getContent()).valign;
        return textProperties;
    }

    /**
     * After the base copy, the text-specific template fields are copied. The validator is assigned
     * by reference, so both templates point to the same object.
     */
    @Override
    public void copyTemplate(@NonNull PageItem source) {
        super.copyTemplate(source);

        final TextToolTemplate destTemplate = (TextToolTemplate) getProperties().template;
        final TextToolTemplate sourceTemplate = (TextToolTemplate) source.template;

        destTemplate.placeholder = sourceTemplate.placeholder;
        destTemplate.validatorId = sourceTemplate.validatorId;
        destTemplate.validator = sourceTemplate.validator;
        destTemplate.initial = sourceTemplate.initial;
        destTemplate.formula = sourceTemplate.formula;
    }

    /**
     * Makes sure content exists, then takes the source text, with null treated as empty, and
     * writes it only when it differs from the current text.
     */
    @Override
    public void copyContent(@NonNull PageItem sourceItem) throws CommonUsesException {
        super.copyContent(sourceItem);

        if (!hasContent()) {
            createDefaultContent();
        }

        String sourceText = ((TextToolContent) sourceItem.getContent()).text;
        if (sourceText == null) {
            sourceText = "";
        }
        if (!sourceText.equals(getText())) {
            setText(sourceText);
        }
    }
}
