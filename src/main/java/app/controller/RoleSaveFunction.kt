package app.controller

import com.google.gson.Gson
import com.dratavo.editor.widget.widget.newtool.ActionEvent
import com.dratavo.editor.widget.widget.newtool.ToolUtils.ToolMapping
import app.editor.project.OperationEntity
import io.reactivex.Completable
import app.project.StorageFacade

// Writes the repository's current roles into the stored roles operation and persists the list.
internal class RoleSaveFunction(
    private val gson: Gson,
    private val repository: RoleRepository,
    private val storage: StorageFacade
) : Function1<MutableList<OperationEntity>, Completable?> {

    override fun invoke(storedOperations: MutableList<OperationEntity>): Completable? {
        // Without a stored roles operation nothing is written and the result is null.
        val rolesOperation = storedOperations.find { entity ->
            entity.hasRolesGroup()
        } ?: return null

        val properties = gson.fromJson(
            rolesOperation.toolOperation,
            ActionEvent::class.java
        )
        // The stored mapping is replaced wholesale in repository order; isSelected is not
        // persisted.
        properties.properties.mapping = repository.roles.map { role ->
            ToolMapping().apply {
                this.roleId = role.roleId
                this.color = role.color
                this.name = role.name
                this.fields = role.fields
            }
        }.toTypedArray()

        // The first equal entity is replaced; createdAt and updatedAt are carried over and only
        // version, the time of the unsynced change, is refreshed.
        storedOperations[storedOperations.indexOf(rolesOperation)] = OperationEntity(
            userId = rolesOperation.userId,
            projectId = rolesOperation.projectId,
            toolOperation = gson.toJson(properties),
            createdAt = rolesOperation.createdAt,
            updatedAt = rolesOperation.updatedAt,
            version = System.currentTimeMillis()
        )

        return storage.addOperations(storedOperations)
    }
}
