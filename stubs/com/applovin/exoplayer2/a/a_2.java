// Stand-in for the AppLovin SDK's internal player analytics: no player runs here, so events reach no listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.m_2;

public class a_2 {
    /**
     * Every method here is empty; the SDK's collector hands these events to the listener.
     */
    public static void P(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void V(b_2.a_2 eventTime, ac_2 value, b_2 listener) {
    }

    public static void d0(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 value, b_2 listener) {
    }

    public static void c(b_2.a_2 eventTime, String value, b_2 listener) {
    }

    public static void M(a_2 collector, an player, b_2 listener, m_2 flags) {
    }

    public static void R(b_2.a_2 eventTime, e_2 value, b_2 listener) {
    }

    public static void E(b_2.a_2 eventTime, String value, b_2 listener) {
    }

    public static void T(b_2.a_2 eventTime, Exception error, b_2 listener) {
    }
}
