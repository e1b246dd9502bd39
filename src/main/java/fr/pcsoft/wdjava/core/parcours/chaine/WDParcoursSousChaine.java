/*
 * Iterates over the pieces of a string cut by a literal separator, for a FOR EACH loop. The
 * constructor splits the whole string once into a list. The navigation hooks (prepare, first,
 * next, last, previous) only move an index over that list, and update writes the piece at that
 * index into variableSortie.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.impl.AbstractParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.util.ArrayList;
import java.util.List;

/**
 * POUR TOUTE CHAINE : parcourt les sous-chaînes d'une chaîne coupée par un séparateur. Une chaîne
 * vide ne donne aucun tour ; un séparateur final n'ajoute pas de sous-chaîne vide.
 */
public class WDParcoursSousChaine extends AbstractParcours
{
	private final String source;
	private final String separateur;
	private List<String> sousChaines;
	private int indice;

	private WDParcoursSousChaine(WDObjet variable, String source, String separateur)
	{
		super(variable, null, null, null, true, false);
		this.source = source;
		this.separateur = separateur;
		decouper();
	}

	public static IWDParcours pourTout(WDObjet variable, String source, String separateur, int options)
	{
		return new WDParcoursSousChaine(variable, source, separateur);
	}

	private void decouper()
	{
		sousChaines = new ArrayList<String>();
		if (source.isEmpty())
			return;
		int debut = 0;
		int position;
		// An empty separator skips the loop, so the whole string becomes one piece. For example
		// "a;b;" with ";" gives "a" then "b", and debut ends at 4, equal to the length. A leading
		// separator still yields an empty first piece: ";a" gives "" and "a".
		while (!separateur.isEmpty() && (position = source.indexOf(separateur, debut)) >= 0) {
			sousChaines.add(source.substring(debut, position));
			debut = position + separateur.length();
		}
		if (debut < source.length())
			sousChaines.add(source.substring(debut));
	}

	@Override
	protected void initialiser()
	{
	}

	@Override
	protected void prepare()
	{
		// -1 marks that no piece is current until first or last runs.
		indice = -1;
	}

	@Override
	protected boolean first()
	{
		indice = 0;
		return indice < sousChaines.size();
	}

	@Override
	protected boolean next()
	{
		indice++;
		return indice < sousChaines.size();
	}

	@Override
	protected boolean last()
	{
		// An empty list gives -1 and false, so a backward loop makes no round.
		indice = sousChaines.size() - 1;
		return indice >= 0;
	}

	@Override
	protected boolean previous()
	{
		indice--;
		return indice >= 0;
	}

	@Override
	protected void update()
	{
		variableSortie.setValeur(sousChaines.get(indice));
	}

	@Override
	public Object getElementCourant()
	{
		return getVariableParcours();
	}

	@Override
	public WDObjet getSource()
	{
		// Wraps the source text in a new WDChaineU on each call.
		return new WDChaineU(source);
	}

	@Override
	public void finParcours()
	{
	}
}
