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
        return (PagesV2Properties) properties;
    }
}
