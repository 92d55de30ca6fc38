package com.wortise.ads;

/** Stand-in for Wortise's AdError. */
public class AdError {
}
