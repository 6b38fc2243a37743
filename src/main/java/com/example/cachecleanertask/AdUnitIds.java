/*
 * Holds the ad unit IDs that banner views in this package load.
 */
package com.example.cachecleanertask;

public class AdUnitIds {
	public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";	
}
