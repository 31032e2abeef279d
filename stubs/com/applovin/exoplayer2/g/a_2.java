// Stand-in for the AppLovin SDK's internal player type (a metadata entry), passed to its analytics only.
package com.applovin.exoplayer2.g;

public class a_2 {
}
