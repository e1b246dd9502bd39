package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.List;

/**
 * Fonctions diverses : Sablier, EnumèreChamp, TexteHauteur, FinAutomatismeProcédure.
 */
public class WDAPIDivers
{
	/** Montre ou cache le sablier sur la fenêtre en cours. */
	public static void sablier(boolean visible)
	{
		WDFenetre fenetre = WDAPIFenetre.fenetreEnCours();
		// With no current window, the call does nothing.
		if (fenetre != null)
			fenetre.setSablier(visible);
	}

	/** Le nom du n-ième champ (à partir de 1) d'une fenêtre, d'un onglet ou d'une zone répétée ; "" après le dernier. */
	public static WDObjet enumereChamp(WDObjet parent, int rang)
	{
		List<WDChamp> fils = parent.checkType(WDChamp.class).getChampsFils();
		// rang counts from 1, so rang 1 is element 0. A rang of 0, a negative rang or one past the
		// count gives "".
		return new WDChaineU(rang >= 1 && rang <= fils.size() ? fils.get(rang - 1).getNomChamp() : "");
	}

	/** La hauteur (en unités de conception) du texte écrit dans la police du champ, sur sa largeur. */
	public static WDObjet texteHauteur(WDObjet champ, String texte, int mode)
	{
		return new WDEntier(champ.checkType(WDChamp.class).getHauteurTexte(texte));
	}

	/** Arrête la procédure automatique "Fenêtre.Procédure". */
	public static void finAutomatismeProcedure(WDObjet nom)
	{
		// The name is passed on as a string exactly as given, in the "Fenêtre.Procédure" form.
		WDProcExecutorTimer.getInstance().finAutomatismeProcedure(nom.getString());
	}
}
