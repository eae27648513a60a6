/*
 * Pairs a message with its text and a flag for whether it was sent. The flag is fixed at
 * construction, and the class offers only getters.
 */
package app.editor.model2;

import com.dratavo.common_uses.NewMessage;

public class SessionMessage {
    private NewMessage message;
    private String text;
    private final boolean sent;

    public SessionMessage(NewMessage message, String text, boolean sent) {
        this.message = message;
        this.text = text;
        this.sent = sent;
    }

    public String getText() {
        return text;
    }

    public NewMessage getMessage() {
        return message;
    }

    public boolean isSent() {
        return sent;
    }
}
