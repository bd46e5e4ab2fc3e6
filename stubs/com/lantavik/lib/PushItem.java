// Stand-in for the ad/share SDK (ad, cross-promotion and push services are not rebuilt): one pushed notice.
package com.lantavik.lib;

public class PushItem {
	public String name;
	public int statusIcon;
	public int style;
}
