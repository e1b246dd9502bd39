package com.ecom.combustion.stubs;

import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Android's calendar provider, which Robolectric does not have. Whoever runs it
 * gives the device's calendars (calendar()) and events (event()); it answers the calendar queries
 * the runtime makes (all calendars, or one by its id in the URI) and the query of all events, in the
 * order given. Like the real provider, it refuses a column it does not know. Register it with
 * Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY).
 */
public class CalendarProviderStandIn extends ReadOnlyProvider
{
	private final List<Object[]> calendars = new ArrayList<Object[]>();
	private final List<Object[]> events = new ArrayList<Object[]>();
	private static final List<String> EVENT_COLUMNS = Arrays.asList(Events._ID, Events.TITLE, Events.DTSTART);

	/** A calendar; accessLevel is one of the Calendars.CAL_ACCESS_* levels. */
	public CalendarProviderStandIn calendar(long id, String name, int accessLevel)
	{
		calendars.add(new Object[] { id, name, accessLevel });
		return this;
	}

	/** An event; start is in milliseconds since the epoch. */
	public CalendarProviderStandIn event(long id, String title, long start)
	{
		events.add(new Object[] { id, title, start });
		return this;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Selection, its arguments and the sort order are ignored here. The real provider filters
		// and sorts by them.
		if (uri.equals(Events.CONTENT_URI)) {
			for (String column : projection)
				if (!EVENT_COLUMNS.contains(column))
					throw new IllegalArgumentException("Invalid column " + column);
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] event : events) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++)
					row[i] = event[EVENT_COLUMNS.indexOf(projection[i])];
				cursor.addRow(row);
			}
			return cursor;
		}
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
