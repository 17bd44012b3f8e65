// Stand-in for the Google Analytics tracker: the app only keeps it, so it holds nothing.
package com.google.android.gms.analytics;

/**
 * Empty, unlike the library's Tracker with its send methods.
 */
public class Tracker {
}
