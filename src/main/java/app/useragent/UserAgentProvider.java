package app.useragent;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Dependency;

public class UserAgentProvider implements UserAgentSource {

    private final String baseUserAgent;
    private final SessionInfo sessionInfo;

    UserAgentProvider(Set<ScaleDetector> set, SessionInfo sessionInfo) {
        // Built once here, so later changes to the set do not reach the base string.
        baseUserAgent = buildUserAgent(set);
        this.sessionInfo = sessionInfo;
    }

    public static com.google.firebase.components.Component<UserAgentSource> createComponent() {
        return com.google.firebase.components.Component.builder(UserAgentSource.class)
                .add(Dependency.setOf(ScaleDetector.class))
                .factory(container -> createInstance(container))
                .build();
    }

    private static UserAgentSource createInstance(com.google.firebase.components.ComponentContainer container) {
        return new UserAgentProvider(container.setOf(ScaleDetector.class), SessionInfo.getInstance());
    }

    /**
     * Joins entries as "name/version" separated by single spaces, with no trailing space; for
     * example, two entries give "a/1 b/2". An empty set gives an empty string.
     */
    private static String buildUserAgent(Set<ScaleDetector> set) {
        final StringBuilder builder = new StringBuilder();
        final Iterator<ScaleDetector> iterator = set.iterator();
        while (iterator.hasNext()) {
            final ScaleDetector value = iterator.next();
            builder.append(value.getName());
            builder.append('/');
            builder.append(value.getVersion());

            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String userAgent() {
        // The space is added only when session versions exist, so the result never ends in a stray
        // space.
        if (sessionInfo.getVersions().isEmpty()) {
            return baseUserAgent;
        } else {
            return baseUserAgent + ' ' + buildUserAgent(sessionInfo.getVersions());
        }
    }
}
