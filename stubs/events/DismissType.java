// Stand-in for Firebase In-App Messaging's dismiss types.
package events;

public enum DismissType { AUTO, CLICK, SWIPE }
