/*
 * Date text field, either a free-standing element or a fillable template field. The coordinate
 * build fills content from the shared text defaults, writes the current date, builds the view, and
 * then shifts x so the single line fits the page width. Template fields get their text from the
 * template's initial timestamp and their format from the validator or template. Fillable fields
 * are read-only and are not normalised.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.data.entity.editor.TextToolContent;

import app.model.ElementId;
import resources2.IdResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TextDateTool extends TextTool {

    public TextDateTool(TextToolProperties properties) {
        super(properties);
        // Forces type "text" and subType "date" whatever the properties held.
        this.properties.type = "text";
        this.properties.subType = "date";
        if (this.properties.content == null) {
            createDefaultContent();
        }
        // Every constructor call resets id to 0; build and deepCopy replace it afterwards.
        id = new ElementId(0L);
    }

    public static TextDateTool build(TextToolTemplate template, int id) {
        TextToolProperties properties = TextTool.build(template, id, "date").properties;
        return new TextDateTool(properties);
    }

    public static TextDateTool build(float x, float y, int pageId, Context context, int pageWidth) {
        TextToolProperties properties = new TextToolProperties();
        properties.element = new ElementId(0L);
        properties.type = "text";
        properties.subType = "date";
        properties.pageId = pageId;
        properties.createNewContent();
        TextToolContent content = properties.getContent();

        TextToolSetting settings = defaultContent;
        content.bold = settings.bold;
        content.fontColor = settings.fontColor;
        content.fontFamily = settings.fontFamily;
        content.fontSize = settings.fontSize;
        content.italic = settings.italic;
        content.underline = settings.underline;
        content.x = x;
        content.y = y;

        TextDateTool tool = new TextDateTool(properties);
        // Set after construction because getDate is an instance method.
        content.text = tool.getDate();
        tool.id = new ElementId(properties.element);

        // The view must exist before getWidthOfSingleLineText can measure the text.
        tool.getView(context);
        content.x = getNewX(pageWidth, tool.getWidthOfSingleLineText(), tool.getFontSize(), content.x);

        return tool;
    }

    /**
     * Offset is 0.6 x fontSize, truncated. E.g. fontSize 20 gives 12; with width 100, x 500 and
     * pageWidth 600, 612 > 600, so x becomes 488. A fitting value is returned unchanged.
     */
    public static float getNewX(float pageWidth, int width, float fontSize, float x) {
        int offset = (int) (fontSize * 0.3f * 2.0f);
        float effectiveWidth = width + x + offset;
        if (effectiveWidth > pageWidth) {
            x = pageWidth - width - offset;
        }
        return x;
    }

    @Override
    public EditTextView getView(Context context) {
        EditTextView view = super.getView(context);
        // Editable by default; fillable fields are locked and lose key input.
        view.setEditable(true);
        if (isFillable()) {
            view.setEditable(false);
            view.setKeyListener(null);
        }
        return view;
    }

    @Override
    public int getToolViewResourceId() {
        return IdResources.dateTool;
    }

    @Override
    public boolean isViewNeedToBeConfiguredOnStart() {
        // Only fillable fields need their view configured at start.
        return isFillable();
    }

    @Override
    protected String getDefaultText() {
        // No template or an empty initial value gives empty text.
        if (properties.template == null || TextUtils.isEmpty(((TextToolTemplate) properties.template).initial)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        long time;

        // ten digits means the value is in seconds, otherwise milliseconds
        if (((TextToolTemplate) properties.template).initial.length() == 10) {
            time = Long.parseLong(((TextToolTemplate) properties.template).initial) * 1000;
        } else {
            time = Long.parseLong(((TextToolTemplate) properties.template).initial);
        }

        return simpleDateFormat.format(new Date(time));
    }

    @Override
    public BaseTool deepCopy() {
        // Deep copy by a JSON round trip; element and id are set after the constructor, because it
        // resets id to 0.
        TextToolProperties properties = BaseTool.gson.fromJson(BaseTool.gson.toJson(getProperties()),
                TextToolProperties.class);
        TextDateTool tool = new TextDateTool(properties);
        properties.element = new ElementId(id.clientId);
        tool.id = new ElementId(id.clientId);
        return tool;
    }

    public String getFormat() {
        // Precedence: the validator's momentFormat when a validator id exists and the validator is
        // non-null, then the template format, then empty.
        if(getProperties().getTemplate() == null){
            return "";
        }

        if(hasValidatorId() && ((TextToolTemplate) getProperties().getTemplate()).validator != null){
            return ((TextToolTemplate) getProperties().getTemplate()).validator.momentFormat;
        }
        if(((TextToolTemplate) getProperties().getTemplate()).format != null){
            return ((TextToolTemplate) getProperties().getTemplate()).format;
        }

        return "";
    }

    @NonNull
    @Override
    public String getValidatorCategory() {
        return "date";
    }

    @Override
    public DateFormat getDateFormater() {
        return getDateFormater(getFormat());
    }

    @Override
    public void normalize(int pageWidth, int pageHeight) {
        // Fillable fields keep their position and size; others are normalised by TextTool.
        if (isFillable()) {
            return;
        }
        super.normalize(pageWidth, pageHeight);
    }
}
