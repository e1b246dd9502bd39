package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WDAPIDialogueTest
{
	/**
	 * The nested pump cannot wait (its MessageQueue method name is a hidden, empty value), so the
	 * question is shown and the default button's value comes back at once.
	 */
	@Test
	public void dialogueAfficheLaQuestionEtRendLeBoutonParDefaut()
	{
		WDActivityHolder.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals(3, WDAPIDialogue.dialogue("Choisissez le type de combustible", new String[] { "&Bois", "&Fioul", "&Gaz" },
				new int[] { 1, 2, 3 }, 2, 1, 1, "").getInt());
		AlertDialog boite = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(boite.isShowing());
		assertEquals("Fioul", boite.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Choisissez le type de combustible", shadowOf(boite).getMessage().toString());
	}
}
