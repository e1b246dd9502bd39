package com.ecom.combustion;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecom.combustion.stubs.Analyseur;

import fr.pcsoft.wdjava.ui.HoteRobolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

/**
 * The start of the program as its users start it, on the screen its windows were drawn for: the
 * manifest's launcher activity, with the analyser stand-in switched on (paired over Bluetooth,
 * its network in the Wifi scan, listening on port 4000). The host's part only: it opens the
 * activities the program starts and taps OK on the welcome message. It prints what the first
 * window shows and saves it as target/demarrage.png. Run by the README's command (## Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class Demarrage
{
	@Test
	public void demarrer() throws Exception
	{
		// The readings file path is relative to the working directory the command is run from.
		Analyseur analyseur = new Analyseur(Paths.get("stubs/test/releves-analyseur.txt"));
		// The analyser is switched on before the host starts the program, so the first search
		// finds it over both links.
		analyseur.ecouteWifi(4000);
		analyseur.appaireBluetooth("00:12:6F:AB:CD:EF", "Analyseur BT");
		analyseur.annonceWifi("Analyseur Wifi");
		HoteRobolectric.preparer();
		// The answer is queued before launch because the welcome message waits for it while the
		// program starts.
		HoteRobolectric.repondre(DialogInterface.BUTTON_POSITIVE);
		Activity fenetre = HoteRobolectric.lancer();
		for (String message : HoteRobolectric.messages)
			System.out.println("Message (OK): " + message.replace("\n", " "));
		System.out.println("Window: " + fenetre.getTitle());
		View ecran = fenetre.getWindow().getDecorView();
		// The decor view is measured and laid out to the screen's pixels (w320dp at hdpi is 480
		// pixels wide), so that both the text dump and the image have real sizes.
		ecran.measure(View.MeasureSpec.makeMeasureSpec(fenetre.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(fenetre.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
		ecran.layout(0, 0, ecran.getMeasuredWidth(), ecran.getMeasuredHeight());
		afficher(ecran);
		// createBitmap throws if the laid-out width or height is 0.
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		try (OutputStream png = new FileOutputStream("target/demarrage.png")) {
			// The PNG format is lossless, so the quality of 100 has no effect.
			image.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Saved: target/demarrage.png");
		analyseur.arrete();
	}

	// Each shown text (labels, buttons, fields), or image (images, buttons without text), in the order of the views
	private static void afficher(View vue)
	{
		// Hidden views are skipped along with all their children.
		if (!vue.isShown())
			return;
		String image = vue.getTag() != null ? vue.getTag().toString() : "";
		// A view with text or a tag is printed and not descended into. Buttons are TextViews, so a
		// button without text prints its tag as its image.
		if (vue instanceof TextView && ((TextView) vue).getText().length() > 0)
			System.out.println("  " + vue.getClass().getSimpleName() + ": " + ((TextView) vue).getText());
		else if ((vue instanceof TextView || vue instanceof ImageView) && !image.isEmpty())
			System.out.println("  " + vue.getClass().getSimpleName() + " (image): " + image);
		else if (vue instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
				afficher(((ViewGroup) vue).getChildAt(i));
	}
}
