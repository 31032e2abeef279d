// Stand-in for Firebase In-App Messaging's analytics event types.
package events;

public enum EventType {
    CLICK_EVENT_TYPE
}
