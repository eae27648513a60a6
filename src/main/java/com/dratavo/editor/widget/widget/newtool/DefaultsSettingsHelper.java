/*
 * Persists and restores tool defaults in a private SharedPreferences file. A static map ties each
 * settings key to a tool class, a settings class and the name of a public static field on that
 * tool class; initDefaults walks the map and replaces each field with the stored JSON parsed into
 * the settings class, or with a new instance when nothing is stored. saveDefaults writes one
 * SavedContent back as JSON under its content key.
 */
package com.dratavo.editor.widget.widget.newtool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratavo.common_uses.DensityUtils;

import app.model.Savable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class DefaultsSettingsHelper {

    /**
     * Filled in the static initializer, which runs before any method here, so initDefaults always
     * sees every entry.
     */
    public static final Map<String, ThemeRes> settingsContainerMap = new HashMap<>();

    public static void saveDefaults(Context context, Savable.SavedContent content) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(SETTINGS_DEFAULTS, Context.MODE_PRIVATE).edit();
        editor.putString(content.getContent(), content.getJson());
        // apply writes to disk asynchronously.
        editor.apply();
    }

    private static final String SETTINGS_DEFAULTS = "settingsDefaults";

    public static void initDefaults(Context context) {
        final SharedPreferences sp = context.getSharedPreferences(SETTINGS_DEFAULTS, Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        Gson gson = new Gson();
        for (Map.Entry<String, ThemeRes> entry : settingsContainerMap.entrySet()) {
            String name = entry.getKey();
            // A missing key gives null, which takes the same path as an empty string.
            String json = sp.getString(name, null);
            ThemeRes typePair = entry.getValue();
            String containerName = typePair.getName();
            Class settingsContainerClass = typePair.getSecond();
            Class containerClass = typePair.getFirst();
            try {
                // getField finds only public fields, and set with a null target needs a static
                // one; a misnamed field throws NoSuchFieldException, which is logged and that
                // entry skipped.
                Field field = containerClass.getField(containerName);
                field.setAccessible(true);

                if (!TextUtils.isEmpty(json)) {

                    field.set(null, (Savable) gson.fromJson(json, settingsContainerClass));
                } else {
                    // newInstance needs an accessible no-argument constructor on the settings
                    // class.
                    field.set(null, settingsContainerClass.newInstance());
                }
            } catch (NoSuchFieldException | IllegalAccessException | InstantiationException e) {
                DensityUtils.logException(e);
            }
        }
    }

    static {
        // Each key must equal the one used when that default is saved, e.g.
        // CheckmarkToolSetting.SETTINGS_ID_X.
        settingsContainerMap.put("tools.text.*", new ThemeRes(TextTool.class, TextToolSetting.class, "defaultContent"));
        settingsContainerMap.put(CheckmarkToolSetting.SETTINGS_ID_X, new ThemeRes(CheckmarkTool.class, CheckmarkToolSetting.class, "defaultContentX"));
        settingsContainerMap.put(CheckmarkToolSetting.SETTINGS_ID_O, new ThemeRes(CheckmarkTool.class, CheckmarkToolSetting.class, "defaultContentO"));
        settingsContainerMap.put(CheckmarkToolSetting.SETTINGS_ID_V, new ThemeRes(CheckmarkTool.class, CheckmarkToolSetting.class, "defaultContentV"));
        settingsContainerMap.put("tools.curve.signature", new ThemeRes(SignatureCurveTool.class, SignatureCurveToolSetting.class, "defaultContent"));
        settingsContainerMap.put("tools.erase.none", new ThemeRes(HighlightTool.class, HighlightToolSetting.class, "defaultEraseContent"));
        settingsContainerMap.put("tools.highlight.none", new ThemeRes(HighlightTool.class, HighlightToolSetting.class, "defaultHighlightContent"));
        settingsContainerMap.put("tools.blackout.none", new ThemeRes(HighlightTool.class, HighlightToolSetting.class, "defaultBlackoutContent"));
        settingsContainerMap.put("tools.pen.none", new ThemeRes(HighlightTool.class, PenToolSetting.class, "defaultPenContent"));
        settingsContainerMap.put("tools.arrow.none", new ThemeRes(ArrowTool.class, ArrowToolSetting.class, "defaultContent"));
        settingsContainerMap.put("tools.line.none", new ThemeRes(LineTool.class, LineToolSetting.class, "defaultContent"));
        settingsContainerMap.put("tools.textbox.none", new ThemeRes(TextboxTool.class, TextboxToolSetting.class, "textBoxDefaultContent"));
        settingsContainerMap.put("tools.sticky.none", new ThemeRes(StickyTool.class, StickyToolSetting.class, "stickyToolsDefaultContent"));
    }
}
