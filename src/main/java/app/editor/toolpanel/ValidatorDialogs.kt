/*
 * Builds the tool dialog and its pickers for result codes 84, 85 and 90, and routes each picker's
 * chosen index back to the open FillableToolDialog. That dialog is located through the fragment
 * manager by its class-name tag, so results are dropped when it is not shown. The validator result
 * is an index into a list that notifyValidatorSelected rebuilds, so both builders must produce the
 * same list in the same order. createTouchDialog records the focused tool, and the code 90 result
 * uses it when the overlay has no current tool.
 */
package app.editor.toolpanel

import android.content.Context
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.editor.choice.SelectableItemAdapter
import app.editor.toolsettings.BaseToolState
import app.editor.toolsettings.FormulaTool
import app.editor.toolsettings.TextDateState
import app.editor.toolsettings.TextDropdownState
import app.editor.toolsettings.TextToolModel
import app.editor.toolsettings.ToolMapper
import app.model.Validator
import com.dratavo.editor.EditorToolsHolder
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.activity.EditorView
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.widget.newtool.BaseTool
import java.lang.ref.WeakReference
import pagination.PagesLoader as ProjectProvider
import res.StringRes

/**
 * The editor's tool-settings dialogs: the tool dialog, its pickers (validator, default item,
 * field assignment), the tutorial message, and the handling of a picker's result.
 */
object ValidatorDialogs {

    /**
     * Held weakly so this object does not keep the tool alive; written by createTouchDialog and
     * read only by the code 90 branch of handleOverlayAction.
     */
    private var lastFocusedTool: WeakReference<BaseTool>? = null

    fun createTouchDialog(
        documentActivityHost: EditorView,
        focusedTool: BaseTool,
        event: MotionEvent?
    ): DialogFragment {
        // The tool is recorded after the dialog is built, so a failure in ToolMapper.create leaves
        // the previous value in place.
        return FillableToolDialog.newInstance(ToolMapper.create(documentActivityHost, focusedTool), event).apply {
            lastFocusedTool = WeakReference(focusedTool)
        }
    }

    // Request codes: 84 validator selection, 85 item selection, 90 field assignment
    fun createValidatorFragment(
        context: Context,
        pagesComponentController: PagesComponentController,
        projectProvider: ProjectProvider,
        position: Int,
        settings: BaseToolState
    ): Fragment? {
        // Returns null when the overlay has no current tool, so no picker is opened.
        return if (position == 84) {
            val currentTool = pagesComponentController.currentOverlayView?.currentTool
                ?: return null
            val formula = settings is FormulaTool
            val title = context.getString(
                if (formula) StringRes.formula_validation_title else StringRes.dialog_validation_title
            )
            // The picker's result is an index into this list, so it must match the list rebuilt in
            // notifyValidatorSelected for the same tool.
            val validators = if (formula) {
                projectProvider.getDocument().formulaValidators
            } else {
                projectProvider.getDocument().getValidatorsByCategory(currentTool.validatorCategory)
            }
            val mapper: Function1<Validator, SelectableItemAdapter.SelectableItem> = if (formula) {
                { validator: Validator ->
                    SelectableItemAdapter.SelectableItem(validator.label)
                }
            } else {
                { validator: Validator ->
                    val name: String?
                    val description: String
                    // Splits the name at the first "(". For "Length (max 10)", description is
                    // "Length " with its trailing space, and name is "max 10". The last character
                    // is dropped whatever it is.
                    if (validator.name.contains("(")) {
                        description = validator.name.substring(0, validator.name.indexOf("("))
                        name = validator.name.substring(description.length + 1, validator.name.length - 1)
                    } else {
                        description = validator.name
                        name = validator.label
                    }
                    SelectableItemAdapter.SelectableItem(description, name)
                }
            }
            // Settings must be a TextToolModel here, or the cast throws.
            val selectedId = (settings as TextToolModel).validatorId
            // True only when settings is neither a formula tool nor a TextDateState; it is passed
            // on to PropertySelectionDialog.newInstance.
            val differ = !formula && settings !is TextDateState
            createSelectionFragment(
                title,
                validators,
                selectedId,
                position,
                differ,
                mapper
            )
        } else if (position == 85
            && settings is TextDropdownState
        ) {
            // A dropdown state must have non-null items here, or this throws.
            createItemPickerFragment(
                context,
                settings.initial,
                settings.items!!,
                position
            )
        } else if (position == 90) {
            // The role is preselected by matching settings.roleName against each role's name.
            createAssignFieldFragment(
                context,
                settings.roleName,
                EditorToolsHolder.rolesController.roles.map { it.name to it.color },
                position
            )
        } else {
            // Reached for any other code, and for code 85 when settings is not a dropdown state.
            null
        }
    }

    private fun createItemPickerFragment(
        context: Context,
        initialValue: String?,
        roles: List<String>,
        position: Int
    ): Fragment {
        // Finds the first item equal to the initial value. It stays -1 when there is no match or
        // the initial value is null.
        var selectedIndex = -1
        for (i in roles.indices) {
            val role = roles[i]
            if (initialValue == role) {
                selectedIndex = i
                break
            }
        }
        return PropertySelectionDialog.newInstance(
            position,
            context.getString(StringRes.default_item_field_title),
            roles,
            selectedIndex,
            { item: String -> SelectableItemAdapter.SelectableItem(item) }
        )
    }

    /**
     * previousColor is compared with each pair's first element, which is the role name in the list
     * built for code 90.
     */
    private fun createAssignFieldFragment(
        context: Context,
        previousColor: String,
        roles: List<Pair<String, String>>,
        position: Int
    ): Fragment {
        var selectedIndex = -1
        for (i in roles.indices) {
            val role = roles[i]
            if (role.first == previousColor) {
                selectedIndex = i
                break
            }
        }
        // Each row shows the role name and passes the color as a third value; noneItemAdded is
        // false and a trailing true is also passed.
        return PropertySelectionDialog.newInstance(
            position,
            context.getString(StringRes.dialog_field_assign_title),
            roles,
            selectedIndex,
            { item: Pair<String, String> -> SelectableItemAdapter.SelectableItem(item.first, null, item.second) },
            noneItemAdded = false,
            true
        )
    }

    private fun createSelectionFragment(
        title: String,
        validators: List<Validator>,
        validatorId: String?,
        position: Int,
        differ: Boolean,
        mapper: Function1<Validator, SelectableItemAdapter.SelectableItem>
    ): Fragment {
        // Matches by validator id. It stays -1 when validatorId is null or no validator has that
        // id.
        var selectedValidator = -1
        for (i in validators.indices) {
            val validator = validators[i]
            if (validatorId == validator.id) {
                selectedValidator = i
                break
            }
        }
        return PropertySelectionDialog.newInstance(
            position,
            title,
            validators,
            selectedValidator,
            mapper,
            differ
        )
    }

    /**
     * Wraps the message in a PropertyTutorialDialog.
     */
    fun createMessageDialog(message: String): DialogFragment {
        return PropertyTutorialDialog.newInstance(message)
    }

    private fun notifyAssignResult(
        supportFragmentManager: FragmentManager,
        selectedField: Int,
        currentTool: BaseTool
    ) {
        // Reports the chosen index under code 85, but only if the tool dialog is currently in the
        // fragment manager.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(
            FillableToolDialog::class.java.name
        )
        if (fragment != null) {
            (fragment as FillableToolDialog?)?.setValue(
                85,
                selectedField
            )
        }
    }

    /**
     * value is the index picked in the dialog that createValidatorFragment opened for the same
     * position code. At most one branch runs for a given position.
     */
    fun handleOverlayAction(
        pagesComponentController: PagesComponentController,
        supportFragmentManager: FragmentManager,
        projectProvider: ProjectProvider,
        position: Int,
        value: Int,
        context: Context,
        userId: String
    ) {
        if (position == 84) {
            val currentTool = pagesComponentController.currentOverlayView
                ?.currentTool
            currentTool?.let {
                notifyValidatorSelected(
                    supportFragmentManager,
                    value,
                    projectProvider,
                    it
                )
            }
        }

        if (position == 85) {
            val currentTool = pagesComponentController.currentOverlayView?.currentTool
            currentTool?.let { notifyAssignResult(supportFragmentManager, value, it) }
        }

        // Falls back to the tool recorded by createTouchDialog when the overlay has no current
        // tool, if that tool has not yet been collected.
        if (position == 90) {

            val currentTool = pagesComponentController.currentOverlayView?.currentTool
                ?: lastFocusedTool?.get()
            if (currentTool != null) {
                applyDesignToS2S(supportFragmentManager, value, currentTool, context, userId)
            }

        }
    }

    private fun applyDesignToS2S(
        supportFragmentManager: FragmentManager,
        selectedField: Int,
        currentTool: BaseTool,
        context: Context,
        userId: String
    ) {
        val rolesController = EditorToolsHolder.rolesController
        // -1 means no role was chosen, so the roles are left untouched. Any other index must be
        // within the roles list, or get throws.
        if (selectedField == -1) {
            return
        }
        val role = rolesController.roles.get(selectedField)

        // The tool is removed from roles before being added to the chosen one. The roles are then
        // saved for userId before the screen is updated.
        rolesController.removeToolFromRoles(currentTool)
        rolesController.addToolToRole(currentTool, role)

        rolesController.saveRoles(context, userId)

        // Runs only when the context is an EditorActivityV2.
        val s2sDesign = context as? EditorActivityV2
        s2sDesign?.updateToS2SDesign()

        val fragment = supportFragmentManager.findFragmentByTag(
            FillableToolDialog::class.java.name
        )
        // Hands the dialog a name-color pair, the same shape as the items in the code 90 picker.
        if (fragment != null) {
            (fragment as FillableToolDialog).setValue(
                90,
                role.name to role.color
            )
        }
    }

    private fun notifyValidatorSelected(
        fragmentManager: FragmentManager,
        validatorIndex: Int,
        projectProvider: ProjectProvider,
        currentTool: BaseTool
    ) {
        val fragment: Fragment? = fragmentManager.findFragmentByTag(
            FillableToolDialog::class.java.name
        )
        if (fragment != null) {
            // Chooses between formula and category validators exactly as createValidatorFragment
            // does, so the index maps to the same entry.
            val formula = currentTool.isFormula
            val validators = if (formula) {
                projectProvider.getDocument().formulaValidators
            } else {
                projectProvider.getDocument().getValidatorsByCategory(currentTool.validatorCategory)
            }
            (fragment as FillableToolDialog?)?.setValue(
                84,
                if ((validatorIndex >= 0)) validators[validatorIndex] else null
            )
        }
    }
}
