// Stand-in for Firebase In-App Messaging's click action, handed on to click listeners.
package model;

public class ClickAction {
}
