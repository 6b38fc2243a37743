/*
 * Holds the ad unit identifiers; the banner id is read when SettingActivity and TaskListActivity
 * build their AdView.
 */
package com.example.demopsychobooster;

public class AdUnitIds {
	
	public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000"; 

	public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	
	
}
