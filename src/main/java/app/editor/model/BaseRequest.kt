/*
 * Holds the fields shared by outgoing editor requests; they are private and have setters only, so
 * the only thing that reads them is Gson when a subclass instance is serialized to JSON.
 * Subclasses add their own annotated fields, and those go into the same JSON object.
 */
package app.editor.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseRequest {
    /**
     * Written under the JSON key api_hash instead of the field name.
     */
    @Expose
    @SerializedName("api_hash")
    private var apiHash: String? = null

    /**
     * The only field here with a non-null default, so it is sent even when no setter is called.
     */
    @Expose
    private var clientType: String? = "android"

    @Expose
    private var appVersion: String? = null

    @Expose
    private var projectId: String? = null

    @Expose
    private var viewerId: String? = null

    @Expose
    private var sessionHash: String? = null

    /**
     * Sent under the key isNewDocumentProtocol; if it is left null, Gson's default settings leave
     * it out.
     */
    @Expose
    @SerializedName("isNewDocumentProtocol")
    private var protocolV2: Boolean? = null

    @Expose
    private var projectKey: String? = null

    @Expose
    private var contextObject: String? = null

    fun setApiHash(apiHash: String?) {
        this.apiHash = apiHash
    }

    fun setAppVersion(appVersion: String?) {
        this.appVersion = appVersion
    }

    fun setContextObject(contextObject: String?) {
        this.contextObject = contextObject
    }

    fun setProjectId(projectId: String?) {
        this.projectId = projectId
    }

    fun setProjectKey(projectKey: String?) {
        this.projectKey = projectKey
    }

    fun setProtocolV2(protocolV2: Boolean?) {
        this.protocolV2 = protocolV2
    }

    fun setSessionHash(sessionHash: String?) {
        this.sessionHash = sessionHash
    }

    fun setViewerId(viewerId: String?) {
        this.viewerId = viewerId
    }
}
