package fr.pcsoft.wdjava.agenda;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.database.cursor.CursorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Un agenda (calendrier) de l'appareil, lu dans le fournisseur Calendrier.
 */
public class WDAgenda extends WDObjet
{
	private static final String[] COLONNES = { Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.CALENDAR_ACCESS_LEVEL };

	/**
	 * The id stays -1 unless the agenda was read from the provider by lire.
	 */
	private long id = -1;
	private String nom = "";
	private boolean writable = false;

	/** Les agendas de l'appareil ; aucun sans application Calendrier. */
	public static List<WDAgenda> lister()
	{
		return lire(Calendars.CONTENT_URI);
	}

	/** L'agenda d'identifiant donné ; null s'il n'existe pas. */
	public static WDAgenda fromId(long id)
	{
		// Querying the item URI gives at most one row. An unknown id gives an empty list and
		// therefore null.
		List<WDAgenda> agendas = lire(ContentUris.withAppendedId(Calendars.CONTENT_URI, id));
		return agendas.isEmpty() ? null : agendas.get(0);
	}

	private static List<WDAgenda> lire(Uri uri)
	{
		List<WDAgenda> agendas = new ArrayList<WDAgenda>();
		Cursor cursor = null;
		try {
			cursor = WDAppManager.getContentResolver().query(uri, COLONNES, null, null, null);
			// A null cursor, when no provider answers, leaves the list empty instead of failing.
			while (cursor != null && cursor.moveToNext()) {
				WDAgenda agenda = new WDAgenda();
				agenda.id = CursorUtils.getLongValue(cursor, Calendars._ID);
				agenda.nom = CursorUtils.getStringValue(cursor, Calendars.CALENDAR_DISPLAY_NAME);
				// On peut écrire dans un agenda à partir du niveau d'accès "contributeur".
				agenda.writable = CursorUtils.getIntValue(cursor, Calendars.CALENDAR_ACCESS_LEVEL) >= Calendars.CAL_ACCESS_CONTRIBUTOR;
				agendas.add(agenda);
			}
		} finally {
			CursorUtils.closeCursor(cursor);
		}
		return agendas;
	}

	public long getId()
	{
		return id;
	}

	public String getNom()
	{
		return nom;
	}

	public boolean isWritable()
	{
		return writable;
	}
}
