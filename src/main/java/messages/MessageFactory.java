/*
 * Both public methods go through createMessage. It wraps a Tool that holds only the type in an
 * Operation keyed by an ElementId, then puts that one operation in a new NewMessage.
 */
package messages;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.tools.Operation;

import app.model.ElementId;
import app.model.Tool;

/**
 * Builds the session messages the editor sends when it enters the constructor state and when it
 * returns to filling. Each message carries one operation on the element id passed in; its type
 * names the switch, after the method that builds it.
 */
public final class MessageFactory {

    private MessageFactory() {
    }

    public static NewMessage getTurnOnConstructorMessage(long elementId) {
        return createMessage("turnOnConstructor", elementId);
    }

    public static NewMessage getTurnOffConstructorMessage(long elementId) {
        return createMessage("turnOffConstructor", elementId);
    }

    private static NewMessage createMessage(String type, long elementId) {
        // Only type is set on the Tool; its other fields keep whatever defaults Tool gives them.
        Tool properties = new Tool();
        properties.type = type;

        Operation operation = new Operation();
        operation.properties = properties;
        // The long id is wrapped anew for each message, so two messages never share an ElementId
        // instance.
        operation.id = new ElementId(elementId);

        NewMessage message = new NewMessage();
        message.setOperations(operation);
        return message;
    }
}
