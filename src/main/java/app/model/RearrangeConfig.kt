/*
 * Holds a subType and a list of field mappings as @Expose fields for Gson; each FieldMapping
 * groups field strings with a name, color and roleId.
 */
package app.model

import com.google.gson.annotations.Expose

class RearrangeConfig : Tool<FormField, Shape2>() {

    @Expose
    var subType: String? = null

    @Expose
    var mapping: List<FieldMapping> = emptyList()

    class FieldMapping {
        @Expose
        var color: String? = null

        @Expose
        var fields: List<String>? = null

        @Expose
        var name: String? = null

        @Expose
        var roleId: String? = null
    }
}
