// Stand-in for the AppLovin SDK's internal player listener set: the event shapes it hands to listeners.
package com.applovin.exoplayer2.l;

public class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
