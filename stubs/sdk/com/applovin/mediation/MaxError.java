package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxError. */
public interface MaxError {
}
