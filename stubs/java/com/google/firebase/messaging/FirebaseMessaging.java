// Stand-in for Firebase Cloud Messaging (a cloud messaging service that can't be had here): it
// keeps the set of subscribed topics in this process; getSubscribedTopics() shows it read-only.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final Set<String> TOPICS = ConcurrentHashMap.newKeySet();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        TOPICS.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        TOPICS.remove(topic);
    }

    public static Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(TOPICS);
    }
}
