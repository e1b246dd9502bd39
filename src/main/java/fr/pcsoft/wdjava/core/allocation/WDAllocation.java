/*
 * Turns a numeric type code into a new, empty variable object. allocate holds the whole mapping.
 * allouer calls it with no allocator, allouerAvecValeur and create also give the new variable a
 * starting value, and fromString and fromLong build a Unicode string or an integer straight from a
 * Java value.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDTypeNumeric;

/**
 * Crée les variables d'après leur code de type WLangage : 1 booléen, 8 entier, 9 entier 8, 12
 * réel, 13 monétaire, 16 chaîne, 17 et 19 chaîne Ansi, 24 date, 25 heure, 26 date-heure, 27
 * durée, 28 numérique, 30 buffer, 36, 37 et 111 objets (par l'allocateur).
 */
public class WDAllocation
{
	/**
	 * The allocator is read only for codes 36, 37 and 111. Every other code ignores it, so passing
	 * null there is fine.
	 */
	public static WDObjet allocate(int type, IWDAllocateur allocateur)
	{
		switch (type) {
			// Codes 0, 16 and 81 share the Unicode string type, so they give the same kind of
			// object.
			case 0:
			case 16:
			case 81:
				return new WDChaineU();
			case 1:
				return new WDBooleen();
			case 8:
				return new WDEntier();
			case 9:
				return new WDEntier8();
			case 12:
				return new WDReel();
			case 13:
				return new WDMonetaire();
			case 17:
			case 19:
				return new WDChaineA();
			case 24:
				return new WDDate();
			case 25:
				return new WDHeure();
			case 26:
				return new WDDateHeure();
			case 27:
				return new WDDuree();
			case 28:
				return new WDTypeNumeric();
			case 30:
				return new WDBuffer();
			case 36:
				return allocateur.creerInstance();
			case 37:
			case 111:
				// Codes 37 and 111 always return a WDInstance wrapper. The wrapper holds an
				// allocator-made instance only when an allocator is given and it is not dynamic;
				// otherwise it wraps null.
				return new WDInstance(allocateur != null && !allocateur.isDynamique() ? allocateur.creerInstance() : null);
			default:
				// An unknown code is reported with the code in the message; null comes back if the
				// error call returns.
				WDErreurManager.raiseError(WDMessages.formatMessage("Type inconnu", String.valueOf(type)));
				return null;
		}
	}

	public static WDObjet allouer(int type)
	{
		// With no allocator, codes 37 and 111 give a wrapper holding null.
		return allocate(type, null);
	}

	public static WDObjet allouerAvecValeur(int type, String valeur)
	{
		WDObjet variable = allouer(type);
		// The value is set after creation, so the created type's own setValeur converts it. For
		// example, code 8 with "42" gives a WDEntier set from "42".
		variable.setValeur(valeur);
		return variable;
	}

	public static WDObjet create(int type, String valeur)
	{
		// Same result as allouerAvecValeur.
		return allouerAvecValeur(type, valeur);
	}

	public static WDChaine fromString(String valeur)
	{
		// Always a Unicode string, whatever type the caller later expects.
		return new WDChaineU(valeur);
	}

	public static WDObjet fromLong(long valeur)
	{
		return new WDEntier(valeur);
	}
}
