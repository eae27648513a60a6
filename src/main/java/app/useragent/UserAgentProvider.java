/*
 * Publishes a user-agent string of name/version pairs to Firebase components. It has a fixed part
 * built once from the injected LibraryVersion set, plus any versions held by the global registrar,
 * which are read again on each getUserAgent call. createComponent registers the factory so that
 * the container supplies the set.
 */
package app.useragent;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.UserAgentPublisher;

public class UserAgentProvider implements UserAgentPublisher {

    private final String baseUserAgent;
    private final GlobalLibraryVersionRegistrar sessionInfo;

    UserAgentProvider(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar sessionInfo) {
        baseUserAgent = buildUserAgent(set);
        this.sessionInfo = sessionInfo;
    }

    public static com.google.firebase.components.Component<UserAgentPublisher> createComponent() {
        return com.google.firebase.components.Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(container -> createInstance(container))
                .build();
    }

    private static UserAgentPublisher createInstance(com.google.firebase.components.ComponentContainer container) {
        return new UserAgentProvider(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }

    /**
     * Joins the entries as name/version separated by single spaces, so a set holding lib 1.0 and
     * core 2.1 gives "lib/1.0 core/2.1", and an empty set gives an empty string. The order follows
     * the set's iterator.
     */
    private static String buildUserAgent(Set<LibraryVersion> set) {
        final StringBuilder builder = new StringBuilder();
        final Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            final LibraryVersion value = iterator.next();
            builder.append(value.getLibraryName());
            builder.append('/');
            builder.append(value.getVersion());

            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // With no registered versions, the base string built at construction is returned as it is.
        if (sessionInfo.getRegisteredVersions().isEmpty()) {
            return baseUserAgent;
        } else {
            return baseUserAgent + ' ' + buildUserAgent(sessionInfo.getRegisteredVersions());
        }
    }
}
