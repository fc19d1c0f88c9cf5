// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.util;

public class Constants {
	public static final String NEWVERSION_ISFIRST_INSTALL = "newversion_isfirst_install";
}
