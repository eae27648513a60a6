package com.dratavo.common_uses.data.entity.resteditor;

import com.dratavo.common_uses.data.entity.Response;

/**
 * Answer to the curve/text signature and initials "add" calls.
 */
public class AddSignatureResponse extends Response<AddSignatureData> {
}
