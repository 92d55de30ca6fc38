package com.startapp.sdk.adsbase;

/** Stand-in for StartApp's Ad. */
public class Ad {
}
