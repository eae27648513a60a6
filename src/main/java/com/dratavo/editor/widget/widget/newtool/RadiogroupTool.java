/*
 * A radio button built as a checkmark tool whose template carries its value. The other tools of
 * its group come from outside as a map through setRadioGroupItems. getCondition, isFilled,
 * clearTool and getCompanions all read that map, and getCondition and getCompanions need it to be
 * set first.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.ElementId;
import app.model.PageItem;

public class RadiogroupTool extends CheckmarkTool {
    public static final String TYPE = "radio";

    public RadiogroupTool(CheckmarkToolProperties properties) {
        super(properties);
        properties.type = TYPE;
    }

    /**
     * Radios get subtype v and a RadioToolTemplate, which getRadioValue later casts back.
     */
    public static RadiogroupTool buildRadio(RadioToolTemplate template, int pageId) {
        CheckmarkToolProperties properties = new CheckmarkToolProperties();
        properties.element = new ElementId(0);
        properties.type = TYPE;
        properties.pageId = pageId;
        properties.subType = "v";
        properties.template = template;
        RadiogroupTool radiogroupTool = new RadiogroupTool(properties);
        radiogroupTool.id = new ElementId(properties.element);
        return radiogroupTool;
    }

    @Override
    public void copyContent(@NonNull PageItem elem) {
    }

    @Override
    public BaseTool deepCopy() {
        // A JSON round trip gives an independent copy whose ids reuse this tool's client id.
        CheckmarkToolProperties data = gson.fromJson(gson.toJson(getProperties()), CheckmarkToolProperties.class);
        BaseTool copy = new RadiogroupTool(data);
        data.element = new ElementId(this.id.clientId);
        copy.id = new ElementId(this.id.clientId);
        return copy;
    }

    public String getRadioValue() {
        return ((RadioToolTemplate) getProperties().template).radioValue;
    }

    /**
     * Maps a key to a tool of the group; each value is cast to a radio or checkmark tool when it
     * is read.
     */
    private Map<String, BaseTool> radioGroupItems;

    /**
     * Otherwise, a value equal to this radio's own is met when this radio is checked, and a key
     * present in the map follows the checked state of the tool stored under it.
     */
    @Override
    public boolean getCondition(String radiogroup) {
        // An unknown value is satisfied when any radio of the group is checked
        return radioGroupItems.get(radiogroup) == null && !getRadioValue().equals(radiogroup) ? radioGroupItems.entrySet().stream().anyMatch(entry -> ((RadiogroupTool) entry.getValue()).isChecked()) | isChecked() :
                radioGroupItems.get(radiogroup) == null ? isChecked() :
                        ((RadiogroupTool) radioGroupItems.get(radiogroup)).isChecked();
    }

    @Override
    public boolean isFilled() {
        // Filled when this radio is checked or, for a named group, when any member is checked;
        // with an empty group name only this radio counts.
        boolean conditional = isChecked();
        if (conditional) {
            return true;
        }
        if (!TextUtils.isEmpty(getRadiogroup())) {
            conditional = getRadioGroupItems().entrySet().stream().anyMatch(entry -> ((CheckmarkTool) entry.getValue()).isChecked());
        }
        return conditional;
    }

    @Override
    public void clearTool() {
        // Each member is flagged as filled, given default content if it has none, and unchecked;
        // this radio is unchecked last, even when there is no map.
        if (radioGroupItems != null) {
            for (Map.Entry<String, BaseTool> entry : radioGroupItems.entrySet()) {
                BaseTool radiogroupTool = entry.getValue();
                radiogroupTool.isFilled = true;
                if (!radiogroupTool.hasContent()) {
                    ((CheckmarkTool) radiogroupTool).createDefaultContent();
                }
                if (((CheckmarkTool) radiogroupTool).isChecked()) {
                    ((CheckmarkTool) radiogroupTool).setChecked(false);
                }
            }
        }
        if (isChecked()) {
            setChecked(false);
        }
    }

    @Override
    public List<BaseTool> getCompanions() {
        // Returns a new list of the map's values, so callers can change the list without touching
        // the map.
        List<BaseTool> radioTools = new ArrayList<>();
        for (Map.Entry<String, BaseTool> entry : radioGroupItems.entrySet()) {
            radioTools.add(entry.getValue());
        }
        return radioTools;
    }

    public Map<String, BaseTool> getRadioGroupItems() {
        return radioGroupItems;
    }

    public void setRadioGroupItems(Map<String, BaseTool> radioGroupItems) {
        this.radioGroupItems = radioGroupItems;
    }

}
