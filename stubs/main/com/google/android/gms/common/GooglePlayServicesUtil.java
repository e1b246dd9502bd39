package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services' availability check (the real library ships only as an
 * Android archive, which this Maven build cannot put on its class path). It answers from the
 * package manager: the services are available when their package is installed.
 */
public final class GooglePlayServicesUtil
{
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;

	private static final String PACKAGE = "com.google.android.gms";

	private GooglePlayServicesUtil()
	{
	}

	public static int isGooglePlayServicesAvailable(Context context)
	{
		try {
			// Installed counts as available here. The real check also reports disabled or outdated
			// services.
			context.getPackageManager().getPackageInfo(PACKAGE, 0);
			return SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return SERVICE_MISSING;
		}
	}

	public static String getErrorString(int code)
	{
		return code == SUCCESS ? "SUCCESS" : "SERVICE_MISSING";
	}

	/** A missing package can be installed by the user. */
	public static boolean isUserRecoverableError(int code)
	{
		return code == SERVICE_MISSING;
	}
}
