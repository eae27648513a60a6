/*
 * Builds and holds an editor's tools from incoming ActionEvents, grouped by page number in
 * toolsByPage. createToolForOperation resolves the page, picks a tool class from the event's type
 * and subType, and reads typed properties by writing the event's properties to JSON with plainGson
 * and reading them back with gson. It then hands the tool to DefaultToolPlacer through addTool.
 * "pages" events set the page list and "attributes" events store watermark, date, numbering or
 * Bates models. Those models are spread over the pages at once, so the page list must be set
 * before they arrive. After tools are added, linkTools wires radio groups and same-name
 * companions, while loadTemplates fills the store that copyTemplate copies from.
 */
package app.controller;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties;
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties;
import com.dratavo.editor.EditorToolsHolder;
import com.dratavo.editor.widget.widget.newtool.ArrowTool;
import com.dratavo.editor.widget.widget.newtool.ArrowToolProperties;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.BrushToolProperties;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.HighlightTool;
import com.dratavo.editor.widget.widget.newtool.ImageElement;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.InitialsCurveTool;
import com.dratavo.editor.widget.widget.newtool.InitialsImageTool;
import com.dratavo.editor.widget.widget.newtool.InitialsTextTool;
import com.dratavo.editor.widget.widget.newtool.LineTool;
import com.dratavo.editor.widget.widget.newtool.PagesTool;
import com.dratavo.editor.widget.widget.newtool.PagesToolProperties;
import com.dratavo.editor.widget.widget.newtool.PenTool;
import com.dratavo.editor.widget.widget.newtool.RadioToolTemplate;
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureElement;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.StickyTool;
import com.dratavo.editor.widget.widget.newtool.SublayerModel;
import com.dratavo.editor.widget.widget.newtool.SublayerProperties;
import com.dratavo.editor.widget.widget.newtool.TextDateTool;
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool;
import com.dratavo.editor.widget.widget.newtool.TextToolProperties;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkToolProperties;
import com.dratavo.editor.widget.widget.newtool.TextboxTool;
import com.dratavo.editor.widget.widget.newtool.ToolUtils;
import com.dratavo.editor.widget.widget.newtool.ActionEvent;
import com.dratavo.protocol.NumberExpression;

import app.model.FormField;

import sublayer.SublayerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class ToolsController {

    /**
     * Form field templates keyed by their string id, filled by loadTemplates and read by
     * copyTemplate.
     */
    private final ConcurrentHashMap<String, FormField> templatesById = new ConcurrentHashMap<>();

    private Gson gson = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    public Gson plainGson = new Gson();
    /**
     * Page source id to the sublayer views drawn on it. Each assignSublayers call appends to these
     * lists, so they accumulate across attribute events.
     */
    private Map<Integer, List<SublayerView>> sublayerAssignments = new HashMap();

    /**
     * Set by a "pages" event, or to an empty array by getPages when no event has set it yet.
     */
    public ToolUtils.PageInfo[] pages;

    /**
     * Pending sublayer models, each set by an "attributes" event and cleared once assignSublayers
     * has applied it.
     */
    private SublayerModel watermarkModel;
    private SublayerModel dateModel;
    private SublayerModel numberingModel;
    private SublayerModel batesModel;


    /**
     * Page number to that page's tools in drawing order; the placer changes the inner lists
     * directly.
     */
    public Map<Integer, List<BaseTool>> toolsByPage = new ConcurrentHashMap<>();
    private ToolPlacer placer = new ToolPlacer.DefaultToolPlacer();

    /**
     * Moves each pending model that has content into a list, tags it with its type string and
     * clears its field so it is applied only once. A numbering model whose content is not visible
     * stays pending. Each model then gets one SublayerView per page index it matches, keyed by
     * that page's source id.
     */
    private void assignSublayers() {
        List<SublayerModel> sublayers = new ArrayList<>();
        if (watermarkModel != null && watermarkModel.getContent() != null) {
            watermarkModel.type = "watermark";
            // An empty range or "-1" is not parsed, so the watermark keeps whatever expression it
            // already had, which is null if none was set.
            if (!TextUtils.isEmpty(watermarkModel.getContent().pagesRange) && !"-1".equals(watermarkModel.getContent().pagesRange)) {
                watermarkModel.getContent().pagesRangeExpression = new NumberExpression(watermarkModel.getContent().pagesRange);
            }
            sublayers.add(watermarkModel);
            watermarkModel = null;
        }
        if (dateModel != null && dateModel.getContent() != null) {
            dateModel.type = "date";
            sublayers.add(dateModel);
            dateModel = null;
        }
        if (numberingModel != null && numberingModel.getContent() != null && numberingModel.getContent().visible) {
            numberingModel.type = "numbering";
            sublayers.add(numberingModel);
            numberingModel = null;
        }
        if (batesModel != null && batesModel.getContent() != null) {
            batesModel.type = "bates";
            sublayers.add(batesModel);
            batesModel = null;
        }

        for (SublayerModel model : sublayers) {
            // Needs pages to be non-null. For example, with 3 pages whose sources are 10, 11 and
            // 12, a range matching only index 1 adds one view under key 11.
            for (int i = 0; i < pages.length; i++) {
                if (model.getContent().pagesRangeExpression == null|| model.getContent().pagesRangeExpression.matches(i)) {
                    int id = pages[i].source;
                    List<SublayerView> existing = sublayerAssignments.get(id);
                    if (existing == null) {
                        existing = new ArrayList<>();
                        sublayerAssignments.put(id, existing);
                    }
                    // Each view gets the model, the page source and the total page count.
                    existing.add(new SublayerView(model, id, pages.length));
                }
            }
        }
    }

    /**
     * Links tools using only those that are fillable and visible. Radio tools with a template are
     * grouped first by radio group name, then by radio value. Every such tool also goes into a
     * group keyed by its name.
     */
    private void linkCompanions() {
        Map<String,Map<String, BaseTool>> radioGroups = new HashMap<>();
        List<BaseTool> toolsRadiogroup = new ArrayList<>();
        Map<String,List<BaseTool>> groups = new HashMap();
        Map<String,List<BaseTool>> dups = new HashMap();
        for (BaseTool tool : getAllTools()) {
            if (!tool.isFillable() || !tool.isVisible()) {
                continue;
            }
            if (tool instanceof RadiogroupTool) {
                if (tool.getProperties().getTemplate() != null) {
                    String key = ((RadioToolTemplate)tool.getProperties().getTemplate()).getRadioGroupName();
                    Map<String, BaseTool> group = radioGroups.get(key);
                    if (group == null) {
                        group = new HashMap<>();
                        radioGroups.put(key, group);
                    }
                    // Two radios in one group with the same value share one map slot, and the
                    // later one wins.
                    group.put(((RadioToolTemplate)tool.getProperties().getTemplate()).radioValue, tool);
                    toolsRadiogroup.add(tool);
                }
            }
            List<BaseTool> group = groups.get(tool.getName());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(tool.getName(), group);
            }
            group.add(tool);
            if (group.size() > 1) {
                    dups.put(tool.getName(), group);
            }
        }
        if (!toolsRadiogroup.isEmpty()) {
            for (BaseTool tool : toolsRadiogroup) {
                Map<String,BaseTool> group = radioGroups.get(((RadioToolTemplate)tool.getProperties().getTemplate()).getRadioGroupName());
                // Cannot fail, since every tool in toolsRadiogroup was put into radioGroups under
                // this same key in the loop above.
                Objects.requireNonNull(group);
                // Copies the group so that removing this tool's own value leaves the shared map
                // intact. For example, values yes, no and maybe give the "no" tool the map {yes,
                // maybe}.
                Map<String,BaseTool> res = new HashMap<>(group);
                res.remove(((RadioToolTemplate)tool.getProperties().getTemplate()).radioValue);
                ((RadiogroupTool)tool).setRadioGroupItems(res);
            }
        }
        if (!groups.isEmpty()) {
            for (Map.Entry<String, List<BaseTool>> entry : groups.entrySet()) {
                List<BaseTool> group = entry.getValue();
                for (BaseTool tool : group) {
                    // Each tool gets every other tool with the same name. Three tools named
                    // "total" each get the other two, and a tool with a unique name gets an empty
                    // list.
                    List<BaseTool> companions = new ArrayList<>(group);
                    // Removes by the index of the first element equal to this tool.
                    companions.remove(group.indexOf(tool));
                    tool.setCompanions(companions);
                }
            }
        }
    }

    /**
     * Appends the tool to the end of its page.
     */
    public void addTool(BaseTool tool) {
        addToolAt(tool, -1);
    }

    /**
     * Invisible tools are dropped without being stored; visible ones go through the placer, which
     * may merge them into an existing tool.
     */
    public void addToolAt(BaseTool tool, int position) {
        if (!tool.isVisible()) {
            return;
        }
        placer.place(tool, toolsByPage, position);
    }

    /**
     * Links are built from the tools present at call time, so tools added later stay unlinked
     * until this runs again.
     */
    public void linkTools() {
        linkCompanions();
    }


    /**
     * The suffix is the total tool count across all pages plus one. With 4 placed tools and a
     * registry name N for this key, the result is "N_5".
     */
    public String generateUniqueName(String type) {
        return ToolTypeRegistry.toolNameByKey.get(type) + "_" + (getAllTools().size() + 1);
    }

    /**
     * Scans the snapshot from getAllTools, so later changes to the page lists do not affect the
     * result.
     */
    public List<BaseTool> getFillableTools() {
        List<BaseTool> result = new ArrayList<>();
        List<BaseTool> all = getAllTools();
        for (BaseTool tool : all) {
            if (tool.isFillable()) {
                result.add(tool);
            }
        }
        return result;
    }

    /**
     * Keyed by tool name. When two formula tools share a name, the one seen later in the map's
     * iteration order is kept.
     */
    public Map<String, BaseTool>getFormulaTools() {
        Map<String, BaseTool> result = new HashMap<>();
        for (List<BaseTool> tools : toolsByPage.values()) {
            for (BaseTool tool: tools) {
                if (tool.isFormula()) {
                    result.put(tool.getName(), tool);
                }
            }
        }
        return result;
    }

    /**
     * Starts with an empty array when no "pages" event has been seen yet.
     */
    public ToolUtils.PageInfo[] getPages() {
        if (pages == null) {
            resetPages();
        }
        return pages;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Integer, List<SublayerView>> getSublayerAssignments() {
        return sublayerAssignments;
    }

    /**
     * Builds a new flat list on each call, in the page map's iteration order. The name checks and
     * lookups below each pay for a full copy.
     */
    public List<BaseTool> getAllTools() {
        List<BaseTool> tools = new ArrayList<>();
        for (Map.Entry<Integer, List<BaseTool>> entry : toolsByPage.entrySet()) {
            tools.addAll(entry.getValue());
        }
        return tools;
    }

    /**
     * Replaces the page list with an empty array; sublayer assignments already made stay.
     */
    public void resetPages() {
        pages = new ToolUtils.PageInfo[0];
    }

    /**
     * Same as createToolForOperation with no operation id.
     */
    public BaseTool createTool(ActionEvent event) {
        return createToolForOperation(event, null);
    }

    /**
     * Returns the new tool, or null when the event has no properties or type, the type or subtype
     * is unknown, or no sublayer model was made. Tools made here are also added through addTool,
     * except sublayer models and PagesTool, which are returned without being placed.
     */
    public BaseTool createToolForOperation(ActionEvent event, Integer operationId) {
        BaseTool tool = null;
        try {
            int pageNum = 0;
            String pageUuid = null;
            if (event.properties != null && event.properties.type != null) {
                if (event.properties.pageId != null) {
                    // A numeric page id is used directly. Otherwise the string id is looked up as
                    // a page source, and pageNum stays 0 if that lookup returns null.
                    Integer tmpNum = event.properties.getPageNumber();
                    if (tmpNum == null) {
                        pageUuid = event.properties.getPageIdString();
                        PagesController pagesController = EditorToolsHolder.INSTANCE.getRearrangeController();
                        if (tmpNum == null && pageUuid != null && !pageUuid.isEmpty()) {
                            tmpNum = pagesController.getPageSource(pageUuid);
                        }
                        // Sets the raw pageId to 0 before the properties are turned into JSON
                        // below, so every typed properties class reads a number. setPage then
                        // stores the resolved page number.
                        event.properties.pageId = new JsonPrimitive(0);
                    }
                    if (tmpNum != null) {
                        pageNum = tmpNum;
                    }
                }
                switch (event.properties.type) {
                    case "arrow":
                        // Each case makes typed properties the same way: plainGson writes the
                        // whole properties object to JSON, and gson reads back only the exposed
                        // fields of the target class.
                        tool = new ArrowTool(gson.fromJson(plainGson.toJson(event.properties), ArrowToolProperties.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    // Stores the model as pending and applies it, along with any other pending
                    // models, to the current pages at once. An unknown subtype returns null but
                    // still applies earlier pending models.
                    case "attributes":
                        SublayerModel model = null;
                        switch (event.properties.subType) {
                            case "watermark":
                                model = new SublayerModel(gson.fromJson(plainGson.toJson(event.properties), SublayerProperties.class));
                                watermarkModel = model;
                                break;
                            case "date":
                                model = new SublayerModel(gson.fromJson(plainGson.toJson(event.properties), SublayerProperties.class));
                                dateModel = model;
                                break;
                            case "numbering":
                                model = new SublayerModel(gson.fromJson(plainGson.toJson(event.properties), SublayerProperties.class));
                                numberingModel = model;
                                break;
                            case "bates":
                                model = new SublayerModel(gson.fromJson(plainGson.toJson(event.properties), SublayerProperties.class));
                                batesModel = model;
                                break;
                        }
                        tool = model;
                        assignSublayers();
                        return tool;
                    case "pages":
                        // Replaces the page list. Sublayers applied earlier keep the views built
                        // from the previous list.
                        pages = event.properties.pages;
                        return new PagesTool(gson.fromJson(plainGson.toJson(event.properties), PagesToolProperties.class));
                    case "highlight":
                    // Highlight, blackout and erase all build a HighlightTool from brush
                    // properties.
                    case "blackout":
                    case "erase":
                        tool = new HighlightTool(gson.fromJson(plainGson.toJson(event.properties), BrushToolProperties.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "pen":
                        tool = new PenTool(gson.fromJson(plainGson.toJson(event.properties), BrushToolProperties.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "line":
                        tool = new LineTool(gson.fromJson(plainGson.toJson(event.properties), BrushToolProperties.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "text":
                        // The text subtype chooses a date, dropdown or plain text tool; only text
                        // tools receive the operation id.
                        if (event.properties.subType.equals("date")) {
                            tool = new TextDateTool(gson.fromJson(plainGson.toJson(event.properties), TextToolProperties.class));
                        } else if (event.properties.subType.equals("dropdown")) {
                            tool = new TextDropdownTool(gson.fromJson(plainGson.toJson(event.properties), TextToolProperties.class));
                        } else {
                            tool = new TextTool(gson.fromJson(plainGson.toJson(event.properties), TextToolProperties.class));
                        }
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        if (operationId != null) {
                            tool.operationId = operationId;
                        }
                        break;
                    case "initials":
                        if (event.properties.subType.equals("image")) {
                            tool = new InitialsImageTool(gson.fromJson(plainGson.toJson(event.properties), SignatureElement.class));
                        } else if (event.properties.subType.equals("text")) {
                            tool = new InitialsTextTool(gson.fromJson(plainGson.toJson(event.properties), SignatureTextToolProperties.class));
                        } else {
                            tool = new InitialsCurveTool(gson.fromJson(plainGson.toJson(event.properties), SignatureCurveToolProperties.class));
                        }
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "signature":
                        if (event.properties.subType.equals("initials")) {
                            // For initials and "none" signatures, the tool class comes from the
                            // subType inside content, which Gson has left as a raw map. With no
                            // content, a curve tool is used.
                            if (event.properties.content == null) {
                                tool = new InitialsCurveTool(gson.fromJson(plainGson.toJson(event.properties), SignatureCurveToolProperties.class));
                            } else {
                                String contentType = (String) ((com.google.gson.internal.LinkedTreeMap) event.properties.content).get("subType");
                                if (contentType.equals("text")) {
                                    tool = new InitialsTextTool(gson.fromJson(plainGson.toJson(event.properties), SignatureTextToolProperties.class));
                                } else if (contentType.equals("image")) {
                                    tool = new InitialsImageTool(gson.fromJson(plainGson.toJson(event.properties), SignatureElement.class));
                                } else if (contentType.equals("curve")) {
                                    tool = new InitialsCurveTool(gson.fromJson(plainGson.toJson(event.properties), SignatureCurveToolProperties.class));
                                }
                            }
                        } else if (event.properties.subType.equals("none")) {
                            if (event.properties.content == null) {
                                tool = new SignatureCurveTool(gson.fromJson(plainGson.toJson(event.properties), SignatureCurveToolProperties.class));
                                // An empty plain signature gets "curve" as its template subtype.
                                tool.setTemplatePropertiesSubType("curve");
                            } else {
                                String contentType = (String) ((com.google.gson.internal.LinkedTreeMap) event.properties.content).get("subType");
                                if (contentType.equals("text")) {
                                    tool = new SignatureTextTool(gson.fromJson(plainGson.toJson(event.properties), SignatureTextToolProperties.class));
                                } else if (contentType.equals("image")) {
                                    tool = new SignatureImageTool(gson.fromJson(plainGson.toJson(event.properties), SignatureElement.class));
                                } else if (contentType.equals("curve")) {
                                    tool = new SignatureCurveTool(gson.fromJson(plainGson.toJson(event.properties), SignatureCurveToolProperties.class));
                                }
                            }
                        } else if (event.properties.subType.equals("text")) {
                            tool = new SignatureTextTool(gson.fromJson(plainGson.toJson(event.properties), SignatureTextToolProperties.class));
                        } else if (event.properties.subType.equals("image")) {
                            tool = new SignatureImageTool(gson.fromJson(plainGson.toJson(event.properties), SignatureElement.class));
                        } else if (event.properties.subType.equals("curve")) {
                            tool = new SignatureCurveTool(gson.fromJson(plainGson.toJson(event.properties), SignatureCurveToolProperties.class));
                        } else {
                            tool = null;
                        }
                        // Only a built signature falls through to addTool. When no class matched,
                        // null is returned and nothing is placed.
                        if (tool != null) {
                            tool.id = event.id;
                            setPage(tool, pageNum, pageUuid);
                            break;
                        }
                        return tool;
                    case "checkmark":
                        CheckmarkToolProperties p = gson.fromJson(plainGson.toJson(event.properties), CheckmarkToolProperties.class);
                        // A checkmark whose template names a non-empty radio group becomes a
                        // RadiogroupTool, so linkCompanions later groups it with the rest of that
                        // group.
                        tool = p.getTemplate() != null && p.getTemplate().getRadioGroupName() != null && !p.getTemplate().getRadioGroupName().isEmpty() ? new RadiogroupTool(p) : new CheckmarkTool(p);
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "radio":
                        tool = new RadiogroupTool(gson.fromJson(plainGson.toJson(event.properties), CheckmarkToolProperties.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "image":
                        tool = new ImageTool(gson.fromJson(plainGson.toJson(event.properties), ImageElement.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "sticky":
                        tool = new StickyTool(gson.fromJson(plainGson.toJson(event.properties), TextToolProperties.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    case "textbox":
                        tool = new TextboxTool(gson.fromJson(plainGson.toJson(event.properties), TextToolProperties.class));
                        tool.id = event.id;
                        setPage(tool, pageNum, pageUuid);
                        break;
                    // Unknown types return null without adding anything.
                    default:
                        return null;
                }
                this.addTool(tool);
            }
            return tool;
        } catch (Exception e) {
            Log.e("TOOLS CONTROLLER", ": ", e);
            throw sneakyThrow(new Exception("Tools constroller", e.getCause()));
        }
    }

    /**
     * Reads the event's template collection; entries that are not maps, or have no string id, are
     * skipped. Each kept entry is read into the class the registry gives for its id and stored
     * under that id, replacing any earlier template with the same id.
     */
    @SuppressWarnings("unchecked")
    public void loadTemplates(ActionEvent event) {
        if (event.properties.template instanceof Collection) {
            for (Object item : (Collection) event.properties.template) {
                if (item instanceof Map) {
                    Map<Object, Object> data = (Map<Object, Object>) item;
                    Object idVal = data.get("id");
                    if (idVal instanceof String) {
                        Class clazz = ToolTypeRegistry.toolClassByKey.get(idVal);
                        String converted = plainGson.toJson(item);
                        FormField formatted = (FormField) gson.fromJson(converted, clazz);
                        templatesById.put((String) idVal, formatted);
                    }
                }
            }
        }
    }

    /**
     * Adds the tools that this operation's mapping assigns to roles to those roles: each tool here
     * whose name a role's fields list joins that role, as RoleRepository.addToolToRole adds it (a
     * role the editor doesn't have is left out). An operation without a mapping, as the session's
     * "defaults" comes, adds none.
     */
    public void addToolToRoles(ActionEvent event) {
        if (event.properties.mapping == null) {
            return;
        }
        RoleRepository roles = EditorToolsHolder.INSTANCE.getRolesController();
        for (ToolUtils.ToolMapping mapping : event.properties.mapping) {
            // A tool named in several mappings is added to each of those roles, and each addition
            // gets a new Role object.
            for (BaseTool tool : getAllTools()) {
                if (mapping.fields != null && mapping.fields.contains(tool.getName())) {
                    roles.addToolToRole(tool, new RoleRepository.Role(mapping.roleId, mapping.color, mapping.name, mapping.fields, false));
                }
            }
        }
    }

    /**
     * Always sets the numeric page. The uuid is set only when it is non-empty; otherwise the value
     * from the properties stays.
     */
    public void setPage(BaseTool tool, int number, String id) {
        tool.getProperties().pageId = number;
        if (id != null && !id.isEmpty()) {
            tool.getProperties().pageUuid = id;
        }
    }

    /**
     * Gives a separate copy by writing the stored template to JSON and reading it back as the
     * registry class for the same id. Only exposed fields carry over.
     */
    public FormField copyTemplate(String id) {
        FormField existing = templatesById.get(id);

        String serialized = gson.toJson(existing);
        return (FormField) gson.fromJson(serialized, ToolTypeRegistry.toolClassByKey.get(id));
    }

    /**
     * True when some visible fillable or formula tool has exactly this name and the subtype
     * "number" or "formula".
     */
    public boolean hasNumberNamed(@NotNull String key) {
        for (BaseTool tool : getAllTools()) {
            if ((tool.isFormula() || tool.isFillable()) && tool.isVisible() && tool.getName().equals(key)) {
                if (tool.getSubtype().equals("number") || tool.getSubtype().equals("formula")) return true;
            }
        }
        return false;
    }

    /**
     * Ignores the source tool itself, invisible tools, and tools that are neither fillable nor
     * formula. Two formula tools may never share a name. Otherwise a shared name is allowed only
     * between tools with the same registry key: renaming a text field to match another text
     * field's name passes, while matching a checkmark's name fails.
     */
    public boolean isNameAvailable(BaseTool source, String name) {
        for (BaseTool tool: getAllTools()) {
            if ((tool.isFormula() || tool.isFillable()) && tool.isVisible() && tool != source) {

                if (tool.isFormula() && source.isFormula()) {
                    if (tool.getName().equals(name)) {
                        return false;
                    }
                }

                if (tool.getName().equals(name)) {
                    if (!ToolTypeRegistry.getToolKey(tool).equals(ToolTypeRegistry.getToolKey(source))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
