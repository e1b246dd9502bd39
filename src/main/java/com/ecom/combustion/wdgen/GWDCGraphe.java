/*
 * Holds the data behind a combustion-measurement chart. Three static arrays describe eleven
 * series: a visibility flag, a label and a colour. Twelve per-instance arrays collect samples.
 * init() fills the static series descriptions. fWD_addDatas appends one entry to every instance
 * array per call, and fWD_resetGraphe empties them all, so the arrays keep the same length and
 * entry k of each belongs to the same reading. The eleven measurement arrays follow the label
 * order, so position i in the static arrays describes the i-th measurement array. getMembreByName
 * and getMembreByIndex expose the fields to the framework's member lookup by name and by position.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDSerie;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;

class GWDCGraphe extends WDClasse
{
	/**
	 * Static, so one array is shared by every GWDCGraphe instance; init() stores eleven booleans
	 * in it, one per series in label order.
	 */
	public static WDObjet mWD_SeriesVisible = new WDTableauSimple(1, new int[] { 0 }, 0, 1)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	/**
	 * Static series labels filled by init(); position i names the measurement held in the i-th Tab
	 * array below, from mWD_TabTAmb to mWD_TabRendement.
	 */
	public static WDObjet mWD_SeriesEtiquette = new WDTableauSimple(1, new int[] { 0 }, 0, 16)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	/**
	 * Static series colours built with WDAPIDessin.rvb in init(), aligned by position with the
	 * labels and the visibility flags.
	 */
	public static WDObjet mWD_SeriesColor = new WDTableauSimple(1, new int[] { 0 }, 0, 8)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	/**
	 * Per-instance sample arrays start here: each of the eleven measurement tables down to
	 * mWD_TabRendement receives one value per fWD_addDatas call, in the same order as the series
	 * labels.
	 */
	public WDObjet mWD_TabTAmb = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabTFumee = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabO2 = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabNO = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabCO = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabNOx = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabCOAmb = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabCO2 = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabExces = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabPerte = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	public WDObjet mWD_TabRendement = new WDTableauSimple(1, new int[] { 0 }, 0, 12)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	/**
	 * Per-instance time axis: fWD_addDatas appends the system time as an HH:MM:SS string with each
	 * sample, so its length tracks the measurement arrays.
	 */
	public WDObjet mWD_TabAbscisse = new WDTableauSimple(1, new int[] { 0 }, 0, 16)
	{
		public boolean isInstanceLocale()
		{
			return true;
		}
	};

	/**
	 * Constructeur de la classe GWDCGraphe
	 */
	public GWDCGraphe()
	{
		super();
		// The constructor does no work of its own between the class start and end hooks, which run
		// in this order.
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}

	/**
	 * Lecture du membre correspondant au nom passé en paramètre.
	 * 
	 * @param nom Nom du membre.
	 * @return Valeur du membre.
	 */
	protected WDObjet getMembreByName(String nom)
	{
		// Names are matched with equals against lowercase keys, so only an exact match hits; any
		// other name, including an unknown one, falls through to the parent class.
		if (nom.equals("seriesvisible"))
		{
			return mWD_SeriesVisible;
		}
		else if (nom.equals("seriesetiquette"))
		{
			return mWD_SeriesEtiquette;
		}
		else if (nom.equals("seriescolor"))
		{
			return mWD_SeriesColor;
		}
		else if (nom.equals("tabtamb"))
		{
			return mWD_TabTAmb;
		}
		else if (nom.equals("tabtfumee"))
		{
			return mWD_TabTFumee;
		}
		else if (nom.equals("tabo2"))
		{
			return mWD_TabO2;
		}
		else if (nom.equals("tabno"))
		{
			return mWD_TabNO;
		}
		else if (nom.equals("tabco"))
		{
			return mWD_TabCO;
		}
		else if (nom.equals("tabnox"))
		{
			return mWD_TabNOx;
		}
		else if (nom.equals("tabcoamb"))
		{
			return mWD_TabCOAmb;
		}
		else if (nom.equals("tabco2"))
		{
			return mWD_TabCO2;
		}
		else if (nom.equals("tabexces"))
		{
			return mWD_TabExces;
		}
		else if (nom.equals("tabperte"))
		{
			return mWD_TabPerte;
		}
		else if (nom.equals("tabrendement"))
		{
			return mWD_TabRendement;
		}
		else if (nom.equals("tababscisse"))
		{
			return mWD_TabAbscisse;
		}
		else
		{
			// Appel du parent
			return super.getMembreByName(nom);
		}
	}

	/**
	 * Lecture du membre correspondant à l'indice passé en paramètre.<br>
	 * Les indices au-delà des membres de cette classe sont transmis au parent.
	 * 
	 * @param numero Numéro du membre à lire.
	 * @param membre Encapsulation du membre à retourner. La fonction doit
	 *            obligatoirement la renseigner.
	 * @return Si l'indice est valide.
	 */
	protected boolean getMembreByIndex(int numero, Membre membre)
	{
		// Indices 0 to 14 map to this class's fifteen fields in declaration order; only the first
		// three are flagged static, and all fifteen are marked serialisable.
		switch(numero)
		{
			case 0 :
				membre.m_refMembre = mWD_SeriesVisible;
				membre.m_strNomMembre = "mWD_SeriesVisible";
				membre.m_bStatique = true;
				membre.m_strNomMembreWL = "SeriesVisible";
				membre.m_bSerialisable = true;
				break;
			case 1 :
				membre.m_refMembre = mWD_SeriesEtiquette;
				membre.m_strNomMembre = "mWD_SeriesEtiquette";
				membre.m_bStatique = true;
				membre.m_strNomMembreWL = "SeriesEtiquette";
				membre.m_bSerialisable = true;
				break;
			case 2 :
				membre.m_refMembre = mWD_SeriesColor;
				membre.m_strNomMembre = "mWD_SeriesColor";
				membre.m_bStatique = true;
				membre.m_strNomMembreWL = "SeriesColor";
				membre.m_bSerialisable = true;
				break;
			case 3 :
				membre.m_refMembre = mWD_TabTAmb;
				membre.m_strNomMembre = "mWD_TabTAmb";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabTAmb";
				membre.m_bSerialisable = true;
				break;
			case 4 :
				membre.m_refMembre = mWD_TabTFumee;
				membre.m_strNomMembre = "mWD_TabTFumee";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabTFumee";
				membre.m_bSerialisable = true;
				break;
			case 5 :
				membre.m_refMembre = mWD_TabO2;
				membre.m_strNomMembre = "mWD_TabO2";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabO2";
				membre.m_bSerialisable = true;
				break;
			case 6 :
				membre.m_refMembre = mWD_TabNO;
				membre.m_strNomMembre = "mWD_TabNO";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabNO";
				membre.m_bSerialisable = true;
				break;
			case 7 :
				membre.m_refMembre = mWD_TabCO;
				membre.m_strNomMembre = "mWD_TabCO";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabCO";
				membre.m_bSerialisable = true;
				break;
			case 8 :
				membre.m_refMembre = mWD_TabNOx;
				membre.m_strNomMembre = "mWD_TabNOx";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabNOx";
				membre.m_bSerialisable = true;
				break;
			case 9 :
				membre.m_refMembre = mWD_TabCOAmb;
				membre.m_strNomMembre = "mWD_TabCOAmb";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabCOAmb";
				membre.m_bSerialisable = true;
				break;
			case 10 :
				membre.m_refMembre = mWD_TabCO2;
				membre.m_strNomMembre = "mWD_TabCO2";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabCO2";
				membre.m_bSerialisable = true;
				break;
			case 11 :
				membre.m_refMembre = mWD_TabExces;
				membre.m_strNomMembre = "mWD_TabExces";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabExces";
				membre.m_bSerialisable = true;
				break;
			case 12 :
				membre.m_refMembre = mWD_TabPerte;
				membre.m_strNomMembre = "mWD_TabPerte";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabPerte";
				membre.m_bSerialisable = true;
				break;
			case 13 :
				membre.m_refMembre = mWD_TabRendement;
				membre.m_strNomMembre = "mWD_TabRendement";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabRendement";
				membre.m_bSerialisable = true;
				break;
			case 14 :
				membre.m_refMembre = mWD_TabAbscisse;
				membre.m_strNomMembre = "mWD_TabAbscisse";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "TabAbscisse";
				membre.m_bSerialisable = true;
				break;
			default :
				// Positions past this class's fifteen members are rebased for the parent, e.g.
				// index 17 becomes parent index 2; the 15 must change whenever a member is added
				// or removed.
				return super.getMembreByIndex(numero - 15, membre);
		}
		return true;
	}

	/**
	 * Initialisation des membres statiques des séries
	 * (visibilité, étiquettes et couleurs).
	 */
	public static void init()
	{
		// Each of the three arrays gets eleven entries in matching order; with these flags the T.
		// Amb, T. Fumées, O2 and CO2 series are visible and the other seven hidden.
		mWD_SeriesVisible.setValeur(new WDSerie(new WDObjet[] { new WDBooleen(true), new WDBooleen(true), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false) }));
		mWD_SeriesEtiquette.setValeur(new WDSerie(new WDObjet[] { new WDChaineU("T. Amb (°C)"), new WDChaineU("T. Fumées (°C)"), new WDChaineU("O2 (%)"), new WDChaineU("NO (ppm)"), new WDChaineU("CO (ppm)"), new WDChaineU("NOx (ppm)"), new WDChaineU("CO Amb (ppm)"), new WDChaineU("CO2 (%)"), new WDChaineU("Excès d'air"), new WDChaineU("Pertes (%)"), new WDChaineU("Rendement (%)") }));
		mWD_SeriesColor.setValeur(new WDSerie(new WDObjet[] { WDAPIDessin.rvb(0, 128, 0), WDAPIDessin.rvb(255, 0, 0), WDAPIDessin.rvb(0, 0, 255), WDAPIDessin.rvb(128, 0, 64), WDAPIDessin.rvb(255, 128, 0), WDAPIDessin.rvb(128, 0, 255), WDAPIDessin.rvb(255, 255, 0), WDAPIDessin.rvb(128, 64, 0), WDAPIDessin.rvb(128, 128, 255), WDAPIDessin.rvb(0, 128, 128), WDAPIDessin.rvb(0, 255, 255) }));
	}

	/**
	 * Destructeur. <br>
	 * Destructeur de l'objet.
	 * 
	 */
	protected void destructeur()
	{
	}

	/**
	 * Ajout de valeurs dans les collections<br>
	 * Classe : GWDCGraphe
	 * 
	 * @param WD_PARAM1 Requis
	 * @param WD_PARAM2 Requis
	 * @param WD_PARAM3 Requis
	 * @param WD_PARAM4 Requis
	 * @param WD_PARAM5 Requis
	 * @param WD_PARAM6 Requis
	 * @param WD_PARAM7 Requis
	 * @param WD_PARAM8 Requis
	 * @param WD_PARAM10 Requis
	 * @param WD_PARAM11 Requis
	 * @param WD_PARAM12 Requis
	 */
	public void fWD_addDatas(WDObjet WD_PARAM1, WDObjet WD_PARAM2, WDObjet WD_PARAM3, WDObjet WD_PARAM4, WDObjet WD_PARAM5, WDObjet WD_PARAM6, WDObjet WD_PARAM7, WDObjet WD_PARAM8, WDObjet WD_PARAM9, WDObjet WD_PARAM10, WDObjet WD_PARAM11, WDObjet WD_PARAM12)
	{
		// The start hook is paired with finExecMethodeClasse in the finally block, so the end hook
		// runs even if a parameter conversion or an append throws.
		initExecMethodeClasse("AddDatas");
		try
		{
			// Every parameter goes through traiterParametre with the same settings, and the
			// converted result, not the raw argument, is what gets stored.
			WDObjet WDVAR_TAmb = WDParametre.traiterParametre(WD_PARAM1,1,false,12);;
			WDObjet WDVAR_TFumee = WDParametre.traiterParametre(WD_PARAM2,2,false,12);;
			WDObjet WDVAR_O2 = WDParametre.traiterParametre(WD_PARAM3,3,false,12);;
			WDObjet WDVAR_NO = WDParametre.traiterParametre(WD_PARAM4,4,false,12);;
			WDObjet WDVAR_CO = WDParametre.traiterParametre(WD_PARAM5,5,false,12);;
			WDObjet WDVAR_NOx = WDParametre.traiterParametre(WD_PARAM6,6,false,12);;
			WDObjet WDVAR_COAmb = WDParametre.traiterParametre(WD_PARAM7,7,false,12);;
			WDObjet WDVAR_CO2 = WDParametre.traiterParametre(WD_PARAM8,8,false,12);;
			// Le 9e paramètre est traité mais sa valeur n'est pas utilisée
			WDParametre.traiterParametre(WD_PARAM9,9,false,12);;
			// From here the parameters are shifted by one: WD_PARAM10 feeds the excess-air table,
			// WD_PARAM11 the losses and WD_PARAM12 the efficiency.
			WDObjet WDVAR_Excess = WDParametre.traiterParametre(WD_PARAM10,10,false,12);;
			WDObjet WDVAR_Perte = WDParametre.traiterParametre(WD_PARAM11,11,false,12);;
			WDObjet WDVAR_Rendement = WDParametre.traiterParametre(WD_PARAM12,12,false,12);;
			
			// One value is appended to each of the twelve arrays; appending to only some would
			// misalign sample k across the tables.
			WDAPICollection.ajoute(this.
			              mWD_TabTAmb, WDVAR_TAmb);
			WDAPICollection.ajoute(this.
			              mWD_TabTFumee, WDVAR_TFumee);
			WDAPICollection.ajoute(this.
			              mWD_TabO2, WDVAR_O2);
			WDAPICollection.ajoute(this.
			              mWD_TabNO, WDVAR_NO);
			WDAPICollection.ajoute(this.
			              mWD_TabCO, WDVAR_CO);
			WDAPICollection.ajoute(this.
			              mWD_TabNOx, WDVAR_NOx);
			WDAPICollection.ajoute(this.
			              mWD_TabCOAmb, WDVAR_COAmb);
			WDAPICollection.ajoute(this.
			              mWD_TabCO2, WDVAR_CO2);
			WDAPICollection.ajoute(this.
			              mWD_TabExces, WDVAR_Excess);
			WDAPICollection.ajoute(this.
			              mWD_TabPerte, WDVAR_Perte);
			WDAPICollection.ajoute(this.
			              mWD_TabRendement, WDVAR_Rendement);
			// The time stamp is read from the system clock inside this method, not passed in, so
			// the axis records when fWD_addDatas ran.
			WDAPICollection.ajoute(this.
			              mWD_TabAbscisse, WDAPIDate.heureVersChaine(WDAPIDate.heureSys(),"HH:MM:SS"));
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Réinitialiser le graphe<br>
	 * Classe : GWDCGraphe
	 * 
	 */
	public void fWD_resetGraphe()
	{
		// Uses the same start/end hook pairing as fWD_addDatas.
		initExecMethodeClasse("ResetGraphe");
		try
		{
			// Clears every instance array, time axis included, so they restart empty and still of
			// equal length; the static series descriptions are left unchanged.
			WDAPICollection.supprimeTout(mWD_TabTAmb);
			WDAPICollection.supprimeTout(mWD_TabTFumee);
			WDAPICollection.supprimeTout(mWD_TabO2);
			WDAPICollection.supprimeTout(mWD_TabNO);
			WDAPICollection.supprimeTout(mWD_TabCO);
			WDAPICollection.supprimeTout(mWD_TabNOx);
			WDAPICollection.supprimeTout(mWD_TabCOAmb);
			WDAPICollection.supprimeTout(mWD_TabCO2);
			WDAPICollection.supprimeTout(mWD_TabExces);
			WDAPICollection.supprimeTout(mWD_TabPerte);
			WDAPICollection.supprimeTout(mWD_TabRendement);
			WDAPICollection.supprimeTout(mWD_TabAbscisse);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

}
