package signature;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.data.entity.editor.SignatureCurveToolProperties;
import com.dratavo.common_uses.tools.Operation;

import app.model.ElementId;

import io.reactivex.functions.Function;

import app.editor.model2.SessionMessage;

import app.editor.model2.OperationRequest;

/**
 * Turns a curve signature request into an "add" message. It changes the request's own operation
 * and properties in place instead of building new ones.
 */
public class CurveSignatureConverter implements Function<OperationRequest, SessionMessage> {
	@Override
	public SessionMessage apply(OperationRequest osRequest) {
		NewMessage message = new NewMessage();

		Operation operation = osRequest.getOperation();
		// Throws ClassCastException if the request carries any other properties type.
		SignatureCurveToolProperties signature = (SignatureCurveToolProperties) operation.properties;
		signature.subType = "curve";
		signature.x = osRequest.getSession().getX();
		signature.y = osRequest.getSession().getY();
		operation.properties.type = "add";
		operation.id = new ElementId(0L);
		signature.owner = osRequest.getSession().getOwner();

		message.setOperations(operation);

		return new SessionMessage(message, osRequest.getKey(), true);
	}
}
