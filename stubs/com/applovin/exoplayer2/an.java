// Stand-in for the AppLovin SDK's internal player type (the player), passed to its analytics only.
package com.applovin.exoplayer2;

public class an {
}
