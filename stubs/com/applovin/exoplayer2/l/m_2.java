// Stand-in for the AppLovin SDK's internal player flag set.
package com.applovin.exoplayer2.l;

public class m_2 {
}
