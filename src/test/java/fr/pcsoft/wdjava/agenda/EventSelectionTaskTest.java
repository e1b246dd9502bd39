/*
 * Tests the box that lets the user pick a calendar event, and WDRendezVous.selectEvent, which
 * relies on it. A Robolectric content provider holds two events. For each call, the gesture on the
 * box is queued on the main looper before the call, and the result is checked after it. The same
 * box is used three times: choosing returns the event's id, cancelling returns null or false, and
 * choosing through selectEvent goes on to load the event.
 */
package fr.pcsoft.wdjava.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;

import com.ecom.combustion.stubs.CalendarProviderStandIn;

import fr.pcsoft.wdjava.ui.HoteRobolectric;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's choice of a calendar event, as WDRendezVous.selectEvent makes it. */
@RunWith(RobolectricTestRunner.class)
public class EventSelectionTaskTest
{
	/** The person's gesture on the box the next call shows, posted before the call. */
	private static void ensuite(Runnable geste)
	{
		// Queuing the gesture instead of running it now means it acts on the box that the next
		// call shows; run straight away, it would find no box or an earlier one.
		new Handler(Looper.getMainLooper()).post(geste);
	}

	private static AlertDialog boite()
	{
		// getLatestDialog returns the box most recently shown, so after each execute or
		// selectEvent this is the box of that call.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void leChoixRendSonIdentifiantPuisSelectEventLeCharge() throws Exception
	{
		Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY)
				.event(7, "Entretien chaudière", 1765785600000L).event(12, "Contrôle brûleur", 1765872000000L);
		HoteRobolectric.preparer();
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		// The task and its box are given this started activity as the current one.
		WDActivityHolder.setCurrentActivity(activite);

		EventSelectionTask choix = new EventSelectionTask(new WDRendezVous(), activite);
		ensuite(() -> shadowOf(boite()).clickOnItem(1));
		choix.execute(0, "", 0);
		// Item 1 is the second row, "Contrôle brûleur" (16 characters), followed by a line break;
		// cutting at 17 characters leaves the rest of the row's text out of the check.
		assertEquals("Contrôle brûleur\n", boite().getListView().getAdapter().getItem(1).toString().substring(0, 17));
		// The row picked gives its provider id (12), not its position.
		assertEquals(12L, choix.getResult());

		// cancelled: no event, selectEvent answers false
		ensuite(() -> boite().getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		choix.execute(0, "", 0);
		assertNull(choix.getResult());
		ensuite(() -> boite().getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		assertFalse(new WDRendezVous().selectEvent());

		// chosen: loadById asks the provider for the event under WDRendezVous' hidden, empty column names
		ensuite(() -> shadowOf(boite()).clickOnItem(1));
		// Once an event is chosen, the failure in loading it comes out of selectEvent as an
		// exception, not as false.
		IllegalArgumentException refus = assertThrows(IllegalArgumentException.class, () -> new WDRendezVous().selectEvent());
		assertEquals("Invalid column ", refus.getMessage());
	}
}
