/*
 * Its own type lets a catcher tell it apart from other IOExceptions and show getMessage as it
 * stands.
 */
package network;

import java.io.IOException;

/**
 * A server answer whose message is meant for the user as it stands.
 */
public class ServerMessageException extends IOException {
    public ServerMessageException(String message) {
        super(message);
    }
}
