/*
 * Builds the current FeatureSet from "features" events and sets its scenariosValid flag from
 * "scenarios" events. The flag is true when the chosen required-fields dialog scenario has
 * enforceRequiredFields set to true. The two events can come in either order, so
 * pendingScenarioValid holds a scenario result until a FeatureSet exists, and each new FeatureSet
 * gets the held value again.
 */
package app.controller;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dratavo.editor.widget.widget.newtool.ActionEvent;
import com.dratavo.editor.widget.widget.newtool.ToolUtils;
import com.dratavo.protocol.Scenario;

import feature.FeatureSet;

public class ScenarioFeatureHandler {
    private Gson gson;
    private FeatureSet featureSet;
    private Boolean pendingScenarioValid = null;

    public ScenarioFeatureHandler(ScenarioListener listener) {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * Uses onDone[0] if it is a required dialog, otherwise the first entry that is. If none
     * qualifies it falls back to onDone[0], whose own params then decide the result.
     */
    private boolean resolveEnforcement(ToolUtils scenariosProperties) {
        Scenario dialogScenario = scenariosProperties.onDone[0];
        if (!isRequiredDialog(dialogScenario)) {
            for (Scenario s : scenariosProperties.onDone) {
                if (isRequiredDialog(s)) {
                    dialogScenario = s;
                    break;
                }
            }
        }

        return enforcesRequiredFields(dialogScenario);
    }

    /**
     * Returns false when the scenario or its params are missing or fail the isJsonObject() check.
     */
    private boolean enforcesRequiredFields(Scenario dialogScenario) {
        boolean retQualified = false;
        if (dialogScenario != null && dialogScenario.params != null && dialogScenario.params.isJsonObject()) {
            JsonObject params = dialogScenario.params.getAsJsonObject();
            // True only when the key exists and its value reads as true; a missing key gives
            // false.
            retQualified = params.has("enforceRequiredFields") && params.get("enforceRequiredFields").getAsBoolean();
        }
        return retQualified;
    }

    /**
     * A required dialog needs object params, the action "required.dialog.show" and a non-empty
     * senderName.
     */
    private boolean isRequiredDialog(Scenario scenario) {
        if (scenario != null && scenario.params != null && scenario.params.isJsonObject()) {
            JsonObject params = scenario.params.getAsJsonObject();
            return scenario.action.equals("required.dialog.show") &&
                    params.has("senderName") && !TextUtils.isEmpty(params.get("senderName").getAsString());
        }
        return false;
    }

    public FeatureSet getFeatures() {
        return featureSet;
    }

    public void handleProperties(ActionEvent action) {
        if ("features".equals(action.properties.type)) {
            featureSet = new FeatureSet(action);
            // A new FeatureSet replaces the previous one, so the held scenario result is
            // reapplied. pendingScenarioValid is written only while no FeatureSet exists and is
            // never cleared.
            if (pendingScenarioValid != null) {
                featureSet.scenariosValid = pendingScenarioValid;
            }
        }
        if ("scenarios".equals(action.properties.type)) {
            boolean scenariosValid = resolveEnforcement(action.properties);
            if (featureSet != null) {
                featureSet.scenariosValid = scenariosValid;
            } else {
                // Scenarios may arrive before features; keep the value until then
                pendingScenarioValid = scenariosValid;
            }
        }
    }

    /**
     * Has no methods; the constructor takes a listener but does not keep it.
     */
    public interface ScenarioListener {
    }
}
