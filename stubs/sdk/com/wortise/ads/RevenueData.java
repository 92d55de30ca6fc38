package com.wortise.ads;

/** Stand-in for Wortise's RevenueData. */
public class RevenueData {
}
