package app.useragent;

import java.util.Iterator;
import java.util.Set;

import q5.r_2;

public class UserAgentProvider implements UserAgentSource {

    private final String baseUserAgent;
    private final SessionInfo sessionInfo;

    UserAgentProvider(Set<ScaleDetector> set, SessionInfo sessionInfo) {
        // Built once here, so later changes to the set do not reach the base string.
        baseUserAgent = buildUserAgent(set);
        this.sessionInfo = sessionInfo;
    }

    public static q5.c_2<UserAgentSource> createComponent() {
        return q5.c_2.c(UserAgentSource.class)
                .b(r_2.n(ScaleDetector.class))
                .f(container -> createInstance(container))
                .d();
    }

    private static UserAgentSource createInstance(q5.e_2 container) {
        return new UserAgentProvider(container.c(ScaleDetector.class), SessionInfo.getInstance());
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
