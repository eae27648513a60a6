/*
 * Represents a text element on a page and builds its editable view. Two factories create
 * properties with element id 0 and type "text": one places a free tool at a tap using the shared
 * style defaults, the other attaches a template and a subtype. getView(Context) creates the
 * EditTextView once and, on every call, reapplies position, padding, colour, size and, for
 * fillable tools, the hint, line limits and the layout for the template's view mode. Content and
 * view share state: setText writes the content first and then mirrors it into the view. Static
 * helpers turn stored date patterns into formatters and classify them.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.model.ElementId;
import app.model.Savable;
import resources2.IdResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TextTool extends AbstractTextTool {

    public static final String TYPE = "text";
    public static final String SUBTYPE = "none";
    public static final String TYPE_NONE = "none";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_FORMULA = "formula";
    public static final String TYPE_DROPDOWN = "dropdown";
    public static final String TYPE_DATE = "date";
    /**
     * Stored as the content width of every tool built from a tap position.
     */
    public static final float WIDTH = -1;
    public static final String EMPTY_TEXT = "";
    public static final String MEASURE_EMPTY_TEXT = "0";

    /**
     * Shared fallback formatter, returned whenever a stored pattern is empty or cannot be parsed.
     */
    private static DateFormat dateFormater = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    /**
     * Stored pattern passed to getDateFormater(String); a null or empty value selects the fallback
     * formatter.
     */
    public String dateFormat;
    /**
     * Set by updateMinWidth; it is non-zero only while the text is empty, and normalize uses it to
     * keep that much of the field inside the bounds.
     */
    int mMinWidth = 0;

    /**
     * Measures the new view with an AT_MOST limit of 65536 on both axes, then centres it on x and
     * lifts it by the baseline so the tap lands on the text baseline; for example, x=100 with a
     * measured width of 40 gives x=80, while x=10 gives max(0, -10)=0.
     */
    public static TextTool build(float x, float y, int pageNo, Context context) {
        TextToolProperties props = new TextToolProperties();

        props.element = new ElementId(0L);
        props.type = TYPE;
        props.subType = SUBTYPE;
        props.pageId = pageNo;
        props.createNewContent();
        TextToolContent content = (TextToolContent) props.getContent();
        content.bold = defaultContent.bold;
        content.fontColor = defaultContent.fontColor;
        content.fontFamily = defaultContent.fontFamily;
        content.fontSize = defaultContent.fontSize;
        content.italic = defaultContent.italic;
        content.underline = defaultContent.underline;
        content.align = defaultContent.align;
        content.valign = defaultContent.valign;
        content.width = WIDTH;
        content.x = x;
        content.y = y;
        TextTool tool = new TextTool(props);
        // content is the same object that props holds, so setting the text after the constructor
        // still reaches the tool before getView measures it.
        content.text = EMPTY_TEXT;
        tool.id = new ElementId(props.element);
        EditTextView textView = tool.getView(context);
        int measureSpec = View.MeasureSpec.makeMeasureSpec(
                65536, View.MeasureSpec.AT_MOST);
        textView.measure(measureSpec, measureSpec);
        int width = textView.getMeasuredWidth();
        ((TextToolContent) tool.getProperties().content).x = Math.max(0, x - width / 2);
        ((TextToolContent) tool.getProperties().content).y = y - textView.getBaseline();
        return tool;
    }

    public DateFormat getDateFormater() {
        return getDateFormater(dateFormat);
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        // Saves the shared defaultContent, not this tool's content, so the style persists across
        // tools.
        return defaultContent.saveContent(TextToolSetting.SETTINGS_ID);
    }

    @Override
    public TextToolProperties getProperties() {
        return (TextToolProperties) properties;
    }

    @Override
    public View getView() {
        return mTextToolView;
    }

    /**
     * No content is created here; getView(Context) fills it from the template through
     * createDefaultContent when it is missing.
     */
    protected static TextTool build(
            TextToolTemplate template, int pageNo, String subtype) {
        TextToolProperties props = new TextToolProperties();

        props.element = new ElementId(0L);
        props.type = TYPE;
        props.subType = subtype;
        props.pageId = pageNo;
        props.template = template;
        TextTool tool = new TextTool(props);
        tool.id = new ElementId(props.element);
        return tool;
    }

    /**
     * SimpleDateFormat reads lowercase a, y and d as am/pm, year and day of month, so uppercase
     * letters in a stored pattern are lowered; for example, "MM/DD/YYYY" becomes "MM/dd/yyyy". The
     * resulting formatter uses the default locale, unlike the US-locale fallback.
     */
    public static DateFormat getDateFormater(String dateFormatForSave) {
        if (TextUtils.isEmpty(dateFormatForSave)) {
            return dateFormater;
        }
        if (dateFormatForSave.contains("A")) {
            dateFormatForSave = dateFormatForSave.replace("A", "a");
        }
        if (dateFormatForSave.contains("Y")) {
            dateFormatForSave = dateFormatForSave.replace("Y", "y");
        }
        if (dateFormatForSave.contains("D")) {
            dateFormatForSave = dateFormatForSave.replace("D", "d");

        }
        // The constructor throws IllegalArgumentException for unknown pattern letters, and that
        // case falls back to the shared formatter.
        try {
            return new SimpleDateFormat(dateFormatForSave);
        } catch (Exception e) {
            return dateFormater;
        }
    }

    @Override
    public EditTextView getView(Context context) {
        // The view is created only once; later calls reuse it and just reapply the settings below.
        if (mTextToolView == null) {
            if (!hasContent()) {
                createDefaultContent();
            }

            mTextToolView = new EditTextView(context);

            if (!applyTextSpan(this, mTextToolView)) {
                mTextToolView.applyUnderlineSpan();
            }
        }
        mTextToolView.setBackground(null);
        mTextToolView.setX(getX());
        mTextToolView.setY(getY());

        if (isFormula()) {
            mTextToolView.setEditable(false);
        }

        // Non-fillable text gets horizontal padding of 20% of the font size (a size of 30 gives
        // 6px); date tools stay on one line and other tools may wrap.
        if (!isFillable() && hasContent()) {
            int padding = (int) (0.2f * getFontSize());
            mTextToolView.setPadding(padding, 0, padding, 0);
            if (!(this instanceof TextDateTool)) {
                mTextToolView.setSingleLine(false);
            } else {
                mTextToolView.setLines(1);
            }
        } else {
            mTextToolView.setPadding(0, 0, 0, 0);
        }

        mTextToolView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        updateVisibility(mTextToolView);
        mTextToolView.applyTypeface();

        if (hasContent()) {
            // The literal "undefined" is replaced with black and stored, so later reads see a
            // parseable colour.
            if ("undefined".equals(getFontColor())) {
                setFontColor("000000");
            }
            mTextToolView.setTextColor(getColorInt(getFontColor()));
            mTextToolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize());
        }

        // Ensures content exists before the fillable branch reads its text.
        if (properties.content == null) {
            properties.createNewContent();
        }

        if (isFillable()) {
            String placeholder = ((TextToolTemplate) getProperties().getTemplate()).placeholder;
            if (!TextUtils.isEmpty(placeholder)) {
                // shorten a placeholder wider than the field and end it with an ellipsis
                float textWidth = mTextToolView.getPaint().measureText(placeholder);
                // Keeps the share of characters that fits, minus three for the ellipsis; for
                // example, 20 characters measuring 200px in a 100px field gives 20/2=10, then 7
                // characters plus "...".
                if (textWidth > ((TextToolTemplate) properties.template).width) {
                    int cutIndex = (int) (placeholder.length() / (textWidth / ((TextToolTemplate) properties.template).width));
                    cutIndex = Math.max(cutIndex - 3, 0);
                    placeholder = placeholder.substring(0, cutIndex) + "...";
                }

                mTextToolView.setHint(placeholder);
            }
            // Stored text goes through setText so formula formatting, spans and the mode checks
            // apply.
            if (!TextUtils.isEmpty(((TextToolContent) properties.content).text)) {
                setText(((TextToolContent) properties.content).text);
            }
            validate();

            mTextToolView.applyLetterCase();

            // A maxLines of 1 makes the field single-line; any positive value caps the lines, and
            // zero or less leaves them unlimited.
            mTextToolView.setSingleLine(((TextToolTemplate) properties.template).maxLines == 1);
            if (((TextToolTemplate) properties.template).maxLines > 0) {
                mTextToolView.setMaxLines(((TextToolTemplate) properties.template).maxLines);
            }
            // With no view mode the field has a fixed template size, as in CLASSIC and WARNING.
            // STRETCH uses the template size only as a minimum. COMBO pins both the minimum and
            // the maximum to it. Any other mode leaves the layout params unchanged.
            if (((TextToolTemplate) properties.template).viewMode == null) {
                mTextToolView.setLayoutParams(new FrameLayout.LayoutParams((int) ((TextToolTemplate) properties.template).width, (int) ((TextToolTemplate) properties.template).height));
            } else {

                if (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.CLASSIC.value)
                        || ((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.WARNING.value)) {
                    mTextToolView.setLayoutParams(new FrameLayout.LayoutParams((int) ((TextToolTemplate) properties.template).width, (int) ((TextToolTemplate) properties.template).height));
                }

                if (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.STRETCH.value)) {

                    mTextToolView.setMinWidth((int) ((TextToolTemplate) properties.template).width);
                    mTextToolView.setMinHeight((int) ((TextToolTemplate) properties.template).height);
                    mTextToolView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                }

                if (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.COMBO.value)) {

                    mTextToolView.setMinWidth((int) ((TextToolTemplate) properties.template).width);
                    mTextToolView.setMinHeight((int) ((TextToolTemplate) properties.template).height);
                    mTextToolView.setMaxWidth((int) ((TextToolTemplate) properties.template).width);
                    mTextToolView.setMaxHeight((int) ((TextToolTemplate) properties.template).height);
                    mTextToolView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            // Free text wraps its content; tools that support touch resizing get 3dp padding on
            // every side, which replaces the padding set earlier.
            mTextToolView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            if (isTouchResizeSupported()) {
                int padding = DensityUtils.dpToPx(3, mTextToolView.getContext());
                mTextToolView.setPadding(padding, padding, padding, padding);
            }
        }

        mTextToolView.setTag(this);
        return mTextToolView;
    }

    public TextTool(TextToolProperties props) {
        super(props);
    }

    /**
     * build text tool with sub-type "formula"
     */
    public static TextTool buildToolFormulaSubType(TextToolTemplate template, int pageNo) {
        return build(template, pageNo, TYPE_FORMULA);
    }

    /**
     * build text tool with sub-type "none"
     */
    public static TextTool buildToolNoneSubType(TextToolTemplate template, int pageNo) {
        return build(template, pageNo, TYPE_NONE);
    }

    /**
     * build text tool with sub-type "number"
     */
    public static TextTool buildToolNumberSubType(TextToolTemplate template, int pageNo) {
        return build(template, pageNo, TYPE_NUMBER);
    }

    /**
     * Formats the current time with the given stored pattern.
     */
    public static String getDefaultDate(String dateFormatForSave) {
        Date date = new Date();
        return getDateFormater(dateFormatForSave).format(date);
    }

    /**
     * Both branches return the pattern of the fallback formatter.
     */
    public static String getDefaultDateFormat() {
        return dateFormater == null ? new SimpleDateFormat("MM/dd/yyyy",
                Locale.US).toPattern() : ((SimpleDateFormat) dateFormater).toPattern();
    }

    /**
     * True when the pattern has no am/pm marker in either case; for example, "hh:mm a" gives false
     * and "HH:mm" gives true.
     */
    public static boolean is24HoursFormat(String time) {
        if (time == null) {
            return false;
        }

        return !time.toLowerCase().contains("a");
    }

    /**
     * True when splitting on ":", "/" or "-" yields exactly two parts; "MM/yyyy" and "HH:mm"
     * match, "MM/dd/yyyy" does not, and "MM/" gives one part because split drops trailing empty
     * strings.
     */
    public static boolean is2Fields(String dateAndTime) {
        if (dateAndTime == null) {
            return false;
        }

        return dateAndTime.split(":").length == 2 || dateAndTime.split("/").length == 2 || dateAndTime.split("-").length == 2;
    }

    /**
     * True as soon as any character is a digit; an empty sequence gives false.
     */
    public static boolean isCountDigit(CharSequence cs) {
        final int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            if (Character.isDigit(cs.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when an hour letter appears after index 2, meaning something precedes the time;
     * "MM/dd/yyyy HH:mm" (index 11) gives true and "HH:mm" gives false.
     */
    public static boolean isDateAndTime(String dateFormat) {
        if (dateFormat == null) {
            return false;
        }

        return dateFormat.toLowerCase().contains("h") && dateFormat.toLowerCase().indexOf("h") > 2;
    }

    /**
     * True when a day letter is present in either case, so "MM/yyyy" gives false.
     */
    public static boolean isDateVisible(String dateFormat) {
        if (dateFormat == null) {
            return false;
        }

        return dateFormat.toLowerCase().contains("d");
    }

    /**
     * True only when the pattern starts with an hour letter, as in "HH:mm".
     */
    public static boolean isTimeOnly(String dateFormat) {
        if (dateFormat == null) {
            return false;
        }

        return dateFormat.toLowerCase().indexOf("h") == 0;
    }

    /**
     * Case-insensitive match on the whole pattern, so "YYYY" also counts.
     */
    public static boolean isYearOnly(String dateAndTime) {
        if (dateAndTime == null) {
            return false;
        }

        return dateAndTime.equalsIgnoreCase("yyyy");
    }

    /**
     * Recomputed only while the text is empty and the view's minimum has changed. The value is the
     * smaller side of the empty view measured unbounded; for example, a 12×40 view gives 12. Once
     * there is text, the minimum is reset to 0.
     */
    private void updateMinWidth() {
        if (TextUtils.isEmpty(((TextToolContent) getProperties().content).text) && (mMinWidth != mTextToolView.getMinWidth())) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(65536, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(65536, View.MeasureSpec.AT_MOST);
            mTextToolView.measure(widthSpec, heightSpec);
            mMinWidth = Math.min(mTextToolView.getMeasuredWidth(), mTextToolView.getMeasuredHeight());
            if (mTextToolView != null) {
                mTextToolView.setMinimumWidth(mMinWidth);
            }
            ((TextToolContent) (properties.content)).text = "";
        } else {
            mMinWidth = 0;
            if (mTextToolView != null) {
                mTextToolView.setMinimumWidth(0);
            }
        }
    }

    public boolean allowCustomText() {
        return ((TextToolTemplate) getProperties().getTemplate()).allowCustomText;
    }

    /**
     * Only fillable tools with WARNING or COMBO mode are checked; COMBO uses the view's current
     * focus, so it needs a built view.
     */
    @Override
    public void checkViewModes() {
        if (isFillable()) {
            if (((TextToolTemplate) properties.template).viewMode != null) {
                if (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.WARNING.value)) {
                    checkForWarning();
                } else if (((TextToolTemplate) properties.template).viewMode.equals(TextToolTemplate.ViewMode.COMBO.value)) {
                    checkComboMode(mTextToolView.hasFocus());
                }
            }
        }
    }

    @Override
    public void createDefaultContent(boolean fillDefaultText) {
        if (!hasContent()) {
            getProperties().createNewContent();
        }
        TextToolContent content = (TextToolContent) getProperties().getContent();
        TextToolTemplate template = (TextToolTemplate) getProperties().getTemplate();

        if (template != null) {
            content.fontFamily = template.fontFamily;
            content.fontSize = template.fontSize;
            content.fontColor = template.fontColor;
            content.bold = template.bold;
            content.align = template.align;
            content.valign = template.valign;
            content.italic = template.italic;
            content.underline = template.underline;
            content.x = template.x;
            content.y = template.y;
            content.width = template.width;
            content.height = template.height;
            content.maxChars = template.maxChars;
            content.arrangement = template.arrangement;
            content.text = fillDefaultText ? getDefaultText() : content.text;
        }

        if (mTextToolView != null) {
            // Text is pushed into an existing view only when the view is empty, so text already
            // typed is not overwritten.
            if (TextUtils.isEmpty(mTextToolView.getText())) {
                mTextToolView.setText(content.text);
            }
            mTextToolView.invalidate();
        }
    }

    @Override
    public void decreaseTool(float touchEventX, float touchEventY) {
        // Steps the font size down one level; the touch coordinates are ignored.
        setSize(getPreviousFontSize());
    }

    @Override
    public BaseTool deepCopy() {
        // Copies the properties by a Gson JSON round trip, so only fields that Gson serialises
        // carry over; both the new element id and the clone's id reuse this tool's clientId.
        TextToolProperties toolProperties = gson.fromJson(gson.toJson(getProperties()), TextToolProperties.class);
        BaseTool clone = new TextTool(toolProperties);
        toolProperties.element = new ElementId(id.clientId);
        clone.id = new ElementId(id.clientId);
        return clone;
    }

    /**
     * Formats the calendar's instant with the given stored pattern.
     */
    public String generateDate(Calendar calendar, String dateFormatForSave) {
        return getDateFormater(dateFormatForSave).format(calendar.getTime());
    }

    @Override
    public int getColorFilled() {
        return 0;
    }

    @Override
    public boolean getCondition(String value) {
        // The value argument is ignored; the condition holds when the text is non-empty and the
        // last validation succeeded.
        final String text = getText();
        return !TextUtils.isEmpty(text) && isValidationSuccessful;
    }

    public String getDate() {
        Date date = new Date();

        return getDateFormater().format(date);
    }

    public String[] getDropDownItems() {
        // Returns the labels in template order, or an empty array when the template has no list.
        TextToolTemplate.DropDownItem[] itemsArray = getProperties().getTemplate().list;
        if (itemsArray == null) {
            return new String[0];
        }
        String[] result = new String[itemsArray.length];
        for (int i = 0; i < itemsArray.length; i++) {
            result[i] = itemsArray[i].label;
        }

        return result;
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.textToolView;
    }

    @Override
    @NonNull
    public String getValidatorCategory() {
        // Only the "number" subtype validates as a number; formula, date and every other subtype
        // validate as strings.
        if (getSubtype().equals(TYPE_NUMBER)) {
            return "number";
        }
        return "string";
    }

    @Override
    public void increaseTool(float touchEventX, float touchEventY) {
        // Steps the font size up one level; the touch coordinates are ignored.
        setSize(getNextFontSize());
    }

    @Override
    public boolean isFilled() {
        return !TextUtils.isEmpty(getText());
    }

    @Override
    public boolean isFormula() {
        // Requires both a template and the "formula" subtype, so free tools built at a tap are
        // never formulas.
        return properties.template != null
                && properties.subType != null
                && properties.subType.equals(TYPE_FORMULA);
    }

    @Override
    public boolean isViewNeedToBeConfiguredOnStart() {
        // && binds tighter than ||, so this is true for a non-"text" type with a subtype other
        // than empty or "none", or for any formula; with type "text", as both build methods set,
        // only the formula case applies.
        return !properties.type.equals(TextTool.TYPE) &&
                !TextUtils.isEmpty(properties.subType) && !properties.subType.equals(TextTool.TYPE_NONE) ||
                isFormula()
                ;
    }

    @Override
    public void moveTool(float newLeft, float newTop, int boundsWidth, int boundsHeight) {
        TextToolContent content = (TextToolContent) properties.content;
        // When the right edge would pass the bounds, x is pulled back to meet them; for example,
        // bounds of 500, width 120 and newLeft 420 give 540, which moves x to 380.
        final float layoutWidth = newLeft + content.width;
        if (layoutWidth > boundsWidth) {
            content.x = boundsWidth - content.width;
            newLeft = content.x;
        }
        // The view's maximum size is limited to the space left to the right and below the new
        // position.
        final float viewWidth = boundsWidth - newLeft;
        mTextToolView.setMaxWidth((int) viewWidth);
        mTextToolView.setMaxHeight((int) (boundsHeight - newTop));
        super.moveTool(newLeft, newTop, boundsWidth, boundsHeight);
    }

    @Override
    public void normalize(int boundsWidth, int boundsHeight) {
        // Does nothing until both the view and the content exist.
        if (mTextToolView == null || !hasContent()) {
            return;
        }
        updateMinWidth();
        TextToolContent content = (TextToolContent) properties.content;
        // Keeps at least mMinWidth inside the bounds; for example, bounds of 500, mMinWidth 12 and
        // x 495 move x to 488, which is never below 0.
        if (content.x > boundsWidth - mMinWidth) {
            content.x = Math.max(boundsWidth - mMinWidth, 0);
            updateMinWidth();
        }
        super.normalize(boundsWidth, boundsHeight);
        // Maximum sizes are set after super.normalize so they use the final position.
        mTextToolView.setMaxWidth((int) (boundsWidth - getX()));
        mTextToolView.setMaxHeight((int) (boundsHeight - getY()));
    }

    @Override
    public void nullView() {
        // Drops the view; the next getView(Context) builds a fresh one.
        mTextToolView = null;
    }

    public void setLineHeight(float lineHeight) {
        if (mTextToolView == null) {
            return;
        }
        // getFontMetrics(null) returns the font's recommended line spacing; for example, spacing
        // 20 and lineHeight 1.5 give 15, which becomes 7px padding above and below (cast, then
        // integer halving) plus 15px of extra line spacing.
        float realLineHeight = mTextToolView.getPaint().getFontMetrics(null) * lineHeight / 2f;
        mTextToolView.setPadding(0, (int) realLineHeight / 2, 0, (int) realLineHeight / 2);
        mTextToolView.setLineSpacing(realLineHeight, 1f);
    }

    public void setSize(float size) {
        // Also changes the shared default size used by tools built at a tap later.
        defaultContent.fontSize = size;
        if (mTextToolView != null) {
            // Padding is 20% of the content's font size as it stands before setFontSize runs
            // below.
            int padding = (int) (((TextToolContent) (properties.content)).fontSize * 0.2f);
            mTextToolView.setPadding(padding, mTextToolView.getPaddingTop(), padding, 0);
        }
        // Keeps y plus the measured point's y constant, within one pixel lost to integer halving;
        // for example, y=100 and a previous point y of 40 give 140, then 70, and a new point y of
        // 60 gives y=80.
        Point prevMeasuredPoint = mTextToolView.getMeasuredPoint();
        int topY = (int) mTextToolView.getY() + prevMeasuredPoint.y;
        int centerY = topY / 2;
        setFontSize(size);
        Point newMeasuredPoint = mTextToolView.getMeasuredPoint();
        setY(centerY * 2 - newMeasuredPoint.y);
    }

    @Override
    public void setText(String text) {
        // Formula text with a validator is reformatted as currency before it is stored.
        text = (isFormula() && hasValidatorId()) ? handleCurrencyText(text, ((TextToolTemplate) properties.template).validator) : text;
        super.setText(text);
        if (mTextToolView != null) {
            // The watcher is detached while the view's text is replaced, so this programmatic
            // change is not handled as an edit; it is reattached afterwards.
            mTextToolView.removeTextChangedListener(mTextToolView.textWatcher);
            if (!applyTextSpan(this, mTextToolView)) {
                // Hidden content is not written into the view, but the underline span is still
                // applied.
                if (!isContentHidden) {
                    mTextToolView.setText(((TextToolContent) (properties.content)).text);
                }
                mTextToolView.applyUnderlineSpan();
            }
            mTextToolView.addTextChangedListener(mTextToolView.textWatcher);
            checkComboMode(mTextToolView.hasFocus());
            checkForWarning();
        }
    }

}
