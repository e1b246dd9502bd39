/*
 * Base for generated WLangage classes. Subclasses override getMembreByName and getMembreByIndex;
 * the defaults find nothing. release calls the destructor. Constructor and method runs are
 * bracketed in WDCollProcAndroid under the class's simple name.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

import java.util.Locale;

/**
 * Base des classes WLangage générées. Les membres se trouvent par leur nom (en minuscules, par
 * getMembreByName) ou par leur rang (getMembreByIndex).
 */
public abstract class WDClasse extends WDObjet
{
	/** Description d'un membre, remplie par getMembreByIndex. */
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;
		public String m_strNomMembreWL;
		public boolean m_bSerialisable;
	}

	protected WDObjet getMembreByName(String nomMembre)
	{
		return null;
	}

	protected boolean getMembreByIndex(int indice, Membre membre)
	{
		return false;
	}

	protected void destructeur()
	{
	}

	@Override
	public WDObjet get(String nom)
	{
		// Locale.ROOT keeps the lowercasing independent of the device language, so generated
		// lookups receive lowercase names.
		WDObjet membre = getMembreByName(nom.toLowerCase(Locale.ROOT));
		if (membre == null)
			WDErreurManager.raiseError(WDMessages.formatMessage("Membre inconnu", nom, getNomType()));
		return membre;
	}

	@Override
	public void release()
	{
		destructeur();
	}

	protected void initExecConstructeurClasse()
	{
		WDCollProcAndroid.initExecProcGlobale(getClass().getSimpleName());
	}

	protected void finExecConstructeurClasse()
	{
		WDCollProcAndroid.finExecProcGlobale();
	}

	protected void initExecMethodeClasse(String nomMethode)
	{
		// Registers the procedure as ClassName.method, for example "Client.Enregistrer". Pair each
		// init call with its matching fin call.
		WDCollProcAndroid.initExecProcGlobale(getClass().getSimpleName() + "." + nomMethode);
	}

	protected void finExecMethodeClasse()
	{
		WDCollProcAndroid.finExecProcGlobale();
	}

	@Override
	public int getTypeVar()
	{
		return 37;
	}
}
