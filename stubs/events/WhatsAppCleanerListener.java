// Stand-in for Firebase In-App Messaging's dismiss types (Type; names as the code has them).
package events;

public class WhatsAppCleanerListener {
    public enum Type { AUTO, CLICK, SWIPE }
}
