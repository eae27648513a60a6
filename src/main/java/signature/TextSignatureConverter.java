package signature;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.data.entity.editor.SignatureTextToolProperties;
import com.dratavo.common_uses.tools.Operation;

import app.model.ElementId;

import io.reactivex.functions.Function;

import app.editor.model2.SessionMessage;

import app.editor.model2.OperationRequest;

/**
 * Builds a new text signature "add" operation from the request's name and font. The request's
 * operation is not read or changed.
 */
public class TextSignatureConverter implements Function<OperationRequest, SessionMessage> {
	@Override
	public SessionMessage apply(OperationRequest osRequest) {
		NewMessage message = new NewMessage();

		Operation operation = new Operation();
		SignatureTextToolProperties signature = new SignatureTextToolProperties();
		signature.group = "signatures";
		signature.subType = "text";
		signature.type = "text";
        String fontFamily;
        // A null or empty value from getUrl falls back to the fixed font name below.
        if (osRequest.getUrl() != null && !osRequest.getUrl().isEmpty()) {
            fontFamily = osRequest.getUrl();
        } else {
            fontFamily = "Jellyka CuttyCupcakes";
        }
		signature.fontFamily = fontFamily;
		signature.fontSize = 24.0F;
		signature.text = osRequest.getName();
		operation.properties = signature;
		operation.properties.type = "add";
		operation.id = new ElementId(0L);
		((SignatureTextToolProperties) operation.properties).owner = osRequest.getSession().getOwner();
		message.setOperations(operation);
		return new SessionMessage(message, osRequest.getKey(), true);
	}
}
