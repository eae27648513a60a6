/*
 * Keeps one list of Validator objects that grows as JSON arrives: loadValidators, loadFormulas and
 * applyOperation all parse validators and merge them by id. Tools are linked separately, when
 * addTool or syncTool looks up the template's validatorId in the current list. A tool synced
 * before its validator loads therefore stays without one until it is synced again.
 */
package app.controller

import app.model.Validator
import com.dratavo.editor.widget.widget.newtool.ActionEvent
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/**
 * The project's field validators (format, currency, date and regex rules, and formulas): loaded
 * from the app's bundled lists and from "validators" operations, and handed to the tools whose
 * template names one by validatorId.
 */
class ValidatorController {

    private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    /**
     * Validators in the order they were loaded; a later one with the same id replaces the earlier.
     */
    var validators: List<Validator> = emptyList()

    /**
     * Takes the validators of a "validators" operation.
     */
    fun applyOperation(operation: ActionEvent) {
        operation.properties?.validators?.let { merge(parse(it)) }
    }

    /**
     * Takes the validators of a JSON text: an array of validators, or an object of them by id.
     */
    fun loadValidators(json: String) {
        merge(parse(JsonParser.parseString(json)))
    }

    /**
     * Takes the formulas of a JSON text (shaped as for [loadValidators]); each counts as a formula
     * unless it says otherwise.
     */
    fun loadFormulas(json: String) {
        // A formula whose formulaCalculation is false keeps false; only a missing value becomes
        // true.
        merge(parse(JsonParser.parseString(json)).onEach { it.formulaCalculation = it.formulaCalculation ?: true })
    }

    fun formulaValidators(): List<Validator> = validators.filter { it.formulaCalculation == true }

    /**
     * The validator with this id; throws when there is none.
     */
    fun validatorById(validatorId: String): Validator =
        validators.firstOrNull { it.id == validatorId }
            ?: throw NoSuchElementException("No validator $validatorId")

    /**
     * Gives a new tool (and its companions) the validator its template names.
     */
    fun addTool(tool: BaseTool) {
        syncTool(tool)
        tool.companions?.forEach { syncTool(it) }
    }

    /**
     * Sets the tool's validator anew from its template's validatorId; an unknown id leaves the
     * tool without one.
     */
    fun syncTool(tool: BaseTool) {
        val template = tool.properties?.template ?: return
        val validatorId = template.validatorId ?: return
        template.validator = validators.firstOrNull { it.id == validatorId }
    }

    private fun merge(loaded: List<Validator>) {
        // An empty parse leaves the list untouched, so it keeps the same list object.
        if (loaded.isEmpty()) return
        val byId = LinkedHashMap<String, Validator>()
        // Old entries go in first, then new ones with the same id overwrite the value but keep the
        // old position: merging [A, B] with [B', C] gives [A, B', C].
        validators.forEach { byId[it.id] = it }
        loaded.forEach { byId[it.id] = it }
        validators = byId.values.toList()
    }

    private fun parse(element: JsonElement): List<Validator> = when {
        // Array entries that are not objects are dropped, and JSON that is neither an array nor an
        // object gives no validators.
        element.isJsonArray -> element.asJsonArray.filter { it.isJsonObject }.map { gson.fromJson(it, Validator::class.java) }
        // In an object, the key fills in only an empty id; a non-empty id inside the value wins
        // over the key.
        element.isJsonObject -> element.asJsonObject.entrySet()
            .filter { it.value.isJsonObject }
            .map { (id, value) ->
                gson.fromJson(value, Validator::class.java).apply { if (this.id.isEmpty()) this.id = id }
            }
        else -> emptyList()
    }
}
