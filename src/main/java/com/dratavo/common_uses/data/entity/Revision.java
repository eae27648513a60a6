/*
 * Holds a title, a numeric form id and help entries, each a string-to-string map.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class Revision {

    @Expose
    public String title;

    @Expose
    public long form_id;

    @Expose
    public List<Map<String, String>> help;
}
