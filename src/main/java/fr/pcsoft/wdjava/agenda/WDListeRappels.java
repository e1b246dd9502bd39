/*
 * Holds an appointment's reminders in an ordered list exposed for iteration, counting and
 * clearing.
 */
package fr.pcsoft.wdjava.agenda;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Les rappels d'un rendez-vous (propriété ..Rappel).
 */
public class WDListeRappels extends WDObjet
{
	private final ArrayList<WDRappelRDV> rappels = new ArrayList<WDRappelRDV>();

	public WDListeRappels(WDRendezVous rendezVous)
	{
	}

	public Iterator<WDRappelRDV> getRappelsIterator()
	{
		// Iterates the live list, so calling clear during iteration makes the next step throw
		// ConcurrentModificationException.
		return rappels.iterator();
	}

	public int getCount()
	{
		return rappels.size();
	}

	public void clear()
	{
		rappels.clear();
	}
}
