/*
 * Adapts the tool and validator controllers to the ToolRepository and
 * TemplateBinder.BinderListener interfaces, mostly by forwarding each call to one of them. Calls
 * that change the tool set first relink tools through toolsController and then resync the affected
 * tool in validatorController, so both controllers are updated by one call.
 */
package app.controller

import android.content.Context
import app.model.FormField
import app.controller.ToolTypeRegistry as ToolKeys
import app.model.Validator
import binding.TemplateBinder
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.ToolUtils.PageInfo
import sublayer.SublayerView
import java.util.ArrayList
import java.util.Locale

class EditorApiImpl(
    private val toolsController: ToolsController,
    private val validatorController: ValidatorController
) : ToolRepository, TemplateBinder.BinderListener {

    override fun getFillableTools(): List<BaseTool> {
        return toolsController.getFillableTools()
    }

    override fun getFieldList(): List<Validator> {
        return validatorController.formulaValidators()
    }

    override fun getToolGroups(): Array<PageInfo> {
        return toolsController.pages
    }

    override fun getTools(): List<BaseTool> {
        return toolsController.getAllTools()
    }

    /**
     * The tool is inserted first, then all tools are relinked, and only after that is the
     * validator state synced for the new tool.
     */
    override fun addToolAt(tool: BaseTool, i: Int) {
        toolsController.addToolAt(tool, i)
        toolsController.linkTools()
        validatorController.syncTool(tool)
    }

    override fun getToolsByName(): Map<String, BaseTool> {
        return toolsController.formulaTools
    }

    /**
     * Relinks the tools and, for a non-null tool, resyncs its validator state; a null tool only
     * triggers the relink.
     */
    override fun removeTool(tool: BaseTool?) {
        toolsController.linkTools()
        tool?.let { validatorController.syncTool(it) }
    }

    override fun getPageRules(): Map<Int, List<SublayerView>> {
        return toolsController.sublayerAssignments
    }

    override fun findField(validatorId: String): Validator {
        return validatorController.validatorById(validatorId)
    }

    override fun isToolValueValid(tool: BaseTool?, name: String?): Boolean {
        return toolsController.isNameAvailable(tool, name)
    }

    /**
     * Returns a deep copy whose template gets a unique name built from the tool's registry key and
     * an order one past the current fillable count, so 4 fillable tools give order 5.0; a null
     * tool throws.
     */
    override fun replaceTool(tool: BaseTool?): BaseTool {
        val copied = tool!!.deepCopy()
        val copiedProperties = copied.properties
        val template = copiedProperties.template
        val type = ToolKeys.getToolKey(tool)
        val name = getTemplateToolName(type)
        template.name = name
        template.order = (toolsController.getFillableTools().size + 1).toFloat()
        return copied
    }

    override fun getToolsByPage(): Map<Int, List<BaseTool>> {
        return toolsController.toolsByPage
    }

    override fun validateFormulaVariable(name: String): Boolean {
        return toolsController.hasNumberNamed(name)
    }

    override fun getTemplateToolName(templateId: String): String {
        return toolsController.generateUniqueName(templateId)
    }

    /**
     * Copies the template into a new field and binds it with this object as the binder listener
     * before returning it.
     */
    override fun createFieldWidget(templateId: String, context: Context): FormField {
        val tool = toolsController.copyTemplate(templateId)
        TemplateBinder.bind(templateId, tool, this@EditorApiImpl, context)
        return tool
    }

    /**
     * Each category is lowercased with the default locale before the substring check, while name
     * is used as given; a null name throws.
     */
    override fun findFieldsByName(name: String?): List<Validator> {
        val copyLowerCase = ArrayList<Validator>()
        for (model in validatorController.validators) {
            if (model.category.lowercase(Locale.getDefault()).contains(name!!)) {
                copyLowerCase.add(model)
            }
        }
        return copyLowerCase
    }
}
