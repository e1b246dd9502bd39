/*
 * Lets the user pick a device calendar event and returns its id. It reads all events ordered by
 * start time and builds an id list and a label list side by side, each label being the title, a
 * newline, and the formatted start. It then shows a single-choice dialog and blocks the calling
 * thread on an AttenteModale until the dialog is dismissed. Picking an item stores its id;
 * cancelling leaves the result null.
 */
package fr.pcsoft.wdjava.agenda;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.CalendarContract.Events;
import android.text.format.DateUtils;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.charset.ResultTask;
import fr.pcsoft.wdjava.database.cursor.CursorUtils;
import fr.pcsoft.wdjava.ui.dialogue.AttenteModale;

import java.util.ArrayList;
import java.util.List;

/**
 * Choix d'un rendez-vous par l'utilisateur (WDRendezVous.selectEvent) : les événements de
 * l'agenda de l'appareil, par leur titre et leur début, dans une liste à choix unique ; rend
 * l'identifiant de l'événement choisi, ou null si la boîte est annulée.
 */
class EventSelectionTask extends ResultTask
{
	private static final String[] COLONNES = { Events._ID, Events.TITLE, Events.DTSTART };

	private final Activity activite;

	EventSelectionTask(WDRendezVous rendezVous, Activity activite)
	{
		this.activite = activite;
	}

	@Override
	protected Object run(Object... parametres)
	{
		final List<Long> ids = new ArrayList<Long>();
		List<String> libelles = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = WDAppManager.getContentResolver().query(Events.CONTENT_URI, COLONNES, null, null, Events.DTSTART);
			// A null cursor leaves both lists empty, so the dialog shows no items.
			while (cursor != null && cursor.moveToNext()) {
				ids.add(CursorUtils.getLongValue(cursor, Events._ID));
				long debut = CursorUtils.getLongValue(cursor, Events.DTSTART);
				libelles.add(CursorUtils.getStringValue(cursor, Events.TITLE) + "\n"
						+ DateUtils.formatDateTime(activite, debut, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
			}
		} finally {
			CursorUtils.closeCursor(cursor);
		}

		final AttenteModale attente = new AttenteModale();
		// The one-element array lets the anonymous listener write the result that run reads after
		// waiting.
		final Long[] choix = { null };
		// Passing -1 preselects nothing. The position indexes ids directly because both lists were
		// filled in the same order.
		new AlertDialog.Builder(activite).setSingleChoiceItems(libelles.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface boite, int position)
			{
				choix[0] = ids.get(position);
				boite.dismiss();
			}
		}).setNegativeButton(android.R.string.cancel, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface boite)
			{
				// This runs on every dismissal, whether from a pick or a cancel, so the wait below
				// is always released.
				attente.terminer();
			}
		}).show();
		// Blocks until terminer is called by the dismiss listener.
		attente.attendre();
		return choix[0];
	}
}
