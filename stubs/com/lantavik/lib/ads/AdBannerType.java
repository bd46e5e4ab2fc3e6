// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): where a banner ad sits.
package com.lantavik.lib.ads;

public enum AdBannerType {
	LEFT_BOTTOM, CENTER_BOTTOM
}
