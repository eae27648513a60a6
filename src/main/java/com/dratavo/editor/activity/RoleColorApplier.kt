package com.dratavo.editor.activity

import com.dratavo.editor.widget.widget.newtool.BaseTool
import app.controller.RoleRepository

/** applies the role color to tools that are not assigned yet */
internal class RoleColorApplier(private val role: RoleRepository.Role) : (BaseTool) -> Unit {
    /**
     * Tools that already have an assignment keep their current background color, so only
     * unassigned ones get the role color.
     */
    override fun invoke(tool: BaseTool) {
        if (!tool.isToolAssigned()) {
            tool.properties.template.roleBackgroundColor = role.color
        }
    }
}
