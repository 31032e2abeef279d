// Stand-in for the AppLovin SDK's internal player type (a media item), passed to its analytics only.
package com.applovin.exoplayer2;

public class ac_2 {
}
