/*
 * Holds the editor session in one shared object. collectTools fills a set of controllers from an
 * array of operations, routing each operation by its group, and every ToolRepository call is
 * forwarded to a repository built over those controllers. reset replaces all controllers together,
 * rebuilds that repository, and registers the undo manager and this object with a new tool-change
 * dispatcher; this object's onToolChanged then records fillable edits. The database-backed cache
 * is created on first request and survives reset.
 */
package com.dratavo.editor

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dratavo.common_uses.Auth
import com.dratavo.common_uses.logError
import com.dratavo.database.UsersDatabase
import com.dratavo.editor.widget.widget.newtool.ActionEvent
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.ToolUtils as PageModel
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate
import com.dratavo.editor.widget.widget.newtool.ToolConfig
import app.controller.AssistantToolsLoader
import app.controller.DocumentState
import app.controller.EditorApiImpl
import app.controller.PagesController
import app.controller.RoleRepository
import app.controller.ScenarioFeatureHandler
import app.controller.ToolRepository
import app.controller.ToolsController
import app.controller.ValidatorController
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.overlay.apply.ToolChangeObserver
import app.overlay.apply.ToolListener
import app.overlay.apply.UndoRedoManager
import app.model.FormField
import app.model.Validator
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import app.project.StorageFacade
import sublayer.SublayerView

internal object EditorToolsHolder : ToolRepository, ToolListener {

    /**
     * Set by each subscription to getAuthObservable, so the latest subscriber replaces the one
     * stored before.
     */
    private var authEmitter: ObservableEmitter<SessionPayload>? = null

    private var cache: StorageFacade? = null

    /**
     * Becomes true once any change reported through onToolChanged leaves a fillable tool. Only
     * reset clears it.
     */
    private var fillableChanged = false

    var toolsController = ToolsController()
        private set
    var documentController = DocumentState()
        private set
    var editorController = ScenarioFeatureHandler(null)
        private set
    var validatorsController = ValidatorController()
        private set
    private var localeController = AssistantToolsLoader()
    var rearrangeController = PagesController()
        private set
    var listeners =
        UndoRedoManager()
        private set
    var toolChangeDispatcher = ToolChangeObserver()
        private set
    var rolesController = RoleRepository()
        private set

    /**
     * The editor screen while it is resumed; it attaches itself on resume and detaches (null) on
     * pause. Held weakly, so a destroyed screen is never kept alive by the session.
     */
    val activityHolder = ActivityHolder()

    class ActivityHolder {
        private var activityRef: WeakReference<Activity>? = null

        fun attach(activity: Activity?) {
            activityRef = activity?.let { WeakReference(it) }
        }
    }

    /**
     * Built over the current tools and validator controllers, so it has to be rebuilt whenever
     * they are replaced, as reset does.
     */
    private var toolsRepository: EditorApiImpl =
        EditorApiImpl(toolsController, validatorsController)

    var currentOperation: ActionEvent? = null
    var auth: Auth? = null
    var sessionKey: String? = null

    /**
     * Created on the first call from that context's database and reused by later calls, whatever
     * context they pass. reset does not clear it.
     */
    fun getCache(context: Context): StorageFacade {
        if (cache == null) {
            cache = StorageFacade(UsersDatabase.getInstance(context).usersDao)
        }
        return cache!!
    }

    /**
     * Applies the operations in array order and returns the tools to audit. These are the pages
     * and attributes tools created by this call, followed by every tool the tools controller holds
     * after linking. Operations with no group or an unknown group are ignored.
     */
    fun collectTools(
        operations: Array<ActionEvent>,
        validators: List<Validator>? = null,
        initialLoad: Boolean = false,
        context: Context
    ): List<BaseTool> {
        val audits = mutableListOf<BaseTool>()

        // A null list keeps the current validators, while a non-null one, even an empty one,
        // replaces them.
        validators?.let { validatorsController.validators = it }

        for (operation in operations) {
            operation.properties.group?.let { groupOp ->
                when (groupOp) {
                    "document" -> {
                        documentController.applyProperties(operation, context)
                    }
                    "tools" -> {
                        // A failure inside one tools operation is logged and skipped, so the
                        // remaining operations still load.
                        try {
                            if (operation.properties.type.equals("rearrange_v2") && operation.properties.group == "tools") {
                                // On the initial load the page arrangement is not rebuilt from
                                // this operation. Later loads clear it and then reapply it.
                                if (!initialLoad) {
                                    rearrangeController.clear()
                                    rearrangeController.applyOperation(operation, documentController)
                                }
                                // save pages cache for the first time
                                if (operation.properties.containsPagesCache == true && getToolGroups().isEmpty()) {
                                    toolsController.pages = rearrangeController.getPages()
                                }
                            } else {
                                // If applying the locale config throws, the tool is already
                                // registered with the validators but is not added to audits for
                                // this call.
                                val tool = toolsController.createTool(operation)
                                validatorsController.addTool(tool)
                                applyToolProperties(tool, context)
                                if (tool.type == "pages" || tool.type == "attributes") {
                                    audits += tool
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("EditorToolsHolder", e.message.toString())
                        }
                    }
                    "validators" -> {
                        validatorsController.applyOperation(operation)
                    }
                    "editor" -> {
                        if (operation.properties.type == "defaults") {
                            toolsController.loadTemplates(operation)
                        }
                        editorController.handleProperties(operation)
                    }
                    "roles" -> {
                        rolesController.loadFromOperation(operation)
                    }
                }
            }
        }
        // Linking runs once, after every operation has been applied, so it works over tools
        // created by any operation in the array.
        toolsController.linkTools()
        audits += toolsController.getAllTools()
        // On the initial load each returned tool records its current content as its baseline
        // state.
        if (initialLoad) {
            for (tool in audits) {
                tool.saveInitialContentState()
            }
        }
        return audits
    }

    /**
     * Looks up the tool's text template id in the locale tools config and, when an entry is found,
     * parses it with Gson into a ToolConfig and applies it. Returns with no change for a null
     * tool, a missing config, a non-text template, or an empty or unknown id. Only JSONException
     * is handled here, so Gson parse errors reach the caller.
     */
    private fun applyToolProperties(tool: BaseTool?, context: Context) {
        tool ?: return
        val config: JSONObject = localeController.getToolsConfig(context) ?: return

        val templateCandidate = tool.properties.template
        if (templateCandidate is TextToolTemplate) {
            val template = templateCandidate as TextToolTemplate?
            if (!TextUtils.isEmpty(template!!.toolId) && config.has(template.toolId)) {
                try {
                    val toolConfig = Gson().fromJson(
                        config.get(template.toolId).toString(),
                        ToolConfig::class.java
                    )
                    template.applyConfig(toolConfig)
                } catch (e: JSONException) {
                    logError(e)
                }
            }
        }
    }

    /**
     * Starts a fresh session by replacing every controller and clearing auth, the current
     * operation, the session key and the fillable flag. The cache and the activity holder are
     * kept.
     */
    fun reset() {
        toolsController = ToolsController()
        documentController = DocumentState()
        editorController = ScenarioFeatureHandler(null)
        validatorsController = ValidatorController()
        localeController = AssistantToolsLoader()
        rearrangeController = PagesController()
        rolesController = RoleRepository()
        toolsRepository = EditorApiImpl(toolsController, validatorsController)
        // The new undo manager has to exist before the dispatcher is built, so that the dispatcher
        // registers it rather than the old one.
        listeners = UndoRedoManager()
        // Listeners are added only on this path, not when the field is first initialised, so tool
        // changes reach the undo manager and onToolChanged once reset has run.
        toolChangeDispatcher = ToolChangeObserver().also {
            it.addListener(listeners)
            it.addListener(this)
        }
        auth = null
        currentOperation = null
        sessionKey = null
        fillableChanged = false
    }

    /**
     * Drops any exception, for example when Firebase is not initialised, so logging cannot break
     * the caller.
     */
    fun logCrashlyticsMessage(message: String) {
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (ignored: Exception) {
        }
    }

    fun getAuthObservable(): Observable<SessionPayload> {
        // The emitter is captured when the observable is subscribed, not when this method is
        // called. Each new subscription replaces the stored emitter.
        return Observable.create { emitter: ObservableEmitter<SessionPayload> -> authEmitter = emitter }
    }

    /**
     * This and the ToolRepository methods below forward to toolsRepository, so they read the
     * current session's controllers, including after a reset.
     */
    override fun getFieldList(): List<Validator> = toolsRepository.getFieldList()

    override fun addToolAt(tool: BaseTool, index: Int) {
        toolsRepository.addToolAt(tool, index)
    }

    override fun removeTool(tool: BaseTool?) {
        toolsRepository.removeTool(tool)
    }

    override fun onToolChanged(toolBefore: BaseTool, toolAfter: BaseTool) {
        super.onToolChanged(toolBefore, toolAfter)
        // Only the state after the change is checked, so a change that makes a tool non-fillable
        // does not set the flag.
        if (toolAfter.isFillable) {
            fillableChanged = true
        }
    }

    override fun replaceTool(tool: BaseTool?): BaseTool = toolsRepository.replaceTool(tool)

    override fun getToolGroups(): Array<PageModel.PageInfo> = toolsRepository.getToolGroups()

    override fun getToolsByName(): Map<String, BaseTool> = toolsRepository.getToolsByName()

    override fun findField(validatorId: String): Validator = toolsRepository.findField(validatorId)

    override fun createFieldWidget(templateId: String, context: Context): FormField =
        toolsRepository.createFieldWidget(templateId, context)

    override fun isToolValueValid(tool: BaseTool, name: String): Boolean =
        toolsRepository.isToolValueValid(tool, name)

    override fun getPageRules(): Map<Int, List<SublayerView>> =
        toolsRepository.getPageRules()

    override fun getToolsByPage(): Map<Int, List<BaseTool>> =
        toolsRepository.getToolsByPage()

    override fun findFieldsByName(name: String?): List<Validator> =
        toolsRepository.findFieldsByName(name)

    override fun getTools(): List<BaseTool> = toolsRepository.getTools()

    override fun validateFormulaVariable(name: String): Boolean =
        toolsRepository.validateFormulaVariable(name)
}
