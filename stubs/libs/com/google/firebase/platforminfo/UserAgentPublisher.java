package com.google.firebase.platforminfo;

/**
 * Stand-in for Firebase's UserAgentPublisher (firebase-common's platforminfo), which the registry
 * does not serve: the component that publishes the app's SDK user-agent string.
 */
public interface UserAgentPublisher {
    String getUserAgent();
}
