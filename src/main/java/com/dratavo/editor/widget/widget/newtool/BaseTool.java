/*
 * Provides the shared base for editor tools placed on a page. Each subclass supplies a PageItem
 * through getProperties(), whose template (present for fillable fields and formulas) and content
 * hold geometry, visibility, ownership and validation data, plus a View that mirrors them. The
 * geometry setters write the model first and then push the same value to the view's position or
 * layout params, and normalize clamps a moved tool back inside the page. Colour helpers turn
 * loosely formatted hex strings into six-digit values and opaque ints. Change tracking needs
 * saveInitialContentState to snapshot template and content as JSON of their @Expose fields, so
 * that isContentChanged can later compare fresh JSON with those snapshots.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratavo.common_uses.CommonUsesException;

import com.google.gson.annotations.Expose;

import app.model.ElementId;
import app.model.PageItem;
import app.model.Savable;
import app.model.Validator;

import resources.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseTool {
    public static final String TYPE_ATTRIBUTES = "attributes";
    public static final String TYPE_PAGES = "pages";
    public static final String TYPE_REARRANGE_V2 = "rearrange_v2";

    public static final int PADDING_BORDER = 3;
    public static final float PADDING_BORDER_V2 = 0.5f;
    public static final int PADDING_BORDER_RESIZE = 3;

    protected static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Drawable FILLABLE_BACKGROUND;

    public final String TAG = getClass().getSimpleName();

    public int operationId;
    public boolean isFilled;
    public boolean isValidationSuccessful = true;
    public boolean isValidated = true;
    public boolean isConditionRight = true;

    @Expose
    public ElementId id;

    private View fillablePlaceHolder;
    /**
     * JSON snapshots written by saveInitialContentState; both stay null until then, which is what
     * hasInitialState reports.
     */
    private String initialTemplateState;
    private String initialContentState;
    /**
     * Both lists start null: formulas is created lazily by addFormula, while companions only
     * changes through setCompanions, so the getters may return null.
     */
    private List<BaseTool> companions;
    private List<BaseTool> formulas;

    public boolean radioGroupFilled;

    private boolean isFocused;

    public abstract View getView();

    public abstract View getView(Context context);

    public abstract void updateColor(String color, Context context);

    public abstract boolean getCondition(String condition);

    public abstract int getColorFilled();

    public abstract PageItem getProperties();

    /**
     * Return resource id that represent layout for tool.
     */
    public abstract int getToolViewResourceId();

    public abstract Savable.SavedContent getDefaultsForSaving();

    /**
     * The keyboard is wanted only for fillable text tools that are neither date nor dropdown
     * tools.
     */
    public boolean shouldOpenKeyboardWhenFocused() {
        return isFillable()
                && this instanceof AbstractTextTool
                && !(this instanceof TextDateTool)
                && !(this instanceof TextDropdownTool);
    }

    /**
     * Normalizes the length through preFixColor, then checks that the value parses as base-16;
     * anything that fails, such as "zz0000", becomes "000000". For example, "abc" is padded to
     * "000abc" and "ff00aa99" is cut to "ff00aa".
     */
    public static String fixColor(String color) {
        try {
            color = preFixColor(color);
            //try to parse to valid color
            Integer.parseInt(color, 16);
        } catch (NumberFormatException e) {
            color = "000000";
        }
        return color;
    }

    /**
     * Expects hex without a '#' and applies no fixColor, so malformed input makes Color.parseColor
     * throw IllegalArgumentException; six-digit input is opaque, so "ff0000" matches Color.RED.
     */
    public static boolean onBaseColor(String colorHtml) {
        int primaryColor = Color.parseColor("#" + colorHtml);
        return primaryColor == Color.BLACK
                || primaryColor == Color.WHITE
                || primaryColor == Color.RED
                || primaryColor == Color.BLUE;
    }

    /**
     * method to fix first characters for correcting Color.parseColor usage
     */
    private static String preFixColor(String color) {
        // Null, empty, or anything containing '.' maps straight to black.
        if (TextUtils.isEmpty(color) || color.contains(".")) {
            return "000000";
        } else {
            if (color.length() == 6) {
                return color;
            } else if (color.length() > 6) {
                return color.substring(0, 6);
            } else {
                // Left-pads with zeros so the numeric value is unchanged: "ff" becomes "0000ff".
                int mis = 6 - color.length();
                StringBuffer stringBuffer = new StringBuffer();
                while (mis > 0) {
                    stringBuffer.append("0");
                    mis--;
                }
                return stringBuffer.append(color).toString();
            }
        }
    }

    public abstract void nullView();

    @NotNull
    public String getValidatorCategory() {
        return "";
    }

    /**
     * ORs in a full alpha byte so the result is opaque: "ff0000" gives 0xFFFF0000. Invalid input
     * falls back to black through fixColor.
     */
    public static int getColorInt(String color) {
        return Integer.parseInt(fixColor(color), 16) | 0xFF000000;
    }

    public float getLineWidth() {
        return 0f;
    }

    public int getMinSize() {
        return 0;
    }

    /**
     * Formulas read the template only; other tools prefer the template and fall back to content,
     * so at least one of the two must exist.
     */
    public float getWidth() {
        if (isFormula()) {
            return getProperties().getTemplate().width;
        } else {
            return getProperties().getTemplate() == null ? getProperties().getContent().width : getProperties().getTemplate().width;
        }
    }

    /**
     * Writes only the content width and leaves the template untouched, then sets the view's layout
     * width truncated to int and requests a layout pass; setWidthFromConstructor is the
     * template-side counterpart.
     */
    public void setWidth(float width) {
        if (getProperties().getContent() != null) {
            getProperties().getContent().width = width;
        }
        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().width = (int) width;
            getView().requestLayout();
        }
    }

    /**
     * For fillable and formula tools this writes the template width and leaves content unchanged,
     * then resizes the view the same way setWidth does.
     */
    public void setWidthFromConstructor(float width) {
        if (isFillable() || isFormula()) {
            getProperties().getTemplate().width = width;
        }
        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().width = (int) width;
            getView().requestLayout();
        }
    }

    public float getHeight() {
        if (isFormula()) {
            return getProperties().getTemplate().height;
        } else {
            return getProperties().getTemplate() == null ? getProperties().getContent().height : getProperties().getTemplate().height;
        }
    }

    /**
     * Height counterpart of setWidth: it writes the content height and the view's layout params.
     */
    public void setHeight(float height) {
        if (getProperties().getContent() != null) {
            getProperties().getContent().height = height;
        }
        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().height = (int) height;
            getView().requestLayout();
        }
    }

    /**
     * Height counterpart of setWidthFromConstructor.
     */
    public void setHeightFromConstructor(float height) {
        if (isFillable() || isFormula()) {
            getProperties().getTemplate().height = height;
        }
        if (getView() != null && getView().getLayoutParams() != null) {
            getView().getLayoutParams().height = (int) height;
            getView().requestLayout();
        }
    }

    /**
     * The template position wins over content, matching what setX writes for fillable and formula
     * tools.
     */
    public float getX() {
        return getProperties().getTemplate() == null ? getProperties().getContent().x : getProperties().getTemplate().x;
    }

    /**
     * Updates every model part the tool has (the template for fillable or formula tools, content
     * whenever it exists) so the two stay in step, then moves the view.
     */
    public void setX(float x) {
        if (isFillable() || isFormula()) {
            getProperties().getTemplate().x = x;
        }
        if (hasContent()) {
            getProperties().getContent().x = x;
        }
        if (getView() != null) {
            getView().setX(x);
        }
    }

    public float getY() {
        return getProperties().getTemplate() == null ? getProperties().getContent().y : getProperties().getTemplate().y;
    }

    public void setY(float y) {
        if (isFillable() || isFormula()) {
            getProperties().getTemplate().y = y;
        }
        if (hasContent()) {
            getProperties().getContent().y = y;
        }
        if (getView() != null) {
            getView().setY(y);
        }
    }

    public boolean hasContent() {
        return getProperties().getContent() != null;
    }

    /**
     * The instanceof check runs first, so the cast to TextToolTemplate inside getTextPrompt cannot
     * fail when reached from here.
     */
    public boolean hasTextPrompt(Context context) {
        return getProperties().getTemplate() instanceof TextToolTemplate && !TextUtils.isEmpty(getTextPrompt(context));
    }

    public boolean hasValidatorId() {
        return getProperties().getTemplate() != null && getProperties().getTemplate().hasValidator();
    }

    /**
     * Priority is the validator name, then the text template's prompt (which may itself be empty),
     * then the default prompt string.
     */
    public String getPromptOrValidatorName(Context context) {
        if (hasValidatorId() && getProperties().getTemplate().validator != null) {
            return getProperties().getTemplate().validator.name;
        } else if (getProperties().getTemplate() instanceof TextToolTemplate) {
            return ((TextToolTemplate) getProperties().getTemplate()).prompt;
        }
        return context.getString(Strings.default_prompt);
    }

    /**
     * The caller must ensure the template is a TextToolTemplate. Resolution order is the explicit
     * prompt, then the validator name, then panel text chosen by fill state, then the default
     * string.
     */
    public String getTextPrompt(Context context) {
        TextToolTemplate textToolTemplate = (TextToolTemplate) getProperties().getTemplate();

        String prompt;
        if (!TextUtils.isEmpty(textToolTemplate.prompt)) {
            return textToolTemplate.prompt;
        }

        if (hasValidatorId() && getProperties().getTemplate().validator != null) {
            return getProperties().getTemplate().validator.name;
        }

        if (textToolTemplate.getPromptSettings() != null && textToolTemplate.getPromptSettings().panelData != null) {
            // This cast requires the tool to be a TextTool; the empty or filled panel text is
            // picked from the current text.
            if (TextUtils.isEmpty(((TextTool) this).getText())) {
                prompt = textToolTemplate.getPromptSettings().panelData.fieldEmpty.text;
            } else {
                prompt = textToolTemplate.getPromptSettings().panelData.fieldFilled.text;
            }
            // Only the first matching placeholder style is replaced, using the label when it is
            // non-empty and the settings' default label otherwise; "Enter %LABEL%" with label
            // "Name" yields "Enter Name".
            if (prompt.contains("%LABEL%")) {
                return prompt.replace("%LABEL%", !TextUtils.isEmpty(getLabel()) ? getLabel() : textToolTemplate.getPromptSettings().defaultLabel);
            } else if (prompt.contains("{LABEL}")) {
                return prompt.replace("{LABEL}", !TextUtils.isEmpty(getLabel()) ? getLabel() : textToolTemplate.getPromptSettings().defaultLabel);
            } else if ("<from validator>".equals(prompt)) {
            }
            return prompt;
        }
        return context.getString(Strings.default_prompt);
    }

    /**
     * Checks null and identity first, then compares the element identifiers of both PageItems.
     */
    public boolean equals(BaseTool baseTool) {
        if (baseTool == null) return false;
        if (this == baseTool) return true;

        return getProperties().element.equals(baseTool.getProperties().element);
    }

    /**
     * Delegates with force=false; the base variant with the flag does nothing.
     */
    public final void createDefaultContent() {
        createDefaultContent(false);
    }

    public void createDefaultContent(boolean force) {

    }

    /**
     * Discards the current content by having the properties build a fresh content object.
     */
    public void deleteToolContent() {
        getProperties().createNewContent();
    }

    public void onNewSizeMeasuredFinished() {
    }

    /**
     * Hides the tool's content; the template is hidden too when the flag is set.
     */
    public void deleteTool(boolean needHideContent) {
        if (needHideContent && getProperties().getTemplate() != null) {
            getProperties().getTemplate().visible = false;
        }
        // No object is removed; only the visible flags are cleared.
        if (getProperties().getContent() != null) {
            getProperties().getContent().visible = false;
        }
    }

    public void decreaseTool(float value, float snapSize) {
    }

    public <T> T copyProperties() {
        throw new UnsupportedOperationException();
    }

    public boolean hasDependencies() {
        return getProperties().getTemplate() != null && getProperties().getTemplate().dependency != null;
    }

    /**
     * Hides only the content, keeping the template visible, and invalidates the view so it
     * redraws.
     */
    public void clearTool() {
        deleteTool(false);
        if (getView() != null) {
            getView().invalidate();
        }
    }

    private boolean requiredKeyboard(boolean isValidated) {
        return isValidated && this instanceof TextTool && isFillable() && !"date".equals(getSubtype());
    }

    /**
     * A non-required field gets a transparent drawable, so callers always receive a drawable. The
     * mark is a red square half the canvas height, rotated 45 degrees and shifted by -size/2 on
     * both rotated axes, giving a diamond centred on the top-left corner; a canvas height of 40
     * gives a 20-pixel square shifted by -10.
     */
    public static Drawable createRequiredMark(boolean isRequired) {
        if (!isRequired) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        Shape rectShape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                float size = canvas.getHeight() / 2f;
                float padding = -size / 2;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.rotate(45f);
                canvas.translate(padding, padding);
                canvas.drawRect(0, 0, size, size, paint);
            }
        };
        return new ShapeDrawable(rectShape);
    }

    /**
     * Same contract, but the square is capped at 24 pixels and is moved to the right edge and up
     * by 0.75 of its size before rotating. For example, a height of 60 gives size 24 and padding
     * -12, so the top vertex sits 18 pixels above the top of the right edge.
     */
    public static Drawable createRequiredMarkRedesign(boolean isRequired) {
        if (!isRequired) {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        Shape rectShape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                float size = canvas.getHeight() / 2f;
                if (size > 24f) {
                    size = 24f;
                }
                float padding = -size / 2f;

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#E15554"));
                canvas.translate(
                        canvas.getWidth(),
                        -size - padding / 2f
                );
                canvas.rotate(45f);
                canvas.drawRect(0, 0, size, size, paint);
            }
        };
        return new ShapeDrawable(rectShape);
    }

    public boolean isViewNeedToBeConfiguredOnStart() {
        return true;
    }

    /**
     * Fillable fields are shown whatever their flag; other tools follow isVisible.
     */
    protected void updateVisibility(View parent) {
        parent.setVisibility(isVisible() || isFillable() ? View.VISIBLE : View.GONE);
    }

    /**
     * A read-only template is never treated as required, even when it is flagged as required.
     */
    public boolean isRequired() {
        return getProperties().getTemplate() != null
                && getProperties().getTemplate().required
                && !isReadOnly();
    }

    /**
     * Returns the tool's subtype.
     */
    public String getSubtype() {
        return getProperties().subType;
    }

    /**
     * Sets the sub type of the tool's template (the properties keep their own subType); a tool
     * without a template is left as it is.
     */
    public void setTemplatePropertiesSubType(String subType) {
        if (getProperties().getTemplate() != null) {
            getProperties().getTemplate().subType = subType;
        }
    }

    /**
     * Returns tool's type.
     */
    public String getType() {
        return getProperties().type;
    }

    /**
     * Having content is not enough; a hidden tool counts as unfilled.
     */
    public boolean isFilled() {
        return hasContent() && isVisible();
    }

    public boolean isFormula() {
        return false;
    }

    public List<BaseTool> getFormulas() {
        return formulas;
    }

    /**
     * Creates the list on first use and does not check for duplicates.
     */
    public void addFormula(BaseTool formula) {
        if (formulas == null) {
            formulas = new ArrayList<>();
        }
        formulas.add(formula);
    }

    public boolean isMaster() {
        return getProperties().getTemplate() != null && getProperties().getTemplate().master;
    }

    public String getLabel() {
        return getProperties().getTemplate().label;
    }

    public int getPageId() {
        return getProperties().pageId;
    }

    public String getId() {
        return getProperties().getContent().id;
    }


    @NonNull
    @Override
    public String toString() {
        // Builds a separate Gson that also writes nulls, so every @Expose field appears, unlike
        // the shared instance used for snapshots.
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.serializeNulls();
        return builder.create().toJson(this);
    }

    public String getHyperLink() {
        return getProperties().content.hyperlink;
    }

    public boolean hasHyperlink() {
        return getProperties().content != null && getProperties().content.hyperlink != null;
    }

    public boolean isTouchResizeSupported() {
        return false;
    }

    /**
     * Having a template makes a tool fillable, except formulas, which have templates but are
     * handled separately.
     */
    public boolean isFillable() {
        return getProperties().getTemplate() != null && !isFormula();
    }

    /**
     * Plain tools read content.visible and default to visible when there is no content; fillable
     * fields and formulas read template.visible.
     */
    public boolean isVisible() {
        if (!isFillable() && !isFormula()) {
            if (getProperties().getContent() != null) {
                return getProperties().getContent().visible;
            } else {
                return true;
            }
        } else {
            return getProperties().getTemplate().visible;
        }
    }

    /**
     * Compares the view's top-left window position with the default display size; a corner at
     * exactly 0 or past the screen counts as off-screen. Only that corner is tested, and the view
     * must be non-null.
     */
    public boolean isVisibleOnScreen() {
        View view = getView();
        Display display = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0] > 0 && location[1] > 0 && location[0] < screenSize.x && location[1] < screenSize.y;
    }

    public boolean isDateTool() {
        return this instanceof TextDateTool;
    }

    public boolean isImageTool() {
        return this instanceof ImageTool;
    }

    public void showContent() {
    }

    public void hideContent() {
    }

    public void increaseTool(float value, float snapSize) {
    }

    /**
     * Writes the new position to template, content and view through setX and setY, then clamps it
     * into the page.
     */
    public void moveTool(float dx, float dy, int pageWidth, int pageHeight) {
        if (isFillable()) {
            getProperties().template.x = dx;
            getProperties().template.y = dy;
        }
        setX(dx);
        setY(dy);
        normalize(pageWidth, pageHeight);
    }

    /**
     * Caps the right and bottom edges first and the left and top edges second, so a tool larger
     * than the page ends up at 0. With page width 600 and tool width 100, x 550 becomes 500 and x
     * -20 becomes 0.
     */
    public void normalize(int pageWidth, int pageHeight) {
        float xPos = Math.min(pageWidth - getWidth(), getX());
        float yPos = Math.min(pageHeight - getHeight(), getY());
        setX(Math.max(0, xPos));
        setY(Math.max(0, yPos));
        if (getView() != null) {
            getView().setX(getX());
            getView().setY(getY());
        }
    }

    public void requestFocus() {
        if (getView() != null) {
            getView().requestFocus();
        }
    }

    public void clearFocus() {
        if (getView() != null) {
            getView().clearFocus();
        }
    }

    /**
     * A role background colour on the template is what marks the tool as assigned.
     */
    public boolean isToolAssigned() {
        return getRoleBackgroundColor() != null;
    }

    public String getRoleBackgroundColor() {
        if (getProperties().getTemplate() == null) {
            return null;
        }

        return getProperties().getTemplate().roleBackgroundColor;
    }

    /**
     * enabled is a nullable Boolean, and null counts as enabled.
     */
    private boolean isDisabled() {
        if (getProperties().enabled == null) {
            return false;
        }
        return !getProperties().enabled;
    }

    /**
     * Read-only status, role assignment, or an explicit enabled=false each disable editing.
     */
    public boolean isToolDisabled() {
        return (isReadOnly() || isToolAssigned() || isDisabled());
    }

    /**
     * Fillable tools keep their proportions only if they are checkmarks and formulas never do; all
     * other tools do unless they are multiline text tools.
     */
    public boolean resizeWithSidesRatio() {
        if (isFillable()) {
            return this instanceof CheckmarkTool;
        } else {
            if (isFormula()) {
                return false;
            }
        }

        return !(this instanceof AbstractMultilineTextTool);
    }

    public boolean isInFocus() {
        return isFocused;
    }

    public boolean isReadOnly() {
        if (getProperties().getTemplate() == null) {
            return false;
        }

        return getProperties().getTemplate().readonly;
    }

    /**
     * Returns false when there is no content or the owner is empty, and a null argument cannot
     * match.
     */
    public boolean isOwner(String owner) {
        if (!hasContent() || TextUtils.isEmpty(getProperties().getContent().owner)) {
            return false;
        }

        return getProperties().getContent().owner.equals(owner);
    }

    /**
     * With no allow-list the tool is unlocked; otherwise the role must appear in allowEditing, so
     * allowEditing ["r1"] locks role "r2".
     */
    public boolean isLocked(String role) {
        if (getProperties().getTemplate() == null || getProperties().getTemplate().allowEditing == null) {
            return false;
        }

        return !Arrays.asList(getProperties().getTemplate().allowEditing).contains(role);
    }

    /**
     * Fillable tools qualify by type (signature, checkmark, text or image tools); any other tool
     * qualifies only when the given role owns it.
     */
    public boolean canBeUsedInS2SAndL2F(String myRoleId) {
        boolean isNotFillableSignatureTool = this instanceof SignatureCurveTool
                || this instanceof SignatureTextTool
                || this instanceof SignatureImageTool
                || this instanceof CheckmarkTool
                || this instanceof TextTool
                || this instanceof ImageTool;

        if (isFillable()) {
            return isNotFillableSignatureTool;
        } else {
            return isOwner(myRoleId);
        }
    }

    public boolean isSizeCorrect(float x, float y) {
        return true;
    }

    /**
     * Pairs are joined with no separator, giving for example
     * "userId=o1projectId=p1localId=5clientId=c".
     */
    public String getElementIdString(String organizationId, String projectId) {
        return "userId=" + organizationId + "projectId=" + projectId + "localId=" + getProperties().element.localId + "clientId=" + getProperties().element.clientId;
    }

    public boolean hasCompanions() {
        return companions != null && !companions.isEmpty();
    }

    public List<BaseTool> getCompanions() {
        return companions;
    }

    public void setCompanions(List<BaseTool> companions) {
        this.companions = companions;
    }

    public boolean hasInitialState() {
        return initialTemplateState != null || initialContentState != null;
    }

    /**
     * A part counts as changed when its current JSON differs from its snapshot; with no snapshot
     * taken, any existing template or content reports a change. A tool without properties reports
     * no change.
     */
    public boolean isContentChanged() {
        PageItem properties = getProperties();
        if (properties == null) {
            return false;
        }
        boolean isContentChanged = false;
        boolean isTemplateChanged = false;
        if (getProperties().getContent() != null) {
            isContentChanged = !gson.toJson(getProperties().getContent()).equals(initialContentState);
        }

        if (getProperties().getTemplate() != null) {
            isTemplateChanged = !gson.toJson(getProperties().getTemplate()).equals(initialTemplateState);
        }

        return isContentChanged || isTemplateChanged;
    }

    /**
     * A snapshot is only overwritten for a part that exists now, so an earlier snapshot of a part
     * removed since then remains.
     */
    public void saveInitialContentState() {
        if (getProperties() != null) {
            if (getProperties().getTemplate() != null) {
                initialTemplateState = gson.toJson(getProperties().getTemplate());
            }

            if (getProperties().getContent() != null) {
                initialContentState = gson.toJson(getProperties().getContent());
            }
        }
    }

    public float getCorrectX() {
        return getX();
    }

    public float getCorrectY() {
        return getY();
    }

    public float getCorrectWidth() {
        return getWidth();
    }

    public float getCorrectHeight() {
        return getHeight();
    }

    public String getName() {
        return getProperties().getTemplate() == null ? "" : getProperties().getTemplate().name;
    }

    public Validator getValidator() {
        return getProperties().getTemplate().validator;
    }

    public void setValidator(Validator validator) {
        getProperties().getTemplate().validator = validator;
    }

    public String getValidatorId() {
        return getProperties().getTemplate().validatorId;
    }

    /**
     * Returns empty when there is no content or no template.
     */
    public String getInitial() {
        return !hasContent() || getProperties().getTemplate() == null ? "" : getProperties().getTemplate().initial;
    }

    public boolean validate(String message, Validator validator) {
        return true;
    }

    public boolean isSignatureTool() {
        return this instanceof SignatureCurveTool
                || this instanceof SignatureImageTool
                || this instanceof SignatureTextTool;
    }

    /**
     * Only the required flag is carried over, and only when both sides have templates.
     */
    public void copyTemplate(@NonNull PageItem sourceProperties) {
        if (isFillable() && getProperties().getTemplate() != null && sourceProperties.getTemplate() != null) {
            getProperties().template.required = sourceProperties.template.required;
        }
    }

    /**
     * This variant only checks that the source has content and that both property objects share a
     * class, and otherwise throws CommonUsesException with the logFromCopy text.
     */
    public void copyContent(@NonNull PageItem sourceProperties) throws CommonUsesException {
        PageItem thisProperties = getProperties();
        boolean isEquals = sourceProperties.getContent() != null && thisProperties != null
                && getProperties().getClass().equals(sourceProperties.getClass());

        if (!isEquals) {
            String log = logFromCopy(sourceProperties);
            throw new CommonUsesException(log);
        }
    }

    /**
     * Records only whether each PageItem is null, as true or false, not its contents.
     */
    public String logFromCopy(PageItem sourceProperties) {
        StringBuilder log = new StringBuilder();
        PageItem thisProperties = getProperties();
        log.append("host tool properties:\n");
        log.append(thisProperties == null);
        log.append("\n\nproperties, from which we copy:\n");
        log.append(sourceProperties == null);
        return log.toString();
    }

    public BaseTool deepCopy() {
        throw new IllegalStateException();
    }
}
