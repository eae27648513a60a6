/*
 * A checkmark page element in subtypes v, x, o and dot, whose checked flag, colour and box
 * geometry live in the CheckmarkContent of its properties. Static build and fill methods size new
 * content from per-subtype default settings or from a template, deriving width from height.
 * getView creates one checkbox and reuses it; invalidateCheckMarkDrawable styles it and syncs its
 * checked state with the listener detached, while setChecked and that listener keep content and
 * view in step. Resizing moves in fixed steps inside per-subtype limits, and setHeight and
 * setColor also write the shared static defaults that DefaultsSettingsHelper loads and saves.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.dratavo.common_uses.CommonUsesException;

import com.google.gson.annotations.Expose;

import app.model.ElementId;
import app.model.PageItem;
import app.model.Savable;

import app.editor.drawing.CheckBoxDrawable;
import app.editor.drawing.CheckmarkStyleKt;

import resources2.IdResources;

public class CheckmarkTool extends BaseTool {

    /**
     * Colours are kept as six hex digits with no leading '#'.
     */
    public static final String BLACK = "000000";
    public static final String BLUE = "0000FF";
    public static final String RED = "FF0000";
    public static final String WHITE = "FFFFFF";

    public static final String TYPE = "checkmark";
    public static final String TYPE_DOT = "dot";
    public static final String TYPE_V = "v";
    public static final String TYPE_X = "x";
    public static final String TYPE_O = "o";

    /**
     * These are per-instance fields: a null subtype becomes x when the view is built, and black is
     * the last fallback in getColor.
     */
    public String SUBTYPE_DEFAULT_VALUE = TYPE_X;
    public String COLOR_DEFAULT_VALUE = BLACK;

    /**
     * Per-subtype size rules: increaseTool and decreaseTool step width and height by the DELTA
     * pair, isSizeCorrect rejects steps past MAX or below MIN, and getWidth uses the same numbers
     * to derive width from height.
     */
    private static final float MAX_HEIGHT_O = 90;
    private static final float MAX_WIDTH_O = 78;
    private static final float HEIGHT_DELTA_O = 3;
    private static final float WIDTH_DELTA_O = 2.6f;
    private static final float MIN_HEIGHT_O = 3;
    private static final float MIN_WIDTH_O = 2.6f;

    private static final float MAX_HEIGHT_X = 90;
    private static final float MAX_WIDTH_X = 87;
    private static final float HEIGHT_DELTA_X = 3;
    private static final float WIDTH_DELTA_X = 2.9f;
    private static final float MIN_HEIGHT_X = 3;
    private static final float MIN_WIDTH_X = 2.9f;

    private static final float MAX_HEIGHT_V = 87;
    private static final float MAX_WIDTH_V = 87;
    private static final float HEIGHT_DELTA_V = 2.9f;
    private static final float WIDTH_DELTA_V = 2.9f;
    private static final float MIN_HEIGHT_V = 2.9f;
    private static final float MIN_WIDTH_V = 2.9f;

    /**
     * Shared defaults per subtype, read by build and getDefaultSetting and written by setHeight
     * and setColor; DefaultsSettingsHelper replaces these instances by field name through
     * reflection, so they must stay public, static and keep these names.
     */
    public static CheckmarkToolSetting defaultContentX = new CheckmarkToolSetting();
    public static CheckmarkToolSetting defaultContentO = new CheckmarkToolSetting();
    public static CheckmarkToolSetting defaultContentV = new CheckmarkToolSetting();

    /**
     * Holds the content and template; deepCopy copies it through a Gson round trip.
     */
    @Expose
    private CheckmarkToolProperties properties;

    protected CheckBox mCheckmarkView;

    protected CompoundButton.OnCheckedChangeListener checkedChangeListener;

    private OnCheckMarkUpdateListener onCheckMarkUpdateListener;

    /**
     * Told whenever the user checks or unchecks this tool; the focused overlay sets itself.
     */
    public void setOnCheckMarkUpdateListener(OnCheckMarkUpdateListener listener) {
        onCheckMarkUpdateListener = listener;
    }
    private CheckBoxDrawable checkmarkDrawable;

    /**
     * Builds an unplaced v checkmark bound to a template; no content is created here, so geometry
     * comes later from fill or createDefaultContent.
     */
    public static CheckmarkTool build(RadioToolTemplate template, int pageId) {
        CheckmarkToolProperties properties = new CheckmarkToolProperties();
        properties.element = new ElementId(0L);
        properties.type = "checkmark";
        properties.pageId = pageId;
        properties.subType = "v";
        properties.template = template;
        CheckmarkTool form = new CheckmarkTool(properties);
        form.id = new ElementId(properties.element);
        return form;
    }

    /**
     * Builds a checked checkmark centred on a touch point and sized from the shared default for
     * the subtype. With the default height 15 and subtype x, width is 14.5, so a tap at x=100
     * gives content.x=92.75, while a tap at x=5 would give a negative left edge and is clamped to
     * 0.
     */
    public static CheckmarkTool build(float x, float y, String currentSubType, int bookId) {
        CheckmarkToolProperties properties = new CheckmarkToolProperties();
        properties.element = new ElementId(0L);
        properties.type = TYPE;
        properties.pageId = bookId;
        properties.subType = currentSubType;
        properties.createNewContent();

        final CheckmarkContent content = properties.getContent();

        // getDefaultSetting switches on the string, so a null subtype throws NullPointerException
        // here.
        CheckmarkToolSetting setting = getDefaultSetting(currentSubType);

        content.color = setting.color;
        content.width = getWidth(setting.height, currentSubType);
        content.checked = true;
        content.height = setting.height;
        content.x = Math.max(0f, x - content.width / 2);
        content.y = Math.max(0f, y - content.height / 2);

        properties.subType = currentSubType;
        CheckmarkTool checkmark = new CheckmarkTool(properties);
        checkmark.id = new ElementId(properties.element);
        return checkmark;
    }

    /**
     * The type is forced to checkmark whatever the passed properties hold.
     */
    public CheckmarkTool(CheckmarkToolProperties properties) {
        super();
        this.properties = properties;
        this.properties.type = "checkmark";
    }

    @Override
    public BaseTool deepCopy() {
        // The JSON round trip yields properties detached from this tool's; the copy keeps this
        // tool's client id instead of getting a new one.
        CheckmarkToolProperties gValue = gson.fromJson(gson.toJson(properties), CheckmarkToolProperties.class);
        BaseTool tool = new CheckmarkTool(gValue);
        gValue.element = new ElementId(this.id.clientId);
        tool.id = new ElementId(this.id.clientId);
        return tool;
    }

    @Override
    public boolean getCondition(String name) {
        return isChecked();
    }

    @Override
    public void copyContent(@NonNull PageItem item) throws CommonUsesException {
        // The source's checked state is pushed to the view with the listener still attached, so a
        // real change also runs checkedChangeListener and notifies onCheckMarkUpdateListener.
        super.copyContent(item);
        if (!hasContent()) {
            createDefaultContent();
        }
        // The cast requires the source item to carry checkmark content.
        CheckmarkContent source = (CheckmarkContent) item.getContent();
        setChecked(source.checked, true, false);
    }

    @Override
    public void copyTemplate(@NonNull PageItem item) {
        // Beyond the shared copy, the initial value is copied too, which requires both templates
        // to be RadioToolTemplate.
        super.copyTemplate(item);
        ((RadioToolTemplate) getProperties().template).initial = item.template.initial;
    }

    @Override
    public View getView(Context context) {
        if (getSubtype() == null) {
            getProperties().subType = SUBTYPE_DEFAULT_VALUE;
        }
        // The checkbox is created once and reused; the settings below are reapplied on every call,
        // replacing the earlier listeners.
        if (mCheckmarkView == null) {

            mCheckmarkView = new AppCompatCheckBox(context) {
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // Touches are handled only while the view has focus; otherwise false is
                    // returned and the event is not consumed here.
                    if (hasFocus()) {
                        return super.onTouchEvent(event);
                    } else {
                        return false;
                    }
                }
            };
        }

        // No button drawable, so the look comes only from the drawable set in
        // invalidateCheckMarkDrawable.
        mCheckmarkView.setButtonDrawable(null);
        mCheckmarkView.setFocusable(true);
        mCheckmarkView.setFocusableInTouchMode(true);
        mCheckmarkView.setEnabled(false);
        mCheckmarkView.setX(getX());
        mCheckmarkView.setY(getY());

        mCheckmarkView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("TAG", String.valueOf(hasFocus));

            }
        });

        // Receives toggles of the checkbox. Unchecking a non-fillable checkmark forces the box
        // back to checked, which fires this listener again with true, so content ends checked and
        // the update listener hears true.
        checkedChangeListener = (buttonView, isChecked) -> {
                if (isFillable() || isChecked) {
                    // fromUser is false because the view already shows the new state; only content
                    // is written.
                    setChecked(isChecked, false, true);
                    if (onCheckMarkUpdateListener != null) {
                        onCheckMarkUpdateListener.onCheckMarkUpdate(this, isChecked);
                    }
                } else {
                    // a checkmark that is not fillable cannot be unchecked here
                    buttonView.setChecked(true);
                }
        };
        mCheckmarkView.setOnCheckedChangeListener(checkedChangeListener);

        // Width and height are truncated to whole pixels.
        mCheckmarkView.setLayoutParams(new FrameLayout.LayoutParams((int) getWidth(), (int) getHeight()));
        // The tag lets code holding only the view reach this tool.
        mCheckmarkView.setTag(this);

        return mCheckmarkView;
    }

    @Override
    public View getView() {
        return mCheckmarkView;
    }

    public void invalidateCheckMarkDrawable(boolean isFilled) {
        invalidateCheckMarkDrawable(isFilled, false);
    }

    /**
     * Rebuilds the drawable through the style factory and applies it with the fill colour, the
     * checked state and, when the template sets roleBackgroundColor, that colour parsed by
     * Color.parseColor, which throws IllegalArgumentException on a value it cannot parse.
     */
    public void invalidateCheckMarkDrawable(boolean isFilled, boolean isSignatureTool) {
        if (mCheckmarkView == null) {
            return;
        }
        checkmarkDrawable = CheckmarkStyleKt.createFactory(this,
                isFilled,
                isSignatureTool).createDrawable(this);
        checkmarkDrawable.apply(mCheckmarkView,
                getColorFilled(), isFilled(),
                getProperties().getTemplate() != null && ((RadioToolTemplate)getProperties().getTemplate()).roleBackgroundColor != null ?
                        Integer.valueOf(Color.parseColor(((RadioToolTemplate)getProperties().getTemplate()).roleBackgroundColor)) : null);



        // Detached while syncing, so this programmatic setChecked neither writes content nor
        // notifies the update listener.
        mCheckmarkView.setOnCheckedChangeListener(null);
        if (isFillable()) {
            // A fillable checkmark whose template initial is "true" (any case, per
            // Boolean.parseBoolean) shows checked even with unchecked content; a missing or
            // non-radio template throws inside the try and leaves initial false.
            boolean initial = false;
            try {
                initial = Boolean.parseBoolean((((RadioToolTemplate) getProperties().getTemplate()).initial));
            } catch (Exception e) {
            }
            mCheckmarkView.setChecked(isChecked() || initial);
        } else {
            mCheckmarkView.setChecked(isChecked());
        }
        mCheckmarkView.setOnCheckedChangeListener(checkedChangeListener);

    }
    /**
     * Programmatic change: content is updated and the view is set with the listener still
     * attached.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, true, false);
    }

    /**
     * fromUser means the state is also pushed to the view, isClick means the listener is detached
     * around that push; isFilled is set to true on every call, even when unchecking.
     */
    public void setChecked(boolean checked, boolean fromUser, boolean isClick) {
        isFilled = true;
        if (!hasContent()) {
            createDefaultContent();
        }
        getProperties().getContent().checked = checked;
        // Without a view only content changes; the view picks it up in
        // invalidateCheckMarkDrawable.
        if (fromUser && mCheckmarkView != null) {
            if (isClick) {
                mCheckmarkView.setOnCheckedChangeListener(null);
            }
            mCheckmarkView.setChecked(checked);
            if (isClick) {
                mCheckmarkView.setOnCheckedChangeListener(checkedChangeListener);
            }
        }
    }

    /**
     * Places content from the template, centred on its point: template height 30 with subtype o
     * gives width 26, and template x 10 gives content.x max(0, -3) = 0.
     */
    public static void fill(CheckmarkTool form) {
        if (!form.hasContent()) {
            form.properties.createNewContent();
        }

        CheckmarkContent content = form.properties.getContent();
        content.color = ((RadioToolTemplate)form.properties.template).color;
        content.width = getWidth(((RadioToolTemplate)form.properties.template).height, form.properties.subType);

        content.height = ((RadioToolTemplate)form.properties.template).height;
        content.x = Math.max(0f, ((RadioToolTemplate)form.properties.template).x - content.width / 2);
        content.y = Math.max(0f, ((RadioToolTemplate)form.properties.template).y - content.height / 2);
    }

    /**
     * dot and any other unknown string share the o defaults; a null string throws
     * NullPointerException.
     */
    public static CheckmarkToolSetting getDefaultSetting(String currentCheckmarkType) {
        switch (currentCheckmarkType) {
            case TYPE_V:
                return defaultContentV;
            case TYPE_X:
                return defaultContentX;
            default:
                return defaultContentO;
        }
    }

    /**
     * dot and any other subtype besides v and o use the x rule.
     */
    public static float getWidth(float height, String currentType) {
        if (TYPE_V.equals(currentType)) {
            return getWidthTypeV(height);
        } else if (TYPE_O.equals(currentType)) {
            return getWidthTypeO(height);
        } else {
            return getWidthTypeX(height);
        }
    }

    /**
     * A v mark is square.
     */
    private static float getWidthTypeV(float height) {
        return height;
    }

    /**
     * Width falls linearly by 2.6 for each 3 of height below 90, e.g. height 30 gives 78 - 60 / 3
     * * 2.6 = 26; at 90 or above it stays 78.
     */
    private static float getWidthTypeO(float height) {
        if (height >= MAX_HEIGHT_O) {
            return MAX_WIDTH_O;
        }
        return MAX_WIDTH_O - (MAX_HEIGHT_O - height) / HEIGHT_DELTA_O * WIDTH_DELTA_O;
    }

    /**
     * Width falls by 2.9 for each 3 of height below 90, e.g. height 30 gives 87 - 60 / 3 * 2.9 =
     * 29; at 90 or above it stays 87.
     */
    private static float getWidthTypeX(float height) {
        if (height >= MAX_HEIGHT_X) {
            return MAX_WIDTH_X;
        }
        return MAX_WIDTH_X - (MAX_HEIGHT_X - height) / HEIGHT_DELTA_X * WIDTH_DELTA_X;
    }

    @Override
    public void decreaseTool(float maxWidth, float maxHeight) {
        // Subtypes other than x, v and o are not resized.
        if (TYPE_X.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_X, -HEIGHT_DELTA_X, maxWidth, maxHeight);
        } else if (TYPE_V.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_V, -HEIGHT_DELTA_V, maxWidth, maxHeight);
        } else if (TYPE_O.equals(getSubtype())) {
            changeSize(-WIDTH_DELTA_O, -HEIGHT_DELTA_O, maxWidth, maxHeight);
        }
    }

    @Override
    public void increaseTool(float maxWidth, float maxHeight) {
        if (TYPE_X.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_X, HEIGHT_DELTA_X, maxWidth, maxHeight);
        } else if (TYPE_V.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_V, HEIGHT_DELTA_V, maxWidth, maxHeight);
        } else if (TYPE_O.equals(getSubtype())) {
            changeSize(WIDTH_DELTA_O, HEIGHT_DELTA_O, maxWidth, maxHeight);
        }
    }

    /**
     * The last two arguments are the page bounds. When growing, a box whose edge sits within one
     * step of the left or top is pinned to 0, and one past the right or bottom is moved so its new
     * far edge lands on the bound; otherwise it grows about its centre. When shrinking, every edge
     * branch needs positive deltas, so it always shrinks about its centre, e.g. width -2.9 moves x
     * by +1.45.
     */
    private void changeSize(float deltaWidth, float deltaHeight, float deltaMaxWidth, float deltaMaxHeight) {
        float newX = 0;
        float newY = 0;

        if (getX() < deltaWidth && getY() < deltaHeight && deltaWidth > 0 && deltaHeight > 0) {
            newX = 0;
            newY = 0;
        } else if (getX() + getWidth() > deltaMaxWidth && getY() < deltaHeight && deltaWidth > 0 && deltaHeight > 0) {//top right
            newX = deltaMaxWidth - getWidth() - deltaWidth;
            newY = 0;
        } else if (getX() < deltaWidth && getY() + getHeight() > deltaMaxHeight && deltaWidth > 0 && deltaHeight > 0) {// bottom left
            newX = 0;
            newY = deltaMaxHeight - getHeight() - deltaHeight;
        } else if (getX() + getWidth() > deltaMaxWidth && getY() + getHeight() > deltaMaxHeight && deltaWidth > 0 && deltaHeight > 0) {//bottom right
            newX = deltaMaxWidth - getWidth() - deltaWidth;
            newY = deltaMaxHeight - getHeight() - deltaHeight;
        } else if (getX() + getWidth() > deltaMaxWidth && deltaWidth > 0 && deltaHeight > 0) {
            newX = deltaMaxWidth - getWidth() - deltaWidth;
            newY = getY() - deltaHeight / 2;
        } else if (getX() < deltaWidth && deltaWidth > 0 && deltaHeight > 0) {
            newX = 0;
            newY = getY() - deltaHeight / 2;
        } else if (getY() < deltaHeight && deltaWidth > 0 && deltaHeight > 0) {
            newX = getX() - deltaWidth / 2;
            newY = 0;
        } else if (getY() + getHeight() > deltaMaxHeight && deltaWidth > 0 && deltaHeight > 0) {
            newX = getX() - deltaWidth / 2;
            newY = deltaMaxHeight - getHeight() - deltaHeight;
        } else {
            newX = getX() - deltaWidth / 2;
            newY = getY() - deltaHeight / 2;
        }

        float newWidth = getWidth() + deltaWidth;
        float newHeight = getHeight() + deltaHeight;
        // A rejected size leaves position and size untouched.
        if (!isSizeCorrect(newHeight, newWidth)) {
            return;
        }
        setX(newX);
        setY(newY);
        setWidth(newWidth);
        setHeight(newHeight);

        normalize((int) deltaMaxWidth, (int)deltaMaxHeight);

        // Needs a view with layout params; the view gets the normalized values truncated to ints.
        mCheckmarkView.setX(getX());
        mCheckmarkView.setY(getY());
        mCheckmarkView.getLayoutParams().height = (int) getHeight();
        mCheckmarkView.getLayoutParams().width = (int) getWidth();
        mCheckmarkView.requestLayout();
    }

    @Override
    public boolean isTouchResizeSupported() {
        return true;
    }

    /**
     * Blocks only a step that goes further out of range: height 95 shrinking to 92 passes though
     * above the max 90, and growing from 87 to exactly 90 passes.
     */
    private boolean checkSize(float newWidth, float newHeight, float maxWidth, float maxHeight, float minWidth, float minHeight) {
        if (newWidth > getWidth() && newWidth > maxWidth || newWidth < getWidth() && newWidth < minWidth) {
            return false;
        } else if (newHeight > getHeight() && newHeight > maxHeight || newHeight < getHeight() && newHeight < minHeight) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isChecked() {
        // Without content a checkmark reads as unchecked.
        if (!hasContent()) {
            return false;
        }
        return getProperties().getContent().checked;
    }

    public String getColor() {
        // A template colour wins unless empty or "undefined"; otherwise the content colour, with
        // content created holding the default if missing, so this getter can create content.
        if (getProperties().getTemplate() != null &&
                !TextUtils.isEmpty(((RadioToolTemplate)getProperties().getTemplate()).color) &&
                !"undefined".equals(((RadioToolTemplate)getProperties().getTemplate()).color))
        {
            return ((RadioToolTemplate)getProperties().getTemplate()).color;
        }
        if (!hasContent()) {
            getProperties().createNewContent();
            getProperties().getContent().color = COLOR_DEFAULT_VALUE;
        }
        if (getProperties().getContent().color != null) {
            return getProperties().getContent().color;
        }
        return COLOR_DEFAULT_VALUE;
    }

    @Override
    public int getColorFilled() {
        return getColorInt(getColor());
    }



    /**
     * Also changes the shared default for the subtype, so later build calls use this colour; once
     * a view exists, checkmarkDrawable must already have been set by invalidateCheckMarkDrawable.
     */
    public void setColor(String color, Context context) {
        getDefaultSetting(getSubtype()).color = color;
        if (!hasContent()) {
            getProperties().createNewContent();
        }
        getProperties().getContent().color = color;
        if (mCheckmarkView != null) {
            checkmarkDrawable.updateStyle(getColorInt(color));
            mCheckmarkView.invalidate();
        }
    }

    @Override
    public boolean isContentChanged() {
        return super.isContentChanged();
    }

    @Override
    public Savable.SavedContent getDefaultsForSaving() {
        // Picks the shared default and its settings id for the subtype, whose keys match the
        // entries in DefaultsSettingsHelper; dot, like any other subtype not listed, saves under
        // the x id.
        String subType = getProperties().subType;
        if (TYPE_O.equals(subType)) {
            defaultContentO.width = getHeight();
            return defaultContentO.saveContent(CheckmarkToolSetting.SETTINGS_ID_O);
        } else if (TYPE_V.equals(subType)) {
            defaultContentV.width = getHeight();
            return defaultContentV.saveContent(CheckmarkToolSetting.SETTINGS_ID_V);
        } else {
            defaultContentX.width = getHeight();
            return defaultContentX.saveContent(CheckmarkToolSetting.SETTINGS_ID_X);
        }
    }

    @Override
    public void setHeight(float height) {
        // Also records the height as the shared default for the subtype, so the next build of that
        // subtype starts at this height.
        super.setHeight(height);
        getDefaultSetting(getSubtype()).height = height;
    }

    @Override
    public void nullView() {
        // The next getView call builds a new checkbox.
        this.mCheckmarkView = null;
    }

    @Override
    public void showContent() {
        // Reattaches the listener; the displayed state is not resynced here.
        mCheckmarkView.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void hideContent() {
        // A fillable checkmark is shown checked with the listener detached, so content keeps its
        // real state.
        if (!isFillable()) {
            return;
        }
        mCheckmarkView.setOnCheckedChangeListener(null);
        mCheckmarkView.setChecked(true);
    }

    @Override
    public void clearTool() {
        // Unchecks content and pushes it to the view with the listener attached.
        setChecked(false);
    }

    @Override
    public boolean isSizeCorrect(float newHeight, float newWidth) {
        checkSize(newWidth, newHeight, newWidth, newHeight, newWidth, newHeight);
        float maxWidth = 0;
        float maxHeight = 0;
        float minWidth = 0;
        float minHeight = 0;
        // Limits are chosen per subtype; dot and unknown subtypes accept any size.
        if (TYPE_X.equals(getSubtype())) {
            maxHeight = MAX_HEIGHT_X;
            maxWidth = MAX_WIDTH_X;
            minHeight = MIN_HEIGHT_X;
            minWidth = MIN_WIDTH_X;
        } else if (TYPE_V.equals(getSubtype())) {
            maxHeight = MAX_HEIGHT_V;
            maxWidth = MAX_WIDTH_V;
            minHeight = MIN_HEIGHT_V;
            minWidth = MIN_WIDTH_V;
        } else if (TYPE_O.equals(getSubtype())) {
            maxHeight = MAX_HEIGHT_O;
            maxWidth = MAX_WIDTH_O;
            minHeight = MIN_HEIGHT_O;
            minWidth = MIN_WIDTH_O;
        } else  {
            return true;
        }
        return checkSize(newWidth, newHeight, maxWidth, maxHeight, minWidth, minHeight);
    }

    @Override
    public CheckmarkToolProperties getProperties() {
        return properties;
    }

    @Override
    public boolean isFilled() {
        return isChecked();
    }

    @Override
    public int getToolViewResourceId() {
        // dot and any other subtype besides x and o use the v resource.
        if (TYPE_X.equals(getSubtype())) {
            return IdResources.checkmarkX;
        } else if (TYPE_O.equals(getSubtype())) {
            return IdResources.checkmarkO;
        }
        return IdResources.checkmarkV;
    }

    public String getRadiogroup() {
        // Null when there is no template.
        if (getProperties().getTemplate() != null) {
            return getProperties().getTemplate().getRadioGroupName();
        }
        return null;
    }

    @Override
    public void updateColor(String properties, Context context) {
        // getColor never returns null on any of its paths, so this comparison is safe to call; an
        // equal colour is ignored.
        String color = getColor();
        if (color.equals(properties)) {
            return;
        }
        setColor(properties, context);
    }

    @Override
    public void requestFocus() {
        // Content exists before focus so the focused tool can be checked right away.
        if (!hasContent()) {
            createDefaultContent();
        }
        super.requestFocus();
    }

    @Override
    public void createDefaultContent(boolean bookSaver) {
        if (!hasContent()) {
            getProperties().createNewContent();
        }
        CheckmarkContent content = getProperties().getContent();
        RadioToolTemplate template = getProperties().getTemplate();
        if (template != null) {
            content.color = template.color;
            content.x = template.x;
            content.y = template.y;
            content.width = template.width;
            content.height = template.height;
        }
        if (this.mCheckmarkView != null) {
            mCheckmarkView.invalidate();
        }
    }

    /**
     * Called from checkedChangeListener after each toggle that is accepted.
     */
    public interface OnCheckMarkUpdateListener {
        void onCheckMarkUpdate(BaseTool tool, boolean isChecked);
    }
}
