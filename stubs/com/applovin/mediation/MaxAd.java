// Stand-in for AppLovin MAX's loaded ad; no ad ever loads here, so none is made.
package com.applovin.mediation;

/**
 * Has none of the getters the SDK's MaxAd declares, such as getAdUnitId.
 */
public interface MaxAd {
}
