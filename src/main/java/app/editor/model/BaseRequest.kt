package app.editor.model

import i7.a_2
import i7.c_2

/**
 * Shared fields for every request type. Each setter accepts null, so any field can be cleared.
 */
open class BaseRequest {
    @a_2
    @c_2("api_hash")
    private var apiHash: String? = null

    /**
     * clientType starts as "android" and has no setter, so it never changes.
     */
    @a_2
    private var clientType: String? = "android"

    @a_2
    private var appVersion: String? = null

    @a_2
    private var projectId: String? = null

    @a_2
    private var viewerId: String? = null

    @a_2
    private var sessionHash: String? = null

    /**
     * protocolV2 stays null, not false, until setProtocolV2 is called.
     */
    @a_2
    @c_2("isNewDocumentProtocol")
    private var protocolV2: Boolean? = null

    @a_2
    private var projectKey: String? = null

    @a_2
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
