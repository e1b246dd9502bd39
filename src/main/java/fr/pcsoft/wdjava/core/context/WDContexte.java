package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * MoiMeme : le champ dont un traitement s'exécute, ou la fenêtre pendant sa déclaration et son
 * initialisation.
 */
public class WDContexte
{
	private static final Deque<WDChamp> PILE = new ArrayDeque<WDChamp>();

	public static WDChamp getMoiMeme()
	{
		// Null when nothing is pushed; each empiler must be matched by exactly one depiler.
		return PILE.peek();
	}

	public static void empiler(WDChamp champ)
	{
		PILE.push(champ);
	}

	public static void depiler()
	{
		// Throws NoSuchElementException if the stack is empty.
		PILE.pop();
	}
}
