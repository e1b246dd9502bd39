package com.ecom.combustion.stubs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's contacts provider, which Robolectric does not have. Whoever runs it
 * gives the contacts (contact(), then address(), email(), phone() for that contact); it answers
 * the one query the runtime makes, the data rows of ContactsContract.Data, with the columns asked
 * for. Register it with Robolectric.setupContentProvider(ContactsProviderStandIn.class,
 * ContactsContract.AUTHORITY).
 */
public class ContactsProviderStandIn extends ReadOnlyProvider
{
	private final List<ContentValues> rows = new ArrayList<ContentValues>();
	private long contactId;
	private String displayName;

	public ContactsProviderStandIn contact(String displayName, String givenName, String familyName)
	{
		this.contactId++;
		this.displayName = displayName;
		ContentValues row = row(StructuredName.CONTENT_ITEM_TYPE);
		row.put(StructuredName.GIVEN_NAME, givenName);
		row.put(StructuredName.FAMILY_NAME, familyName);
		return this;
	}

	public ContactsProviderStandIn address(String street, String postcode, String city)
	{
		ContentValues row = row(StructuredPostal.CONTENT_ITEM_TYPE);
		row.put(StructuredPostal.STREET, street);
		row.put(StructuredPostal.POSTCODE, postcode);
		row.put(StructuredPostal.CITY, city);
		return this;
	}

	public ContactsProviderStandIn email(String address)
	{
		row(Email.CONTENT_ITEM_TYPE).put(Email.ADDRESS, address);
		return this;
	}

	public ContactsProviderStandIn phone(String number)
	{
		row(Phone.CONTENT_ITEM_TYPE).put(Phone.NUMBER, number);
		return this;
	}

	private ContentValues row(String mimeType)
	{
		ContentValues row = new ContentValues();
		row.put(Data.CONTACT_ID, contactId);
		row.put(Data.DISPLAY_NAME, displayName);
		row.put(Data.MIMETYPE, mimeType);
		rows.add(row);
		return row;
	}

	/**
	 * The query ignores selection, selectionArgs and sortOrder and gives back every row in the
	 * order the rows were added. The real contacts provider, by contrast, filters rows by the
	 * selection and orders them by sortOrder.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		if (!uri.equals(Data.CONTENT_URI))
			return null;
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : rows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++)
				values[i] = row.get(projection[i]);
			cursor.addRow(values);
		}
		return cursor;
	}
}
