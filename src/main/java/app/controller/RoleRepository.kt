/*
 * Keeps an in-memory list of roles, each a colour, a name and a list of tool template names,
 * loaded from a "roles" group event and then edited by assigning, adding, removing and selecting.
 * buildRolesOperation copies an event's mapping into a new Operation and records the project id
 * that saveRoles later uses. saveRoles loads the stored elements for that user and project on the
 * database scheduler and passes them to RoleSaveFunction, which writes the current roles back.
 */
package app.controller

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.EditorToolsHolder as EditorSession
import com.dratavo.editor.widget.widget.newtool.ActionEvent
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.ToolUtils as ToolProperties
import app.common.CustomSchedulers as SchedulerProvider
import app.model.ElementId
import app.model.RearrangeConfig
import app.model.RearrangeConfig.FieldMapping

class RoleRepository {
    data class Role(
        val roleId: String,
        val color: String,
        val name: String,
        val fields: List<String>,
        val isSelected: Boolean = false,
    )

    companion object Factory {
        private val palette = arrayOf(
            "#ba7ba1", "#5ec08c", "#fada5d", "#7791ad", "#e67373",
            "#938fc5", "#58545b", "#49a5f1", "#ec6189", "#cb904c"
        )
    }

    var roles: MutableList<Role> = mutableListOf()
        private set

    private var projectId = ""

    // The first role of a "roles" operation starts out selected.
    private fun mapRoles(properties: ToolProperties?): List<Role> = if (properties?.group == "roles") {
        properties.mapping.mapIndexed { index, mapping ->
            Role(
                mapping.roleId,
                mapping.color,
                mapping.name,
                mapping.fields,
                index == 0
            )
        }
    } else {
        emptyList()
    }

    fun assignTools(tools: List<BaseTool>, role: Role) {
        // Nothing changes if no stored role has this id. Otherwise the stored entry is replaced by
        // a copy of the argument, not of the stored role, so the argument's name, colour and
        // isSelected win.
        val idx = roles.indexOfFirst { it.roleId == role.roleId }
        if (idx != -1) {
            val updatedTools = tools.map { tool -> tool.properties.template.name }
            roles[idx] = role.copy(fields = updatedTools)
        }
    }

    fun addToolToRole(tool: BaseTool, role: Role?) {
        // A null role, or an id that matches nothing, leaves the list unchanged. The name is
        // appended even if already present, so a tool can appear twice in one role.
        val targetRole = roles.firstOrNull { it.roleId == role?.roleId }
        val idx = roles.indexOfFirst { it.roleId == role?.roleId }
        if (idx != -1 && targetRole != null) {
            val updatedTools = targetRole.fields.toMutableList()
            updatedTools.add(tool.properties.template.name)
            roles[idx] = targetRole.copy(fields = updatedTools)
        }
    }

    fun findRoleByTemplate(templateName: String): Role? {
        // Returns the first role in list order, even if several roles contain the name.
        return roles.firstOrNull { role -> role.fields.contains(templateName) }
    }

    fun buildRolesOperation(
        rolesOperation: ActionEvent,
        userId: String,
        projectId: String
    ): Operation = Operation().apply {
        this.userId = userId
        // Records the project for later saveRoles calls, which use whichever id was set last.
        this@RoleRepository.projectId = projectId
        this.projectId = projectId
        id = ElementId(0L).apply {
            localId = 9994L
        }
        properties = RearrangeConfig().apply {
            group = "roles"
            type = rolesOperation.properties.type
            subType = rolesOperation.properties.subType
            mapping = rolesOperation.properties.mapping.map { mapping ->
                FieldMapping().apply {
                    roleId = mapping.roleId
                    name = mapping.name
                    color = mapping.color
                    fields = mapping.fields
                }
            }
        }
    }

    fun getSelectedRole(): Role? {
        return roles.firstOrNull { it.isSelected }
    }

    // Picks the first palette colour not used by any role; wraps around once all are taken.
    fun nextColor(): String {
        val taken = roles.map { it.color }
        // With 12 roles covering all ten colours, 12 % 10 = 2 picks palette[2].
        return palette.firstOrNull { it !in taken } ?: palette[roles.size % palette.size]
    }

    fun loadFromOperation(operation: ActionEvent) {
        // Clearing first means an event outside the "roles" group leaves the repository empty.
        roles.clear()
        roles.addAll(mapRoles(operation.properties))
    }

    fun removeToolFromRoles(tool: BaseTool) {
        val toolName = tool.properties.template?.name
        roles.forEachIndexed { index, role ->
            if (role.fields.contains(toolName)) {
                val updatedFields = role.fields.toMutableList()
                // Removes only the first occurrence within each role, but does so in every role
                // that holds the name.
                updatedFields.remove(toolName)
                roles[index] = role.copy(fields = updatedFields)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun saveRoles(context: Context, userId: String) {
        // With no roles nothing is written, so the stored mapping is never emptied by this call.
        if (roles.isEmpty()) return
        val gson = Gson()
        val storage = EditorSession.getCache(context.applicationContext)
        // The write runs asynchronously, and this method returns before it completes.
        storage.loadElements(userId, projectId)
            .flatMapCompletable(RoleSaveFunction(gson, this@RoleRepository, storage))
            .subscribeOn(SchedulerProvider.db)
            .subscribe()
    }

    fun selectRole(role: Role?) {
        // Assigns a new list, so a list read from roles earlier keeps the old flags. A null role
        // deselects every role.
        roles = roles.map { oldRole ->
            oldRole.copy(
                isSelected = oldRole.roleId == role?.roleId
            )
        }.toMutableList()
    }
}
