// Stand-in for the AppLovin SDK's internal player type (decoder counters), passed to its analytics only.
package com.applovin.exoplayer2.c;

public class e_2 {
}
