/*
 * Holds one shared set of session settings as static fields, exposes them to the runtime by
 * lowercase name and by numeric index, and fills them in once through init. Every field is static,
 * so each instance and every caller sees the same values. Four paths are built from a root folder
 * under the storage card directory, and init must set that root before the paths that depend on
 * it. Callers that read the paths need init to have run first, or they get the fields' initial
 * empty or zero values.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

class GWDCSession extends WDClasse
{
	/**
	 * Root folder that the attestation, ticket, control and help paths are built from in init.
	 */
	public static WDObjet mWD_EcomRepPath = new WDChaineU();
	public static WDObjet mWD_EcomPathAttestation = new WDChaineU();
	public static WDObjet mWD_EcomPathTicket = new WDChaineU();
	public static WDObjet mWD_EcomPathControle = new WDChaineU();
	/**
	 * These three hold bare file names with no folder, unlike the paths joined to the root above.
	 */
	public static WDObjet mWD_ProfilesPath = new WDChaineU();
	public static WDObjet mWD_QuestionnairePath = new WDChaineU();
	public static WDObjet mWD_SettingsPath = new WDChaineU();
	public static WDObjet mWD_HelpPath = new WDChaineU();
	public static WDObjet mWD_SocketName = new WDChaineU();
	public static WDObjet mWD_WifiPort = new WDEntier();
	/**
	 * The MAC and IP fields are not assigned in init, so they keep their initial values until
	 * other code sets them.
	 */
	public static WDObjet mWD_AdresseMacBluetooth = new WDChaineU();
	public static WDObjet mWD_AdresseIpWifi = new WDChaineU();
	/**
	 * Reference screen size and scale factors; init sets them to 480 by 800 with a scale of 1 on
	 * each axis.
	 */
	public static WDObjet mWD_BaseScreenX = new WDReel();
	public static WDObjet mWD_BaseScreenY = new WDReel();
	public static WDObjet mWD_XScale = new WDReel();
	public static WDObjet mWD_YScale = new WDReel();
	

	@Override
	protected WDObjet getMembreByName(String nomMembre_)
	{
		// Names are compared exactly with equals against lowercase keys, so a caller must pass the
		// name already lowercased; any other name, including a mixed-case one, falls through to
		// the superclass lookup.
		return (nomMembre_.equals("ecomreppath")) ? mWD_EcomRepPath : 
			(nomMembre_.equals("ecompathattestation")) ? mWD_EcomPathAttestation : 
				(nomMembre_.equals("ecompathticket")) ? mWD_EcomPathTicket : 
					(nomMembre_.equals("ecompathcontrole")) ? mWD_EcomPathControle : 
						(nomMembre_.equals("profilespath")) ? mWD_ProfilesPath : 
							(nomMembre_.equals("questionnairepath")) ? mWD_QuestionnairePath : 
								(nomMembre_.equals("settingspath")) ? mWD_SettingsPath : 
									(nomMembre_.equals("helppath")) ? mWD_HelpPath : 
										(nomMembre_.equals("socketname")) ? mWD_SocketName : 
											(nomMembre_.equals("wifiport")) ? mWD_WifiPort : 
												(nomMembre_.equals("adressemacbluetooth")) ? mWD_AdresseMacBluetooth : 
													(nomMembre_.equals("adresseipwifi")) ? mWD_AdresseIpWifi :
														(nomMembre_.equals("basescreenx")) ? mWD_BaseScreenX :
															(nomMembre_.equals("basescreeny")) ? mWD_BaseScreenY :
																(nomMembre_.equals("xscale")) ? mWD_XScale :
																	(nomMembre_.equals("yscale")) ? mWD_YScale :super.getMembreByName(nomMembre_);
	}

	@Override
	protected boolean getMembreByIndex(int indice_, Membre membre_)
	{
		// Starts true because each explicit case finds its member; only the default branch can
		// turn it false.
		boolean bTrouve_ = true;
		switch (indice_)
		{
			// Indices 0 to 15 follow the order of the field declarations, and each entry marks its
			// member static and serialisable, with a runtime name that drops the mWD_ prefix.
			case	0 :
				membre_.m_refMembre = mWD_EcomRepPath;
				membre_.m_strNomMembre = "mWD_EcomRepPath";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "EcomRepPath";
				membre_.m_bSerialisable = true;
				break;
			case	1 :
				membre_.m_refMembre = mWD_EcomPathAttestation;
				membre_.m_strNomMembre = "mWD_EcomPathAttestation";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "EcomPathAttestation";
				membre_.m_bSerialisable = true;
				break;
			
			case	2 :
				membre_.m_refMembre = mWD_EcomPathTicket;
				membre_.m_strNomMembre = "mWD_EcomPathTicket";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "EcomPathTicket";
				membre_.m_bSerialisable = true;
				break;
			case	3 :
				membre_.m_refMembre = mWD_EcomPathControle;
				membre_.m_strNomMembre = "mWD_EcomPathControle";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "EcomPathControle";
				membre_.m_bSerialisable = true;
				break;
			case	4:
				membre_.m_refMembre = mWD_ProfilesPath;
				membre_.m_strNomMembre = "mWD_ProfilesPath";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "ProfilesPath";
				membre_.m_bSerialisable = true;
				break;
			case	5:
				membre_.m_refMembre = mWD_QuestionnairePath;
				membre_.m_strNomMembre = "mWD_QuestionnairePath";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "QuestionnairePath";
				membre_.m_bSerialisable = true;
				break;
			case	6:
				membre_.m_refMembre = mWD_SettingsPath;
				membre_.m_strNomMembre = "mWD_SettingsPath";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "SettingsPath";
				membre_.m_bSerialisable = true;
				break;
			case	7:
				membre_.m_refMembre = mWD_HelpPath;
				membre_.m_strNomMembre = "mWD_HelpPath";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "HelpPath";
				membre_.m_bSerialisable = true;
				break;
			case	8:
				membre_.m_refMembre = mWD_SocketName;
				membre_.m_strNomMembre = "mWD_SocketName";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "SocketName";
				membre_.m_bSerialisable = true;
				break;
			case	9:
				membre_.m_refMembre = mWD_WifiPort;
				membre_.m_strNomMembre = "mWD_WifiPort";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "WifiPort";
				membre_.m_bSerialisable = true;
				break;
			case	10:
				membre_.m_refMembre = mWD_AdresseMacBluetooth;
				membre_.m_strNomMembre = "mWD_AdresseMacBluetooth";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "AdresseMacBluetooth";
				membre_.m_bSerialisable = true;
				break;
			case	11:
				membre_.m_refMembre = mWD_AdresseIpWifi;
				membre_.m_strNomMembre = "mWD_AdresseIpWifi";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "AdresseIpWifi";
				membre_.m_bSerialisable = true;
				break;
			case	12:
				membre_.m_refMembre = mWD_BaseScreenX;
				membre_.m_strNomMembre = "mWD_BaseScreenX";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "BaseScreenX";
				membre_.m_bSerialisable = true;
				break;
			case	13:
				membre_.m_refMembre = mWD_BaseScreenY;
				membre_.m_strNomMembre = "mWD_BaseScreenY";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "BaseScreenY";
				membre_.m_bSerialisable = true;
				break;
			case	14:
				membre_.m_refMembre = mWD_XScale;
				membre_.m_strNomMembre = "mWD_XScale";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "XScale";
				membre_.m_bSerialisable = true;
				break;
			case	15:
				membre_.m_refMembre = mWD_YScale;
				membre_.m_strNomMembre = "mWD_YScale";
				membre_.m_bStatique = true;
				membre_.m_strNomMembreWL = "YScale";
				membre_.m_bSerialisable = true;
				break;
			default :
				// Indices past this class's 16 members are shifted down by 16 so the superclass
				// counts its own members from zero; for example, index 17 becomes index 1 in the
				// superclass.
				bTrouve_ = super.getMembreByIndex(indice_ - 16,membre_);
		}
		return bTrouve_;
	}

	/**
	 * Nothing to release here, because all state is static and outlives any single instance.
	 */
	@Override
	protected void destructeur()
	{
	}

	public static void init()
	{
		// Joins the storage card directory, a backslash and "ECOM"; for a storage directory D the
		// root becomes D\ECOM, and Attestation then becomes D\ECOM\Attestation.
		mWD_EcomRepPath.setValeur(WDAPISys.sysRepCarteStockage().opPlus("\\").opPlus("ECOM"));
		mWD_EcomPathAttestation.setValeur(mWD_EcomRepPath.opPlus("\\").opPlus("Attestation"));
		mWD_EcomPathTicket.setValeur(mWD_EcomRepPath.opPlus("\\").opPlus("Ticket"));
		mWD_EcomPathControle.setValeur(mWD_EcomRepPath.opPlus("\\").opPlus("Contrôle"));
		mWD_ProfilesPath.setValeur("profiles.xml");
		mWD_QuestionnairePath.setValeur("questionnaire.xml");
		mWD_SettingsPath.setValeur("settings.xml");
		mWD_HelpPath.setValeur(mWD_EcomRepPath.opPlus("\\").opPlus("AideECOM.pdf"));
		mWD_SocketName.setValeur("ECOMSocket");
		// Stored as an integer in the WDEntier field, matching its declared type.
		mWD_WifiPort.setValeur(4000);
		mWD_BaseScreenX.setValeur(480);
		mWD_BaseScreenY.setValeur(800);
		mWD_XScale.setValeur(1);
		mWD_YScale.setValeur(1);
	}
	
	/**
	 * The constructor sets up no state of its own and does not reset the static fields, so values
	 * set by init carry over to every new instance.
	 */
	public GWDCSession()
	{
		super();
		initExecConstructeurClasse();
		this.finExecConstructeurClasse();
	}
}
