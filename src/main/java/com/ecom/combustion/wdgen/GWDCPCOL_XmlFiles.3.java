package com.ecom.combustion.wdgen;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPIPrint;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

class GWDCPCOL_XmlFiles extends WDCollProcAndroid {

	// Draws a horizontal line at vYPosition from vX1 to vX2 by printing "_" characters side by side
	public static void fWD_printHorizontalLinePdf(WDObjet vYPosition, WDObjet vX1, WDObjet vX2, WDObjet vSize)
	{
		initExecProcGlobale("PrintHorizontalLinePdf");
		try
		{
			WDObjet vLine = new WDChaineU();
			WDObjet vPrintSpaceSize = new WDReel();
			WDObjet vIncrIndext = new WDEntier();
			
			vLine.setValeur("_");
			vPrintSpaceSize.setValeur(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(vSize.getInt()).opPlus(vLine).getString()));
			// Step between two characters: the printed width of "_", rounded down
			vIncrIndext.setValeur(WDAPIMath.arrondiInferieur(vPrintSpaceSize));
			// Copying vX1 into a new integer keeps the loop from advancing the caller's object and
			// truncates a fractional start.
			vX1 = new WDEntier(vX1);
			// The bound is inclusive, so a character is still printed when vX1 equals vX2; if vX1
			// starts beyond vX2 nothing is printed.
			while( vX1.opInfEgal(vX2) ) {
				WDAPIPrint.iImprime(WDAPIPrint.iPolice(vSize.getInt()).opPlus(WDAPIPrint.iPosY(vYPosition.getDouble())).opPlus(WDAPIPrint.iPosX(vX1.getDouble())).opPlus(vLine).getString());
				vX1.setValeur(vX1.opPlus(vIncrIndext));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	// Opens the questionnaire XML file and returns the document, or NULL if it cannot be opened or has no "questionnaire" root
	public static WDObjet fWD_getQuestionnaireFile()
	{
		initExecProcGlobale("GetQuestionnaireFile");
		try
		{
			WDVarNonAllouee vQuestionnaireHeader = WDVarNonAllouee.ref;
			WDObjet vFluidRefHandle = new WDInstance(new WDXMLDocument());

			vFluidRefHandle.setValeur(WDAPIXmlDINO.xmlOuvre(GWDCSession.mWD_QuestionnairePath, 2));
			// On an open error the error text is shown to the user and NULL is returned instead of
			// a document.
			if( WDObjet.ErreurDetectee.opEgal(true ) )
			{
				WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
				return WDObjet.NULL;
			}
			// The root counts as present only when the "questionnaire" occurrence count is at
			// least 1; zero occurrences falls through to the message and NULL.
			if( !vFluidRefHandle.get("questionnaire").getProp(EWDPropriete.PROP_OCCURRENCE).opInf(1 ) ) 
			{
				return vFluidRefHandle;
			}
			else
			{
				WDAPIDialogue.info("Pas de racine dans le fichier XML");
				return WDObjet.NULL;
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_convertZivCodeToString(WDObjet vThermiCode)
	{
		initExecProcGlobale("ConvertZivCodeToString");
		try
		{
			vThermiCode = WDParametre.traiterParametre(vThermiCode, 1, false, 12);
			// Code 1 maps to "Fioul" and codes 6, 7 and 8 map to "Bois"; every other value,
			// including unknown codes, returns "Gaz".
			if( vThermiCode.opEgal(1 ) )
			{
				return new WDChaineU("Fioul");
			}
			else
			{
				if( (vThermiCode.opEgal(6 ) | vThermiCode.opEgal(7 )) | vThermiCode.opEgal(8 ))
				{
					return new WDChaineU("Bois");
				}
				else
				{
					return new WDChaineU("Gaz");
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
