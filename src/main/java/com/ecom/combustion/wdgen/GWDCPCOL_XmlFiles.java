package com.ecom.combustion.wdgen;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

// Routines that create the empty profiles and settings XML files when they are missing,
// and that open the profiles XML file and check it has a root.
class GWDCPCOL_XmlFiles extends WDCollProcAndroid
{
    /**
     * The two files are checked independently, so a missing settings file is created even when
     * profiles already exists.
     */
    public static void fWD_createEmptyProfilesFile()
	{
		initExecProcGlobale( "CreateEmptyProfilesFile" );
		try
		{
			// Each file is written only when absent, so an existing profiles or settings file is
			// never overwritten with defaults.
			if ( WDAPIFichier.fFichierExiste( GWDCSession.mWD_ProfilesPath.getString() ).opEgal( false ) )
			{
	            WDObjet vxFichierTexte = new WDChaineU();
	            // The seed holds one profile with id 1 and chooseByDefault set, so a profile
	            // exists to select on first open.
	            vxFichierTexte.setValeur("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" +
	                            "<profiles>\r\n" +
	                            "<profile id=\"1\" name=\"\">\r\n" +
	                            "<adresse></adresse>\r\n" +
	                            "<chooseByDefault>1</chooseByDefault>\r\n" +
	                            "<codePostal></codePostal>\r\n" +
	                            "<email></email>\r\n" +
	                            "<fax></fax>\r\n" +
	                            "<nom></nom>\r\n" +
	                            "<signature></signature>\r\n" +
	                            "<technicien></technicien>\r\n" +
	                            "<telephone></telephone>\r\n" +
	                            "<ville></ville>\r\n" +
	                            "</profile>\r\n" +
	                            "</profiles>");
	    		WDAPIFichier.fSauveTexte( GWDCSession.mWD_ProfilesPath.getString(), vxFichierTexte );
			}
			if ( WDAPIFichier.fFichierExiste( GWDCSession.mWD_SettingsPath.getString() ).opEgal( false ) )
			{
	            WDObjet vxFichierTexte = new WDChaineU();
	            vxFichierTexte.setValeur("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" +
	                            "<settings>\r\n" +
	                            "<automaticConnection>1</automaticConnection>\r\n" +
	                            "<defaultMail>1</defaultMail>\r\n" +
	                            "<defaultRdv>1</defaultRdv>\r\n" +
	                            "<firstLaunch>0</firstLaunch>\r\n" +
	                            "<lastAdresse></lastAdresse>\r\n" +
	                            "<xScale>1.0</xScale>\r\n" +
	                            "<yScale>1.0</yScale>\r\n" +
	                            "</settings>");
	    		WDAPIFichier.fSauveTexte( GWDCSession.mWD_SettingsPath.getString(), vxFichierTexte );				
			}			
		}
		finally
		{
			// Runs even if saving throws, keeping every initExecProcGlobale call paired with its
			// finExecProcGlobale.
			finExecProcGlobale();
		}
	}

    public static WDObjet fWD_getProfilesFile()
	{
		initExecProcGlobale( "GetProfilesFile" );
		try
		{
			WDVarNonAllouee vxHandle = WDVarNonAllouee.ref;
			WDObjet vxRoot = new WDInstance(new WDXMLDocument());
			{
				vxRoot.setValeur(WDAPIXmlDINO.xmlOuvre(GWDCSession.mWD_ProfilesPath, 2));
			}
			// xmlOuvre reports failure through ErreurDetectee rather than an exception, so this
			// check must come right after the open and before vxRoot is read.
			if ( WDObjet.ErreurDetectee.opEgal( true ) )
			{
				WDAPIDialogue.info( WDAPIVM.erreurInfo().getString() );
				// Callers must test for NULL; the user has already been shown the error text, so
				// nothing more is reported here.
				return WDObjet.NULL;
			}
			else if ( vxRoot.get("profiles").getProp(EWDPropriete.PROP_OCCURRENCE).opInf( 1 ) )
			{
				WDAPIDialogue.info( "Pas de racine dans le fichier XML" );
				return WDObjet.NULL;
			}
			else
			{
				return vxRoot;
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
