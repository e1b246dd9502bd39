package com.ecom.combustion.stubs;

import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's calendar provider, which Robolectric does not have. Whoever runs it
 * gives the device's calendars (calendar()); it answers the calendar queries the runtime makes
 * (all calendars, or one by its id in the URI). Register it with
 * Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY).
 */
public class CalendarProviderStandIn extends ReadOnlyProvider
{
	private final List<Object[]> calendars = new ArrayList<Object[]>();

	/** A calendar; accessLevel is one of the Calendars.CAL_ACCESS_* levels. */
	public CalendarProviderStandIn calendar(long id, String name, int accessLevel)
	{
		calendars.add(new Object[] { id, name, accessLevel });
		return this;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		boolean one = uri.getPathSegments().size() > 1;
		if (!uri.getPathSegments().get(0).equals(Calendars.CONTENT_URI.getLastPathSegment()))
			return null;
		String[] columns = { Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.CALENDAR_ACCESS_LEVEL };
		MatrixCursor cursor = new MatrixCursor(columns);
		for (Object[] calendar : calendars)
			if (!one || calendar[0].equals(ContentUris.parseId(uri)))
				cursor.addRow(calendar);
		return cursor;
	}
}
