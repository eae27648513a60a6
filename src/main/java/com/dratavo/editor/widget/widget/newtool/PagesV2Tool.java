/*
 * Narrows PagesTool to the v2 properties and gives the tool its own JSON form through toString.
 */
package com.dratavo.editor.widget.widget.newtool;

/**
 * The pages v2 ("rearrange_v2") state of a project held as a tool. Like the page table it stands
 * beside, it is not drawn on a page.
 */
public class PagesV2Tool extends PagesTool {

    public PagesV2Tool(PagesV2Properties properties) {
        super(properties);
    }

    @Override
    public PagesV2Properties getProperties() {
        // The cast holds because the only constructor takes PagesV2Properties.
        return (PagesV2Properties) properties;
    }

    /**
     * Stored as the pages cache, without its unset fields: it is on no page, and a null pageId
     * can't be read back as an ActionEvent.
     */
    @Override
    public String toString() {
        // A new Gson instance is built on each call. Only @Expose fields are written, so
        // unannotated state of the tool and its base classes stays out.
        return new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }
}
