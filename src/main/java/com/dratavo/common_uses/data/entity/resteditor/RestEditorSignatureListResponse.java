package com.dratavo.common_uses.data.entity.resteditor;

import com.dratavo.common_uses.data.entity.Response;

import java.util.List;

/**
 * The user's saved signatures (or initials) as the editor API lists them.
 */
public class RestEditorSignatureListResponse extends Response<List<RestSignature>> {
}
