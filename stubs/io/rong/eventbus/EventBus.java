// Stand-in for Rong's EventBus. The app registers no subscriber, so a posted event reaches nobody.
package io.rong.eventbus;

public class EventBus {
    private static final EventBus defaultBus = new EventBus();

    public static EventBus getDefault() {
        return defaultBus;
    }

    public void post(Object event) {
    }
}
