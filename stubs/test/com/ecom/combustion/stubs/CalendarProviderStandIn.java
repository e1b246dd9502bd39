package com.ecom.combustion.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's calendar provider, which Robolectric does not have. Whoever runs it
 * gives the device's calendars (calendar()); it answers the calendar queries the runtime makes
 * (all calendars, or one by its id in the URI) and keeps every row inserted (inserted()), with
 * ids from 1. Register it with Robolectric.setupContentProvider(CalendarProviderStandIn.class,
 * CalendarContract.AUTHORITY).
 */
public class CalendarProviderStandIn extends ContentProvider
{
	private final List<Object[]> calendars = new ArrayList<Object[]>();
	private final List<ContentValues> inserted = new ArrayList<ContentValues>();

	/** A calendar; accessLevel is one of the Calendars.CAL_ACCESS_* levels. */
	public CalendarProviderStandIn calendar(long id, String name, int accessLevel)
	{
		calendars.add(new Object[] { id, name, accessLevel });
		return this;
	}

	public List<ContentValues> inserted()
	{
		return inserted;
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

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		inserted.add(values);
		return ContentUris.withAppendedId(uri, inserted.size());
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException();
	}
}
