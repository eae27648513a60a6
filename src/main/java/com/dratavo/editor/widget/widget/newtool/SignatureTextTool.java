/*
 * Shows a signature as styled text on a document page, backed by a SignatureTextToolProperties
 * item whose SignatureTextToolContent holds the text, font, size, position and an optional date.
 * Static build overloads create the tool from a page point, a page template, an operation or a
 * saved Signature, and fill attaches content to a template-built tool. getView(Context) creates
 * the TextView lazily and later calls reuse it; setSize, fitTextSize and normalize keep the
 * model's font size and the view's text size in step and derive the correct* placement fields. A
 * date is kept both as a DateStamp view with its DateStampOverlay helper and as a date string in
 * the content, and the two are created, shown and cleared together.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.annotations.Expose;
import com.dratavo.common_uses.CommonUsesException;
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolContent;
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties;
import com.dratavo.common_uses.data.entity.editor.SignatureToolTemplate;
import com.dratavo.common_uses.data.entity.editor.Stamp;
import com.dratavo.common_uses.data.entity.editor.TextToolContent;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.protocol.Signature;

import app.model.ElementId;
import app.model.PageItem;
import app.model.Savable;
import app.session.UserSessionManager;
import resources2.IdResources;
import datestamp.DateStamp;
import datestamp.DateStampOwner;

import java.util.Arrays;

/**
 * Item of type "signature" with subtype "text"; through DateStampOwner it manages a date stamp,
 * and through ResizableTool it answers grow and shrink gestures by stepping the font size.
 */
public class SignatureTextTool extends BaseTool implements DateStampOwner, ResizableTool {
    public static final String SUBTYPE = "text";
    public static final float DEFAULT_FONT_SIZE = 24f;
    /**
     * Lower bound for fitTextSize when it shrinks the text; getView(Context) treats any size below
     * it or above MAX_FONT_SIZE as out of range and renders at MAX_FONT_SIZE.
     */
    public static final float MINIMAL_FONT_SIZE = 9f;
    public static final float MAX_FONT_SIZE = 72f;
    public static final float WIDTH = -1f;
    public static final String FONT_FAMILY = "Jellyka CuttyCupcakes";
    /**
     * Asset path of the fallback typeface that getView(Context) uses when the content names no
     * font family.
     */
    public static final String PATH_FONT_FAMILY = "fonts/" + FONT_FAMILY + ".ttf";
    /**
     * Serialized model of the tool; deepCopy round-trips it through gson. Most getters cast its
     * content to SignatureTextToolContent, so present content must be of that type.
     */
    @Expose
    private SignatureTextToolProperties properties;
    public long systemId;
    /**
     * Set only by the build(Signature) overload.
     */
    protected boolean isGallery;
    /**
     * Screen placement derived from the stored position by calculateCorrectX and
     * calculateCorrectY, then clamped to the page in normalize, so it can differ from getX and
     * getY by a font-dependent offset.
     */
    private float correctX;
    private float correctY;
    private float correctWidth;
    private float correctHeight;

    /**
     * Created lazily by getView(Context) and dropped by nullView. Many methods dereference it
     * without a check, so getView(Context) must have run before they are called.
     */
    private transient TextView signatureTextView;
    private transient DateStamp dateStamp;
    /**
     * Positions and shows dateStamp; createDateStamp replaces it, and deleteTool and
     * removeDateStamp detach it.
     */
    private DateStampOverlay dateStampHelper;
    /**
     * Set by hideContent and cleared by showContent; while set, copyContent updates the model text
     * but leaves the view blank.
     */
    private boolean isContentHidden;

    /**
     * Creates a tool for content placed at a page point; the given content object is attached by
     * reference and its x and y are overwritten.
     */
    public static SignatureTextTool build(int x, int y, SignatureTextToolContent content) {
        SignatureTextToolProperties signatureProperties = new SignatureTextToolProperties();
        signatureProperties.element = new ElementId(0L);
        signatureProperties.type = "signature";
        signatureProperties.subType = SUBTYPE;
        signatureProperties.content = content;
        content.x = x;
        content.y = y;
        SignatureTextTool tool = new SignatureTextTool(signatureProperties);
        tool.id = new ElementId(signatureProperties.element);
        return tool;
    }

    /**
     * Creates a tool bound to a page template with no content yet; fill must attach content before
     * getters that cast the content, such as getText, are used.
     */
    public static SignatureTextTool build(SignatureToolTemplate signatureToolTemplate, int page) {
        SignatureTextToolProperties signatureProperties = new SignatureTextToolProperties();
        signatureProperties.pageId = page;
        signatureProperties.template = signatureToolTemplate;
        signatureProperties.element = new ElementId(0L);
        signatureProperties.subType = SUBTYPE;
        SignatureTextTool tool = new SignatureTextTool(signatureProperties);
        tool.id = new ElementId(signatureProperties.element);
        return tool;
    }

    /**
     * Creates a tool from an operation whose properties must be SignatureTextToolProperties,
     * copying only the text, font size and font family; position and size are not set here.
     */
    public static SignatureTextTool build(Operation signatureOperation) {
        SignatureTextToolProperties signatureProperties = new SignatureTextToolProperties();
        signatureProperties.element = new ElementId(0L);
        SignatureTextToolContent content = new SignatureTextToolContent();
        signatureProperties.content = content;
        SignatureTextToolProperties operationProperties = (SignatureTextToolProperties) signatureOperation.properties;
        content.text = operationProperties.text;
        content.fontSize = operationProperties.fontSize;
        content.fontFamily = operationProperties.fontFamily;
        content.subType = SUBTYPE;
        SignatureTextTool tool = new SignatureTextTool(signatureProperties);
        tool.id = new ElementId(0L);
        return tool;
    }

    /**
     * Creates a gallery entry from a saved Signature, copying its size, font, text, id and default
     * flag into new content.
     */
    public static SignatureTextTool build(Signature signature) {
        SignatureTextToolProperties signatureProperties = new SignatureTextToolProperties();
        signatureProperties.createNewContent();
        signatureProperties.element = new ElementId(0L);
        ((SignatureTextToolContent) signatureProperties.content).width = signature.width;
        ((SignatureTextToolContent) signatureProperties.content).height = signature.height;
        ((SignatureTextToolContent) signatureProperties.content).fontFamily = signature.fontFamily;
        ((SignatureTextToolContent) signatureProperties.content).fontSize = signature.fontSize;
        ((SignatureTextToolContent) signatureProperties.content).text = signature.text;
        ((SignatureTextToolContent) signatureProperties.content).id = signature.id;
        ((SignatureTextToolContent) signatureProperties.content).isDefaultInList = signature.isDefaultInList;

        SignatureTextTool tool = new SignatureTextTool(signatureProperties);
        tool.id = new ElementId(0L);
        tool.isGallery = true;
        return tool;
    }

    /**
     * Forces the type and subtype onto the given properties, so every build path produces a
     * "signature"/"text" item; the id starts at 0 and the build methods replace it.
     */
    public SignatureTextTool(SignatureTextToolProperties properties) {
        this.properties = properties;
        properties.type = "signature";
        properties.subType = SUBTYPE;
        id = new ElementId(0L);
    }

    /**
     * The text is copied only when the source holds signature text, and the content is created on
     * demand. While content is hidden the view is left blank, so showContent later shows the new
     * text.
     */
    @Override
    public void copyContent(@NonNull PageItem item) throws CommonUsesException {
        super.copyContent(item);
        if (item.getContent() instanceof SignatureTextToolContent) {
            if (getProperties().getContent() == null) {
                getProperties().setContent(new SignatureTextToolContent());
            }
            ((SignatureTextToolContent) getProperties().getContent()).text = ((TextToolContent) item.getContent()).text;
            if (signatureTextView != null && !isContentHidden) {
                signatureTextView.setText(((TextToolContent) item.getContent()).text);
            }
        }
    }

    /**
     * Horizontal offset correction of the rendered text, depending on the font size.
     */
    private int calculateCorrectX() {
        float correctionX;
        // Three linear fits cover 52–72, 28–48 and 8–24; sizes in the gaps (such as 26 or 50) or
        // outside 8–72 get no correction.
        if (getFontSize() <= 72 && getFontSize() >= 52) {
            correctionX = (-0.0013f / 2) * getFontSize() + 0.1476f / 2;
        } else if (getFontSize() <= 48 && getFontSize() >= 28) {
            correctionX = -0.0013333333f * getFontSize() + 0.10933334f;
        } else if (getFontSize() <= 24 && getFontSize() >= 8) {
            correctionX = -0.0089f * getFontSize() + 0.3212f;
        } else {
            correctionX = 0;
        }
        // Worked example: at size 60 the factor is -0.00065*60 + 0.0738 = 0.0348, so x moves right
        // by 2.09 px; at size 24 it is 0.1076, a shift of 2.58 px. The int cast then truncates the
        // sum.
        return (int) (getX() + correctionX * getFontSize());
    }

    /**
     * Runs each time getView() returns the view. If a date string is stored but no DateStamp
     * exists, a stamp is created. Otherwise, and only when the session's signature-stamp setting
     * is non-zero, the existing overlay is shown if there is one.
     */
    private void checkAndCreateDateStamp() {
        if (isDate() || "".equals(getDate()) || getDate() == null) {
            if (0 != UserSessionManager.getInstance(signatureTextView.getContext()).getSignatureStamp()) {
                if (dateStamp != null || TextUtils.isEmpty(getDate())) {
                    if (dateStampHelper != null) {
                        dateStampHelper.show();
                    }
                } else {
                    createDateStamp();
                }
            }
        } else {
            createDateStamp();
        }
        // Forces a redraw of the text view after the stamp may have been shown or created.
        signatureTextView.invalidate();
    }

    /**
     * Copies the template's box into the new content; the item's template must be a
     * SignatureToolTemplate, as set by build(SignatureToolTemplate, int). Returns the same tool.
     */
    public static SignatureTextTool fill(SignatureTextTool tool, SignatureTextToolContent content) {
        PageItem item = tool.getProperties();

        item.content = content;
        content.width = ((SignatureToolTemplate) item.getTemplate()).width;
        content.height = ((SignatureToolTemplate) item.getTemplate()).height;
        content.x = ((SignatureToolTemplate) item.getTemplate()).x;
        content.y = ((SignatureToolTemplate) item.getTemplate()).y;

        return tool;
    }

    /**
     * Vertical offset correction of the rendered text, depending on the font size.
     *
     * @return corrected vertical offset
     */
    public int calculateCorrectY() {
        float correctionY;
        final float fontSize = getFontSize();
        if (fontSize <= 72 && getFontSize() >= 52) {
            correctionY = 0.07f;
        } else if (getFontSize() <= 48 && getFontSize() >= 28) {
            correctionY = 0.07f;
        } else if (getFontSize() <= 24 && getFontSize() >= 8) {
            correctionY = 0.0035f * getFontSize() - 0.028f;
        } else {
            correctionY = 0;
        }
        // Worked example: sizes 28–72 lift the text by 7% of the size, e.g. 4.2 px at 60. At 16
        // the factor is 0.0035*16 - 0.028 = 0.028, a lift of 0.45 px; at 8 the lift is zero.
        return (int) (getY() - correctionY * getFontSize());
    }

    /**
     * Calls deleteTool with false, then blanks the text in the model and in the view, each only if
     * present.
     */
    @Override
    public void clearTool() {
        deleteTool(false);
        if (properties != null && properties.content != null) {
            ((SignatureTextToolContent) properties.content).text = "";
        }
        if (signatureTextView != null) {
            signatureTextView.setText("");
        }
    }

    /**
     * Does nothing until the view exists, because the DateStamp needs its Context; an empty or
     * missing date is first replaced by the current date.
     */
    public void createDateStamp() {
        if (signatureTextView != null) {
            if ("".equals(getDate()) || getDate() == null) {
                setDate(DateStampOverlay.getCurrentDate());
            }
            dateStamp = new DateStamp(signatureTextView.getContext(), getDate());
            // A new overlay is built on every call; getView(Context) calls removeDateStamp
            // beforehand to detach the previous one.
            dateStampHelper = new DateStampOverlay(dateStamp, this);
        }
    }

    /**
     * Ignores the drag deltas and steps one entry down the shared font table through setSize,
     * which also shifts the position.
     */
    @Override
    public void decreaseTool(float dx, float dy) {
        setSize(getPreviousFontSize());
    }

    /**
     * The copy gets new properties from a gson JSON round trip of this tool's properties. Because
     * a new tool is constructed, view state such as the TextView, the date stamp and the correct*
     * fields is not carried over. The copy keeps this tool's client id for both its element and
     * its id.
     */
    @Override
    public BaseTool deepCopy() {
        SignatureTextToolProperties copyProperties = gson.fromJson(gson.toJson(this.getProperties()), SignatureTextToolProperties.class);
        BaseTool copy = new SignatureTextTool(copyProperties);
        copyProperties.element = new ElementId(this.id.clientId);
        copy.id = new ElementId(this.id.clientId);
        return copy;

    }

    @Override
    public void deleteTool(boolean deleteDateStamp) {
        // The overlay, if present, is then force-detached whatever the flag says.
        super.deleteTool(deleteDateStamp);
        if (dateStampHelper != null)
            dateStampHelper.detach(true);
    }

    /**
     * First caps the font size at the field height, then shrinks it so the text fits the field
     * width, but never below MINIMAL_FONT_SIZE.
     */
    public void fitTextSize() {
        if (signatureTextView != null) {
            if (getHeight() < getFontSize()) {
                setFontSize(getHeight());
            }
            Paint paint = signatureTextView.getPaint();

            if (properties.content != null) {
                String text = ((SignatureTextToolContent) properties.content).text;

                //get the width of the text
                float textWidth = paint.measureText(text);
                //shrink the font if the text is wider than the field
                float normalizationCoefficient = (float) getWidth() / textWidth;
                // The paint already carries any size capped above, because setFontSize updates the
                // view. Example: a 100 px field and text measuring 250 px at size 24 give 0.4*24 =
                // 9.6; text measuring 400 px gives 6, which is raised to 9. Empty text measures 0,
                // so the ratio is infinite and nothing changes.
                if (normalizationCoefficient < 1) {
                    float textSize = Math.max(normalizationCoefficient * paint.getTextSize(),
                            MINIMAL_FONT_SIZE);
                    setFontSize(textSize);
                }
            }
        }
    }

    /**
     * Converts the stored font color to an int color.
     */
    @Override
    public int getColorFilled() {
        return getColorInt(((SignatureTextToolContent) properties.content).fontColor);
    }

    @Override
    public boolean getCondition(String key) {
        // The key is ignored; the condition holds when the tool is visible and has non-empty text.
        return isVisible() && hasContent();
    }

    @Override
    public RectF getContentRect() {
        // Starts from the view's hit rectangle in parent coordinates and narrows it to the drawn
        // text. Example: left 10, text bounds right 120, view width 190 gives right = 130. The
        // bottom then moves up by the text bounds' bottom, the part below the baseline.
        Rect rectTmp = new Rect();
        signatureTextView.getHitRect(rectTmp);

        Rect rect = new Rect();
        Paint paint = signatureTextView.getPaint();
        paint.getTextBounds(getText(), 0, getText().length(), rect);

        int width = Math.min(rect.right, signatureTextView.getWidth());
        int height = rect.bottom;

        RectF res = new RectF(rectTmp);
        res.right = res.left + width;
        res.bottom = res.bottom - height;


        return res;
    }

    @Override
    public float getCorrectHeight() {
        return correctHeight;
    }

    @Override
    public float getCorrectWidth() {
        return correctWidth;
    }

    @Override
    public float getCorrectX() {
        // Returns the value cached by the last normalize or view creation; it is not recalculated
        // here.
        return correctX;
    }

    @Override
    public float getCorrectY() {
        return correctY;
    }

    /**
     * Prefers the plain dateStamp string and then the Stamp's date text. With neither set, or with
     * no content, it returns an empty string, so the result is never null.
     */
    @Override
    public String getDate() {
        if (properties.content != null) {
            if (((SignatureTextToolContent) properties.content).dateStamp != null) {
                return ((SignatureTextToolContent) properties.content).dateStamp;
            }
            if (((SignatureTextToolContent) properties.content).stamp != null && ((SignatureTextToolContent) properties.content).stamp.getDateTime().getText() != null) {
                return ((SignatureTextToolContent) properties.content).stamp.getDateTime().getText();
            }
        }
        return "";
    }

    public float getFontSize() {
        // A template-built tool has no content yet, so it falls back to the properties' own
        // fontSize.
        return properties.content != null ? ((SignatureTextToolContent) properties.content).fontSize : properties.fontSize;
    }

    /**
     * Finds the entry after the current size in the shared AbstractTextTool.fonts table. It writes
     * that size into the shared AbstractTextTool.defaultContent as well as returning it.
     */
    public float getNextFontSize() {
        int layerTypeIndex = AbstractTextTool.nextFontIndex(((SignatureTextToolContent) properties.content).fontSize);
        AbstractTextTool.defaultContent.fontSize = AbstractTextTool.fonts[layerTypeIndex];
        return AbstractTextTool.defaultContent.fontSize;
    }

    public float getPreviousFontSize() {
        int layerTypeIndex = Arrays.binarySearch(AbstractTextTool.fonts, ((SignatureTextToolContent) properties.content).fontSize);
        // An exact match steps back one index, floored at 0. A miss makes binarySearch return a
        // negative insertion point, which also maps to 0, so a size not in the table drops to the
        // smallest entry. The search assumes the table is sorted.
        layerTypeIndex = layerTypeIndex < 1 ? 0 : layerTypeIndex - 1;
        AbstractTextTool.defaultContent.fontSize = AbstractTextTool.fonts[layerTypeIndex];
        return AbstractTextTool.defaultContent.fontSize;
    }

    @Override
    public SignatureTextToolProperties getProperties() {
        return properties;
    }

    public String getText() {
        return ((SignatureTextToolContent) properties.content).text;
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        return null;
    }

    /**
     * Returns null until getView(Context) has created the view; otherwise it re-runs the date
     * stamp check on every call.
     */
    @Override
    public View getView() {
        if (signatureTextView != null) {
            checkAndCreateDateStamp();
        }
        return signatureTextView;
    }

    @Override
    public View getView(Context context) {
        // The view is built once, with its text, its typeface (a named family through FontLoader,
        // otherwise the bundled asset font) and any stamp. Later calls only refresh focusability,
        // text size, text, visibility and the tag.
        if (signatureTextView == null) {
            signatureTextView = new AppCompatTextView(context);
            // Freezes the current default color into a single-state ColorStateList, so view states
            // such as pressed or disabled do not change it.
            signatureTextView.setTextColor(ColorStateList.valueOf(signatureTextView.getCurrentTextColor()));
            // isDate needs an existing DateStamp, so this runs only when a stamp outlived a
            // previous view. removeDateStamp blanks the stored date, so createDateStamp then
            // stamps the current date.
            if (isDate()) {
                removeDateStamp(true);
                createDateStamp();
                dateStampHelper.show();
            }
            signatureTextView.setText(properties.content != null && ((SignatureTextToolContent) properties.content).text != null ? ((SignatureTextToolContent) properties.content).text : "");
            Typeface defaultTypeface = Typeface.createFromAsset(context.getAssets(), PATH_FONT_FAMILY);
            Typeface typeface = properties.content != null
                    && ((SignatureTextToolContent) properties.content).fontFamily != null ?
                    FontLoader.getTypeface(context, ((SignatureTextToolContent) properties.content).fontFamily, false, false) : defaultTypeface;
            signatureTextView.setTypeface(typeface);
            if (isVisible()) {
                correctX = calculateCorrectX();
                correctY = calculateCorrectY();
            }
        }

        signatureTextView.setFocusable(true);
        signatureTextView.setFocusableInTouchMode(true);
        if (isVisible()) {
            float fontSize = getFontSize();
            // The replacement applies only to rendering: a stored 80 or 5 both show at 72 px and
            // the model value is kept.
            if (getFontSize() < MINIMAL_FONT_SIZE || getFontSize() > MAX_FONT_SIZE) {
                fontSize = MAX_FONT_SIZE;
            }
            signatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            signatureTextView.setText(properties.content != null && ((SignatureTextToolContent) properties.content).text != null ? ((SignatureTextToolContent) properties.content).text : "");
        }
        updateVisibility(signatureTextView);
        // The tag lets code holding only the view find this tool.
        signatureTextView.setTag(this);

        return signatureTextView;
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.viewId14;
    }

    @Override
    public boolean hasContent() {
        // Adds to the base check the rule that the text is not empty.
        return super.hasContent() && !TextUtils.isEmpty(getText());
    }

    @Override
    public void hideContent() {
        // Only fillable tools can be hidden. The model keeps its text while the view is blanked
        // and the stamp made invisible, so showContent can restore both.
        if (!isFillable()) {
            return;
        }

        isContentHidden = true;
        signatureTextView.setText("");
        if (dateStamp != null) {
            dateStamp.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void increaseTool(float dx, float dy) {
        // Ignores the deltas and steps one entry up the shared font table through setSize.
        setSize(getNextFontSize());
    }

    @Override
    public boolean isDate() {
        // Counts only a live DateStamp object; a stored date string alone does not make this true.
        return properties.content != null && dateStamp != null;
    }

    @Override
    public void normalize(int pageWidth, int pageHeight) {
        // Fillable tools keep their stored box, since the set calls re-apply the current values,
        // and only refit the text and move the stamp.
        if (isFillable()) {
            setWidth(getWidth());
            setHeight(getHeight());
            setX(getX());
            setY(getY());
            fitTextSize();
            if (isDate() && dateStampHelper != null) {
                dateStampHelper.updatePosition();
            }
            return;
        }
        if (!hasContent()) {
            return;
        }

        if (null != signatureTextView) {
            // Keeps the view at least as wide as the font size in pixels, with 3 px of padding on
            // every side, before it is measured.
            int minimumWidth = (int) signatureTextView.getTextSize();
            signatureTextView.setMinimumWidth(minimumWidth);
            signatureTextView.setPadding(3, 3, 3, 3);
        }
        correctX = calculateCorrectX();
        correctY = calculateCorrectY();
        correctWidth = getWidth();
        correctHeight = getHeight();

        // Overwrites the width and height with the view's measured size before clamping, so the
        // page check uses the rendered box.
        updateWidthHeight();
        // Worked example: x 100 and correctX 102 give offsetX 2. With pageWidth 600 and a measured
        // width of 520, deltaX is 80, so correctX becomes 80 and the stored x becomes 78, which
        // keeps the 2 px offset.
        float offsetX = correctX - getX();
        float offsetY = correctY - getY();
        float deltaX = pageWidth - correctWidth;
        float deltaY = pageHeight - correctHeight;
        correctX = Math.min(deltaX, correctX);
        correctY = Math.min(deltaY, correctY);
        correctX = Math.max(0, correctX);
        correctY = Math.max(0, correctY);
        setX(correctX - offsetX);
        setY(correctY - offsetY);

        // Layout params exist here because updateWidthHeight creates them when they are missing,
        // and it does not return early since content was checked above.
        if (signatureTextView != null) {
            signatureTextView.getLayoutParams().width = (int) getCorrectWidth();
            signatureTextView.getLayoutParams().height = (int) getCorrectHeight();
            signatureTextView.setX(getCorrectX());
            signatureTextView.setY(getCorrectY());
            signatureTextView.requestLayout();
        }
        if (isDate() && dateStampHelper != null) {
            dateStampHelper.updatePosition();
        }
    }

    @Override
    public void normalizeSize() {
        // Only fillable tools refit; other tools keep their font size.
        if (isFillable()) {
            fitTextSize();
        }
    }

    @Override
    public void nullView() {
        // Drops only the view reference. dateStamp and its overlay stay, so the next
        // getView(Context) can rebuild the stamp for the new view.
        signatureTextView = null;
    }

    @Override
    public void removeDateStamp(boolean isForceDelete) {
        // Clears both forms of the date: the overlay is detached, the DateStamp is dropped, and
        // the stored string and Stamp are emptied, so getDate then returns "".
        if (dateStampHelper != null)
            dateStampHelper.detach(isForceDelete);
        dateStamp = null;
        if (properties.content != null) {
            ((SignatureTextToolContent) properties.content).dateStamp = "";
            ((SignatureTextToolContent) properties.content).stamp = null;
        }
    }

    @Override
    public void setDate(String date) {
        // Writes the date to the plain field and to a new Stamp that replaces any earlier one;
        // with no content nothing is stored.
        if (properties.content != null) {

            ((SignatureTextToolContent) properties.content).dateStamp = date;
            ((SignatureTextToolContent) properties.content).stamp = new Stamp();
            ((SignatureTextToolContent) properties.content).stamp.getDateTime().setText(date);

        }
    }

    public void setFontSize(float fontSize) {
        ((SignatureTextToolContent) properties.content).fontSize = fontSize;
        if (signatureTextView != null) {
            signatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

    public void setSize(float size) {
        // Moves the stored position by the difference of two linear functions of the old and new
        // size. Example: going from 24 to 30 gives shiftY = 0.6823437*6 = 4.09 and shiftX =
        // 0.03125*6 = 0.19, which are subtracted from y and x. The view must already exist.
        float shiftY = (-0.6823437f * getFontSize() + 49.12875f) - (-0.6823437f * size + 49.12875f);
        setY(getY() - shiftY);

        float shiftX = (-0.03125f * getFontSize() + 2.25f) - (-0.03125f * size + 2.25f);
        setX(getX() - shiftX);

        setFontSize(size);
        signatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void showContent() {
        // Only fillable tools can be shown again; the text is restored from the model, or "" when
        // there is none.
        if (!isFillable()) {
            return;
        }
        isContentHidden = false;
        signatureTextView.setText(properties.content != null && ((SignatureTextToolContent) properties.content).text != null ? ((SignatureTextToolContent) properties.content).text : "");
        if (dateStamp != null) {
            dateStamp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void switchDateStamp() {
        // Creates and shows a stamp when none exists; otherwise it force-removes the stamp
        // together with its stored date.
        if (dateStamp == null) {
            createDateStamp();
            dateStampHelper.show();
        } else {
            removeDateStamp(true);
        }
    }

    @Override
    public void updateColor(String rgbHexColor, Context context) {
        // Parses the hex color with getColorInt and applies it to the view as a single-state
        // ColorStateList; the model's fontColor is left as it is.
        int newColor = getColorInt(rgbHexColor);
        signatureTextView.setTextColor(newColor);
        ColorStateList colorState = ColorStateList.valueOf(getColorInt(rgbHexColor));
        signatureTextView.setTextColor(colorState);
    }

    @Override
    public void updateDateStamp() {
        // Creates a stamp only if none exists, then shows its overlay either way.
        if (dateStamp == null) {
            createDateStamp();
        }
        dateStampHelper.show();
    }

    public void updateText() {
        if (signatureTextView != null) {
            // Pushes the model text to the view, if there is one; the content must be present.
            signatureTextView.setText(((SignatureTextToolContent) properties.content).text);
        }
    }

    public void updateWidthHeight() {
        // Measures the view and stores the result as both the item's size and the correct* size,
        // so the box follows the rendered text.
        if (signatureTextView == null || !hasContent())
            return;

        // normalize later writes the width and height into these params, so they must exist.
        if (signatureTextView.getLayoutParams() == null) {
            signatureTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // AT_MOST 65535 lets the text take its natural size on each axis, up to that cap.
        signatureTextView.measure(View.MeasureSpec.makeMeasureSpec(65535, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(65535, View.MeasureSpec.AT_MOST));

        int realWidth = signatureTextView.getMeasuredWidth();
        int realHeight = signatureTextView.getMeasuredHeight();

        setWidth(realWidth);
        setHeight(realHeight);
        correctWidth = realWidth;
        correctHeight = realHeight;
    }

}
