// Stand-in for Firebase In-App Messaging's stored rate-limit counters.
package messaging;

public class Limits {
}
