// Stand-in for the AppLovin SDK's internal player analytics listener and its event time.
package com.applovin.exoplayer2.a;

public interface b_2 {
    class a_2 {
    }
}
