// Stand-in for Unity Ads: only its initialisation error kinds are reached.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED
    }
}
