package com.solnonia;

import android.content.Context;

/**
 * The network check that the screens call before a download; Splash holds its logic.
 */
public class isOnline {
	static boolean iOnline(Context c) {
		return Splash.isOnline(c);
	}
}
