package com.ecom.combustion.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/**
 * What the provider stand-ins share: a content provider that only answers queries (each
 * stand-in's query()); it refuses inserts, updates and deletes, which the runtime never asks of it.
 */
abstract class ReadOnlyProvider extends ContentProvider
{
	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		// Real providers give a MIME type; here it is null.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new UnsupportedOperationException();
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
