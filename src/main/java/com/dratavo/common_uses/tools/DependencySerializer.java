/*
 * Converts between JSON and a tree of Condition objects. When reading, an object with an
 * "operator" key becomes a GroupCondition whose clauses are read recursively, and any other object
 * goes back to Gson as a ValueCondition. The "negated" flag folds into the operator, so a negated
 * "or" becomes NOT_OR and any other negated operator becomes NOT_AND. When writing, a separate
 * expose-only Gson builds the JSON; the NOT_ operators are then written as plain "or" or "and",
 * and "true"/"false" strings become JSON booleans, at the top level and in every nested clause.
 */
package com.dratavo.common_uses.tools;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.model.Condition;
import app.model.GroupCondition;
import app.model.LogicOperator;
import app.model.ValueCondition;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DependencySerializer implements JsonDeserializer<Condition>, JsonSerializer<Condition> {

    @Override
    public Condition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        if (!json.isJsonObject()) {
            throw new IllegalArgumentException("Dependency object parse Error: json element is not an object");
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // Objects without an operator are leaves, and context.deserialize reads them as
        // ValueCondition.
        if (!jsonObject.has("operator")) {
            return context.deserialize(jsonObject, ValueCondition.class);
        }

        GroupCondition groupCondition = new GroupCondition();

        JsonElement jsonOperator = jsonObject.get("operator");
        // A group object must carry "negated"; its value is stored on the group and also selects
        // the operator constant below.
        boolean isNegated = jsonObject.get("negated").getAsBoolean();
        groupCondition.negated = isNegated;

        String operator = jsonOperator.getAsString();
        // {"operator":"or","negated":true} and {"operator":"NOT_OR","negated":true} both give
        // NOT_OR, while {"operator":"xor","negated":false} falls through to and.
        if (isNegated) {
            if (operator.equals("or") || operator.equals(LogicOperator.NOT_OR.name())) {
                operator = LogicOperator.NOT_OR.name();
            } else {
                operator = LogicOperator.NOT_AND.name();
            }
        } else if (operator.equals("or")) {
            operator = LogicOperator.or.name();
        } else {
            operator = LogicOperator.and.name();
        }

        groupCondition.operator = LogicOperator.valueOf(operator);

        JsonElement jsonClauses = jsonObject.get("clauses");
        List<Condition> clauses = new ArrayList<>();
        if (jsonClauses.isJsonArray()) {
            JsonArray clausesArray = jsonClauses.getAsJsonArray();

            for (int i = 0; i < clausesArray.size(); i++) {
                JsonElement conditionElement = clausesArray.get(i);
                if (conditionElement.isJsonObject()) {
                    // Each clause recurses with the same type and context. A non-object entry, or
                    // a "clauses" value that is not an array, aborts the whole parse with
                    // IllegalArgumentException.
                    Condition condition = deserialize(conditionElement.getAsJsonObject(), typeOfT, context);
                    clauses.add(condition);
                } else {
                    throw new IllegalArgumentException("Dependency object parse Error: array json element is not an object");
                }
            }
        } else {
            throw new IllegalArgumentException("Dependency object parse Error: inner Json element is not an array");
        }

        groupCondition.clauses = clauses;

        return groupCondition;
    }

    /**
     * Rebuilds "clauses" as a new array after applying value, operator and clause normalization to
     * each entry, which recurses through every nesting level; "clauses" must be an array of
     * objects.
     */
    private void normalizeClauses(JsonObject jsonObject) {
        if (jsonObject.has("clauses")) {
            JsonElement jsonClauses = jsonObject.get("clauses");
            JsonArray clausesArray = jsonClauses.getAsJsonArray();
            JsonArray normalizedClausesArray = new JsonArray(clausesArray.size());

            for (int index = 0; index < clausesArray.size(); index++) {
                JsonObject clause = clausesArray.get(index).getAsJsonObject();

                normalizeValue(clause);
                normalizeOperator(clause);
                normalizeClauses(clause);

                normalizedClausesArray.add(clause);
            }

            jsonObject.remove("clauses");
            jsonObject.add("clauses", normalizedClausesArray);
        }
    }

    private void normalizeOperator(JsonObject jsonObject) {
        if (jsonObject.has("operator")) {
            JsonElement value = jsonObject.get("operator");
            String operator = value.getAsString();
            // Only the NOT_ forms are rewritten, so a later read recovers NOT_OR or NOT_AND only
            // when the object's "negated" field is true.
            if (operator.equals(LogicOperator.NOT_OR.name())) {
                jsonObject.remove("operator");
                jsonObject.addProperty("operator", "or");
                return;
            }

            if (operator.equals(LogicOperator.NOT_AND.name())) {
                jsonObject.remove("operator");
                jsonObject.addProperty("operator", "and");
            }
        }
    }

    private void normalizeValue(JsonObject jsonObject) {
        if (jsonObject.has("value")) {
            JsonElement valueElement = jsonObject.get("value");
            String value = valueElement.getAsString();
            // Only the exact strings "true" and "false" become JSON booleans; any other value,
            // including numbers, is left unchanged.
            if ("true".equals(value) || "false".equals(value)) {
                boolean result = Boolean.parseBoolean(value);
                jsonObject.remove("value");
                jsonObject.addProperty("value", result);
            }

        }
    }

    @Override
    public JsonElement serialize(Condition src, Type typeOfSrc, JsonSerializationContext context) {
        // A fresh Gson without this adapter writes the object, so this call does not loop back
        // into serialize; only @Expose fields are written, and null fields appear as JSON null.
        JsonElement serializedResult = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .create()
                .toJsonTree(src);

        JsonObject asJsonObject = serializedResult.getAsJsonObject();
        normalizeOperator(asJsonObject);
        normalizeValue(asJsonObject);
        normalizeClauses(asJsonObject);

        return asJsonObject;
    }
}
