package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.tableau.IWDTableau;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.email.EmailIntentSender;

/**
 * La structure Email (destinataires, copies, sujet, message, pièces jointes) et l'ouverture de
 * l'application de messagerie qui la reprend.
 */
public class WDAPIEmail
{
	/**
	 * These static fields make one Email structure shared by the whole application. Their values
	 * stay from one message to the next until they are overwritten.
	 */
	public static final WDObjet NbDestinataire = new WDEntier();
	public static final WDObjet Destinataire = new ListeEmail();
	public static final WDObjet NbCc = new WDEntier();
	public static final WDObjet Cc = new ListeEmail();
	public static final WDObjet NbCci = new WDEntier();
	public static final WDObjet Cci = new ListeEmail();
	public static final WDObjet NbBcc = new WDEntier();
	public static final WDObjet Bcc = new ListeEmail();
	public static final WDObjet Sujet = new WDChaineU();
	public static final WDObjet Message = new WDChaineU();
	public static final WDObjet NbAttache = new WDEntier();
	public static final WDObjet Attache = new ListeEmail();

	/** Ouvre l'application de messagerie avec le message de la structure Email ; rien n'est envoyé. */
	public static void emailLanceAppli()
	{
		EmailIntentSender.sendEmail();
	}

	/**
	 * Tableau de chaînes de la structure Email : il s'agrandit jusqu'à l'indice demandé, et une
	 * valeur affectée sans indice va dans son premier élément.
	 */
	private static final class ListeEmail extends WDTableauSimple
	{
		ListeEmail()
		{
			super(1, new int[] { 0 }, 0, 16);
		}

		@Override
		public WDObjet get(int indice)
		{
			// This pads with empty elements up to indice. On an empty list, Destinataire[3] first
			// appends three elements.
			while (getNbElements() < indice)
				append(null);
			return super.get(indice);
		}

		@Override
		public void setValeur(WDObjet valeur)
		{
			// A whole array replaces the list. Any other value goes into element 1, which get
			// creates if it is missing.
			if (valeur.getValeur() instanceof IWDTableau)
				super.setValeur(valeur);
			else
				get(1).setValeur(valeur);
		}
	}
}
