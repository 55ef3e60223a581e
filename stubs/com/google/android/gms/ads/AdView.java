package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here. MainActivity only declares
 * a field of this type and calls nothing on it, so the class is empty.
 */
public class AdView {
}
