// Stand-in for AppLovin MAX's ad error, handed to onAdLoadFailed.
package com.applovin.mediation;

public class MaxError {
}
