// Stand-in for Firebase Remote Config's fetch handler; a_3 is its fetch response (names as the code has them).
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static class a_3 {
    }
}
