// Stand-in for Unity Ads' initialisation listener.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
