/*
 * Seeds empty profiles and settings XML files, opens the profiles, settings and questionnaire
 * documents after checking each one's root, parses a key=value text buffer into a 61-slot array,
 * overlays two such arrays, and prints three PDF reports from that array. The reports read slots
 * using the numbering fWD_fillTabWithDatas fixes. They take company details from the profile child
 * elements that the seeded template defines, and they draw table rules with the two
 * character-based line helpers. Each report sets its print destination before defining fonts and
 * ends with iFinImprime. Every routine pairs initExecProcGlobale with finExecProcGlobale in a
 * finally block.
 */
package com.ecom.combustion.wdgen;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPIPrint;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

// Routines that create the empty profiles and settings XML files when they are missing,
// and that open the profiles XML file and check it has a root.
class GWDCPCOL_XmlFiles extends WDCollProcAndroid
{
    /**
     * Each file is tested and written on its own, so a missing settings file is created even when
     * the profiles file already exists. An existing file is never overwritten and its content is
     * not inspected. The profiles template's child tags (nom, adresse, codePostal, ville,
     * telephone, fax, email, technicien, signature) are exactly the ones the three PDF generators
     * read from the profile node, so a report made from the seeded profile prints an empty company
     * block.
     */
    public static void fWD_createEmptyProfilesFile()
	{
		// The matching finExecProcGlobale sits in the finally block, so it runs whether one file,
		// both files or neither file had to be written.
		initExecProcGlobale( "CreateEmptyProfilesFile" );
		try
		{
			// The template is written only when fFichierExiste reports nothing at
			// mWD_ProfilesPath. A file that exists but is empty or damaged is left as it is;
			// opening and validating it is left to fWD_getProfilesFile.
			if ( WDAPIFichier.fFichierExiste( GWDCSession.mWD_ProfilesPath.getString() ).opEgal( false ) )
			{
	            // The whole template is built in one Unicode string and handed to fSauveTexte in a
	            // single call. The text declares UTF-8 in its XML header and separates lines with
	            // CRLF.
	            WDObjet vxFichierTexte = new WDChaineU();
	            // A single profile with id 1 is seeded, with chooseByDefault set to 1 and every
	            // other field empty, including signature. The root element is profiles, which is
	            // the element fWD_getProfilesFile counts when it checks the document.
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
	    		// The same session path string that was tested above is the one written, so the
	    		// test and the write cannot disagree about the location.
	    		WDAPIFichier.fSauveTexte( GWDCSession.mWD_ProfilesPath.getString(), vxFichierTexte );
			}
			// The settings check runs after the profiles branch whatever that branch did, and it
			// uses the same rule: create only when the file is missing.
			if ( WDAPIFichier.fFichierExiste( GWDCSession.mWD_SettingsPath.getString() ).opEgal( false ) )
			{
	            WDObjet vxFichierTexte = new WDChaineU();
	            // The seeded settings are automaticConnection, defaultMail and defaultRdv at 1,
	            // firstLaunch at 0, lastAdresse empty and xScale and yScale at 1.0. Their root is
	            // settings, the element fWD_getSettingsFile requires.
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
	    		// The file is written to mWD_SettingsPath, the same path fWD_getSettingsFile later
	    		// opens.
	    		WDAPIFichier.fSauveTexte( GWDCSession.mWD_SettingsPath.getString(), vxFichierTexte );				
			}			
		}
		finally
		{
			finExecProcGlobale();
		}
	}

    /**
     * Returns the whole opened document rather than its profiles node, so callers address children
     * by name starting from the document. A NULL return always comes after an info dialog has
     * already been shown, on both failure paths.
     */
    public static WDObjet fWD_getProfilesFile()
	{
		initExecProcGlobale( "GetProfilesFile" );
		try
		{
			WDVarNonAllouee vxHandle = WDVarNonAllouee.ref;
			// The variable is an XML document instance so that the setValeur below stores the
			// document that xmlOuvre produces rather than a plain value.
			WDObjet vxRoot = new WDInstance(new WDXMLDocument());
			{
				// The session variable itself is passed to xmlOuvre, with the argument 2. The
				// outcome of the open is read from the global WDObjet.ErreurDetectee flag on the
				// next statement, before any other call can touch that shared flag.
				vxRoot.setValeur(WDAPIXmlDINO.xmlOuvre(GWDCSession.mWD_ProfilesPath, 2));
			}
			// When the open fails, the runtime's error text from erreurInfo is shown in a dialog
			// and NULL is returned without attempting the root check.
			if ( WDObjet.ErreurDetectee.opEgal( true ) )
			{
				WDAPIDialogue.info( WDAPIVM.erreurInfo().getString() );
				return WDObjet.NULL;
			}
			else if ( vxRoot.get("profiles").getProp(EWDPropriete.PROP_OCCURRENCE).opInf( 1 ) )
			{
				WDAPIDialogue.info( "Pas de racine dans le fichier XML" );
				return WDObjet.NULL;
			}
			else
			{
				// A document is returned only when the open raised no error and the profiles root
				// is present.
				return vxRoot;
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}


    /**
     * The parameters play these roles. interventionXML is the slot array read by index below,
     * techInfoXML is the profile node, infoClient is the contact and dateHeure is the visit
     * timestamp. The timestamp both names the file and is printed in the company block. The built
     * PDF path is returned only when no exception escapes the printing.
     */
    public static WDObjet fWD_generatePDFTicket(WDObjet ppWD_interventionXML, WDObjet ppWD_techInfoXML, WDObjet ppWD_infoClient, WDObjet dateHeure) {
        initExecProcGlobale("GeneratePDFTicket");
        // The path is declared outside the try block so that the return statement after the
        // finally block can see it.
        WDObjet vWD_path;
        try{
            WDObjet vWD_completionDate=WDVarNonAllouee.ref,vWD_Name=WDVarNonAllouee.ref;
            WDObjet vWD_Adresse=new WDChaineU(),vWD_CodePostal=new WDChaineU(),vWD_Ville=new WDChaineU();
            WDObjet vWD_Email=new WDChaineU(),vWD_Tel=new WDChaineU();
            WDObjet vWD_Date=new WDDate(),vWD_Heure=new WDHeure();
            vWD_path=new WDChaineU();
            // Most coordinates in this report are built from these metrics: a horizontal position
            // is initialPos plus Column offsets, and a vertical position is a section base plus a
            // multiple of Spacing. The literal offsets 5, 3.2, 10 and 20 used in the drawing calls
            // are not derived from them.
            WDObjet vWD_initialPos=new WDReel(),vWD_Width=new WDReel(),vWD_Spacing=new WDReel(),vWD_Column1=new WDReel(),vWD_Column2=new WDReel(),vWD_Column3=new WDReel();
            WDObjet vWD_mainTitle=new WDChaineU();
            WDObjet vWD_nextSpot=new WDReel(),vWD_nextSpot2=new WDReel(),vWD_nextSpot3=new WDReel();
            WDObjet vWD_Warning=new WDChaineU();
            WDObjet vWD_SeuilCO=new WDReel();

            // The contact and date-time parameters go through WDParametre before use. The two XML
            // arguments are instead assigned into typed locals with setValeur.
            ppWD_infoClient=WDParametre.traiterParametreClasse(ppWD_infoClient,3,false,WDContact.class,111);
            dateHeure=WDParametre.traiterParametre(dateHeure,4,false,26);
            // Despite the variable's name, this array holds the measurement values addressed by
            // slot number: slots 1 to 14 and slot 27 are read below. The slots follow the
            // numbering produced by fWD_fillTabWithDatas.
            vWD_completionDate=new WDTableauSimple(1,new int[] { 0 } , 0,16);
            vWD_completionDate.setValeur(ppWD_interventionXML);
            // The node is bound to the profiles.profile path and receives the profile argument.
            // Its children nom, adresse, codePostal, ville, telephone, fax, email, technicien and
            // signature feed the company section.
            vWD_Name=new WDInstance(new WDXMLNoeud("profiles.profile"));
            vWD_Name.setValeur(ppWD_techInfoXML);
            // The five contact strings start empty so that a contact without an address, e-mail or
            // phone still prints blank cells.
            vWD_Adresse.setValeur("");
            vWD_CodePostal.setValeur("");
            vWD_Ville.setValeur("");
            vWD_Email.setValeur("");
            vWD_Tel.setValeur("");

            // Only the first address of the contact is used, and only when at least one exists.
            // Street, postal code and city all come from that same address entry.
            if ( (ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1)) )  {
                vWD_Adresse.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_RUE));
                vWD_CodePostal.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_CODEPOSTAL));
                vWD_Ville.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_VILLE));
            }
            // The e-mail cell takes the PROP_ADRESSE of the first e-mail entry, and the phone cell
            // below takes the PROP_NUMERO of the first phone entry.
            if ( (ppWD_infoClient.getProp(EWDPropriete.PROP_EMAIL).getOccurrence().opSupEgal(1)) )  {
                vWD_Email.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE));
            }
            if ( (ppWD_infoClient.getProp(EWDPropriete.PROP_TELEPHONE).getOccurrence().opSupEgal(1)) )  {
                vWD_Tel.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_TELEPHONE).get(1).getProp(EWDPropriete.PROP_NUMERO));
            }

            // Date and time are split from the one parameter so that each can be formatted with
            // its own mask. They are formatted with dashes for the file name and with slashes and
            // colons for the printed visit date.
            vWD_Date.setValeur(dateHeure.getPartieDate());
            vWD_Heure.setValeur(dateHeure.getPartieHeure());
            // The file name joins the contact's display name, the date and the time with
            // underscores and adds .pdf, inside mWD_EcomPathTicket. Two tickets for the same
            // display name within the same second therefore build the same path.
            vWD_path.setValeur(WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathTicket.getString(),
            ppWD_infoClient.getProp(EWDPropriete.PROP_NOMAFFICHE).opPlus("_").opPlus(WDAPIDate.dateVersChaine(vWD_Date,"JJ-MM-AAAA")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(vWD_Heure,"HH-MM-SS")).getString(),
            ".pdf"));
            // The destination is set to the built path before any font or text call, so everything
            // printed until iFinImprime goes to that file.
            WDAPIPrint.iDestination(10006,vWD_path.getString());
            // Fonts 1 to 6 are defined once here and then selected inside each printed string with
            // iPolice(n). Font 1 is used for the title, 2 for section headings, 3 for labels and
            // values, and 5 and 6 for the CO message. The rule helpers are called with 3 for
            // horizontal rules and 4 for the vertical dividers.
            WDAPIPrint.iCreePolice(1,26,8,"Arial",0x00FF0000,0);
            WDAPIPrint.iCreePolice(2,16,10,"Trebuchet MS",0,0);
            WDAPIPrint.iCreePolice(3,9,1,"Trebuchet MS",0,0);
            WDAPIPrint.iCreePolice(4,6,1,"Trebuchet MS",0,0);
            WDAPIPrint.iCreePolice(5,8,1,"Trebuchet MS",0x00000080,0);
            WDAPIPrint.iCreePolice(6,8,1,"Trebuchet MS",0x00008000,0);
            // The layout uses a left margin of 20, a right limit of 190 and a row pitch of 7.
            // Column1 (85) starts the right half of each table. Column2 (35) is the offset of
            // values within a half. Column3 (11) places units just past the right-aligned numbers.
            vWD_initialPos.setValeur(20);
            vWD_Width.setValeur(190);
            vWD_Spacing.setValeur(7);
            vWD_Column1.setValeur(85);
            vWD_Column2.setValeur(35);
            vWD_Column3.setValeur(11);

            WDAPIVM.multitache(-1);
            // The title ends with the upper-cased fuel label that fWD_convertZivCodeToString
            // derives from val of slot 27.
            vWD_mainTitle.setValeur(new WDChaineU("Ticket Analyse de Combustion - ").opPlus(WDAPIChaine.majuscule(fWD_convertZivCodeToString(WDAPIChaine.val(vWD_completionDate.get(27))))));

            // The title is centred as x = (initialPos + Width) / 2 - titleWidth / 2 = (20 + 190) /
            // 2 - w / 2 = 105 - w / 2, so a title 100 units wide starts at 55. The width is
            // measured with the font-1 prefix so it matches the printed glyphs. The title sits at
            // y 32.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(1).opPlus(WDAPIPrint.iPosY(32.0)).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Width).opDiv(2).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(1).opPlus(vWD_mainTitle).getString()).opDiv(2)).getDouble())).opPlus(vWD_mainTitle).getString());


            // The client section base is 55, and its rows fall at 55 + 7k. The labels therefore
            // sit at 62, 69, 76 and 83.
            vWD_nextSpot.setValeur(55);
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Informations client").getString());


            // Labels use font 3 at the left margin 20. Row 1 holds the name on the left and the
            // first name on the right.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Nom").getString());

            // Each rule is drawn 5 above the following row, at nextSpot + 7k - 5. That puts the
            // rules at 64, 71, 78 and 85 here, between consecutive rows.
            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Adresse").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Code Postal").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Email").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            // The divider sits at x = 20 + 85 - 1 = 104, one unit left of the right-half labels.
            // It runs from row 1 at 62 down to 55 + 35 - 3.2 = 86.8, just past the last rule.
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).opMoins(3.2),new WDEntier(4));
            // Right-half labels start at initialPos + Column1 = 105. Row 2 (address) has no
            // right-half label, so its street value stands alone.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Prénom").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Ville").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Téléphone").getString());

            // Left-half values print left-aligned at initialPos + Column2 = 55, after the labels.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(ppWD_infoClient.getProp(EWDPropriete.PROP_NOM)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Adresse).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_CodePostal).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Email).getString());

            // Right-half values print at 20 + 85 + 35 = 140, which repeats the left half's value
            // offset inside the right half.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).getDouble())).opPlus(ppWD_infoClient.getProp(EWDPropriete.PROP_PRENOM)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).getDouble())).opPlus(vWD_Ville).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).getDouble())).opPlus(vWD_Tel).getString());
            WDAPIVM.multitache(-1);

            // The analyzer section base is 55 + 4 × 7 + 20 = 103. Its single row is at 110 and its
            // rule at 112.
            vWD_nextSpot2.setValeur(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).opPlus(20));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Informations de l'analyseur").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Marque").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(2)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            // This divider spans only the one row, from 110 to 103 + 14 - 3.2 = 113.8.
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot2.opPlus(vWD_Spacing.opMult(2)).opMoins(3.2),new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("N° Série").getString());

            // Slot 13 prints at 55 next to the brand label, and slot 14 prints at 140 next to the
            // serial-number label. Both are placed left-aligned, like text.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_completionDate.get(13)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column1).getDouble())).opPlus(vWD_completionDate.get(14)).getString());
            WDAPIVM.multitache(-1);

            // The measurement section base is 103 + 7 + 20 = 130. Rows 1 to 6 fall at 137 to 172,
            // and row 7 (179) is kept free for the CO message.
            vWD_nextSpot3.setValeur(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).opPlus(20));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Mesure de l'analyse").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Temp. Ambiant").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("O2").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("CO").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("CO Ambiant").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Tirage").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Pertes").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            // The divider runs from 137 to 130 + 49 - 3 = 176. It stops above the CO message at
            // 179, so that message is not split.
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).opMoins(3),new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Temp. Fumées").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("NO").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("NOx").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("CO2").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Excès d'air").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Rendement combustion").getString());

            // Numbers are right-aligned with x = 20 + 35 + 10 - width, so every left-half value
            // ends at 65 whatever its length; a value 12 units wide starts at 53. The left rows
            // show odd slots 1, 3, 5, 7, 9 and 11 in order.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(1)).getString())).getDouble())).opPlus(vWD_completionDate.get(1)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(3)).getString())).getDouble())).opPlus(vWD_completionDate.get(3)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(5)).getString())).getDouble())).opPlus(vWD_completionDate.get(5)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(7)).getString())).getDouble())).opPlus(vWD_completionDate.get(7)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(9)).getString())).getDouble())).opPlus(vWD_completionDate.get(9)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(11)).getString())).getDouble())).opPlus(vWD_completionDate.get(11)).getString());

            // Right-half numbers end at 20 + 85 + 35 + 10 = 150 and show even slots 2, 4, 6, 8, 10
            // and 12, one per row.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(2)).getString())).getDouble())).opPlus(vWD_completionDate.get(2)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(4)).getString())).getDouble())).opPlus(vWD_completionDate.get(4)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(6)).getString())).getDouble())).opPlus(vWD_completionDate.get(6)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(8)).getString())).getDouble())).opPlus(vWD_completionDate.get(8)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(10)).getString())).getDouble())).opPlus(vWD_completionDate.get(10)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(12)).getString())).getDouble())).opPlus(vWD_completionDate.get(12)).getString());

            // Left-half units start at 20 + 35 + 11 = 66, one unit past the right edge of the
            // values. From row 1 to row 6 they are °C, %, ppm, ppm, hPa and %.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("°C").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("hPa").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());

            // Right-half units start at 151. Row 5 gets no unit, so that cell shows its value
            // alone.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("°C").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());


            // The CO threshold is read from element 7, the CO-ambient reading printed on row 4 of
            // the left column. Values up to 10 count as normal, values above 10 and up to 50 need
            // investigation, and anything else, including values above 50, counts as danger.
            vWD_SeuilCO.setValeur(WDAPIChaine.val(vWD_completionDate.get(7)));

            // The normal outcome alone uses font 6; both other outcomes use font 5. Every message
            // prints at row 7 (y 179) from the left margin. The two longer messages contain CRLF
            // and therefore take two printed lines.
            if ( (vWD_SeuilCO.opInfEgal(10)) )  {
                vWD_Warning.setValeur("(Teneur en CO) La situation est normale.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus(vWD_Warning).getString());

            }else {
                if ( (vWD_SeuilCO.opSup(10) & vWD_SeuilCO.opInfEgal(50))  )  {
                    vWD_Warning.setValeur("(Teneur en CO) Il y a anomalie de fonctionnement nécessitant impérativement des investigations complémentaires concernant le tirage du conduit de\r\nfumée et la ventilation du local.");
                    WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus(vWD_Warning).getString());

                }else {
                    vWD_Warning.setValeur("(Teneur en CO) Il y a un danger grave et imminent nécessitant la mise à l\'arrêt de la chaudière et la recherche du dysfonctionnement avant la remise en\r\nservice.");
                    WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus(vWD_Warning).getString());

                }
            }
            WDAPIVM.multitache(-1);

            // nextSpot is reused as the company section base: 130 + 6 × 7 + 20 = 192. Its rows 1
            // to 9 fall at 199 to 255.
            vWD_nextSpot.setValeur(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).opPlus(20));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Informations entreprise").getString());


            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Nom de l'entreprise").getString());

            // Left-half rules stop at 20 + 85 - 3 = 102, so the right half stays free for the
            // signature image. Only the tenth rule spans to 190.
            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Adresse").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Code Postal").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Ville").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Téléphone").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(6)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Fax").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(7)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Email").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(8)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Nom de l\'intervenant").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(9)).opMoins(5),vWD_initialPos,vWD_initialPos.opPlus(vWD_Column1).opMoins(3),new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Date de la visite").getString());

            // The closing rule spans the full width at 192 + 70 - 5 = 257, under the visit date.
            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(10)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            // The divider runs from 199 to 192 + 70 - 3.1 = 258.9, just past the closing rule.
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot.opPlus(vWD_Spacing.opMult(10)).opMoins(3.1),new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("nom")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("adresse")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("codePostal")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("ville")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("telephone")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("fax")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("email")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("technicien")).getString());

            // The visit date is formatted with slashes and colons, unlike the dashes in the file
            // name, and joined by " à ".
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(WDAPIDate.dateVersChaine(vWD_Date,"JJ/MM/AAAA")).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine(vWD_Heure,"HH:MM:SS")).getString());

            // The signature element holds a file name relative to mWD_EcomRepPath, joined with a
            // backslash. The image is printed only when that file exists; otherwise the right half
            // of the company block stays empty.
            if ( (WDAPIFichier.fFichierExiste(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_Name.get("signature")).getString()).opEgal(true))  )  {
                // The image starts at x 105 and at 3 below row 1 (202). The two remaining bounds
                // passed are Width (190) and row 9 minus 3 (252).
                WDAPIPrint.iImprimeImage(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_Name.get("signature")),vWD_initialPos.opPlus(vWD_Column1).getDouble(),vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).opPlus(3).getDouble(),vWD_Width.getDouble(),vWD_nextSpot.opPlus(vWD_Spacing.opMult(9)).opMoins(3).getDouble(),999);
            }
            WDAPIVM.multitache(-1);
            // This ends the print job begun by iDestination, after all sections have been drawn
            // into the file at vWD_path.
            WDAPIPrint.iFinImprime();


        }
        finally {
            finExecProcGlobale();
        }
        // The return sits after the finally block, so it is reached only when no exception escaped
        // the printing.
        return vWD_path;
    }


	// Draws a horizontal line at vYPosition from vX1 to vX2 by printing "_" characters side by side
	public static void fWD_printHorizontalLinePdf(WDObjet vYPosition, WDObjet vX1, WDObjet vX2, WDObjet vSize)
	{
		// The width of an underscore in font vSize is measured once and used as the step between
		// characters. A larger font therefore draws the same rule with fewer, wider characters.
		initExecProcGlobale("PrintHorizontalLinePdf");
		try
		{
			WDObjet vLine = new WDChaineU();
			WDObjet vPrintSpaceSize = new WDReel();
			WDObjet vIncrIndext = new WDEntier();
			
			vLine.setValeur("_");
			// The width is measured with the same iPolice prefix used for printing, so the step
			// matches the drawn glyph.
			vPrintSpaceSize.setValeur(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(vSize.getInt()).opPlus(vLine).getString()));
			// Step between two characters: the printed width of "_", rounded down
			vIncrIndext.setValeur(WDAPIMath.arrondiInferieur(vPrintSpaceSize));
			// vX1 is rebound to a new integer object built from the start x. The loop advances
			// that local object, so the caller's object, often the shared margin variable, keeps
			// its value; a fractional start becomes an integer here.
			vX1 = new WDEntier(vX1);
			// vX2 is an end coordinate, not a length: callers pass the 190 right limit or the 102
			// half stop. The test is inclusive, so with start 20, end 190 and a step of 2,
			// characters print at 20, 22, … 190, which is 86 of them.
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
		// This follows the same open-and-check sequence as fWD_getProfilesFile, on
		// mWD_QuestionnairePath. The returned document is what fWD_generatePDFAttestation takes as
		// its questionnaire argument; it iterates that document's questionnaire.row elements.
		initExecProcGlobale("GetQuestionnaireFile");
		try
		{
			WDVarNonAllouee vQuestionnaireHeader = WDVarNonAllouee.ref;
			WDObjet vFluidRefHandle = new WDInstance(new WDXMLDocument());

			// ErreurDetectee is read right after xmlOuvre, so the flag reflects this open and not
			// an earlier call.
			vFluidRefHandle.setValeur(WDAPIXmlDINO.xmlOuvre(GWDCSession.mWD_QuestionnairePath, 2));
			if( WDObjet.ErreurDetectee.opEgal(true ) )
			{
				WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
				return WDObjet.NULL;
			}
			// The test is written negated: a root count of at least 1 returns the document, and a
			// count below 1 falls to the no-root dialog and NULL.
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

	/**
	 * Maps a numeric fuel code to a label: 1 gives Fioul, 6, 7 or 8 give Bois, and any other
	 * value, including 0, 2 to 5 and 9, falls through to Gaz. All three report titles pass val of
	 * slot 27 here, and fWD_fillTabWithDatas fills that slot from key 6420.
	 */
	public static WDObjet fWD_convertZivCodeToString(WDObjet vThermiCode)
	{
		initExecProcGlobale("ConvertZivCodeToString");
		try
		{
			// The argument is normalized by WDParametre before the comparisons. The comparisons
			// are numeric, which is why callers convert the slot text with val first.
			vThermiCode = WDParametre.traiterParametre(vThermiCode, 1, false, 12);
			if( vThermiCode.opEgal(1 ) )
			{
				return new WDChaineU("Fioul");
			}
			else
			{
				// The non-short-circuit | combines the three equality tests, and any one of them
				// being true selects Bois.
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


    /**
     * p_results is the slot array (slots 13 to 27 are read), p_questionnaire the document from
     * fWD_getQuestionnaireFile, p_profile the profile node, p_contact the client and
     * p_datComputeur the visit timestamp. The method prints a header, then client, measurement and
     * analyzer tables, then the questionnaire flowed downward with page breaks, then a disclaimer
     * and the company block. It returns the path of the PDF in mWD_EcomPathAttestation.
     */
    public static WDObjet fWD_generatePDFAttestation(WDObjet p_results, WDObjet p_questionnaire, WDObjet p_profile, WDObjet p_contact, WDObjet p_datComputeur) {
        initExecProcGlobale("GeneratePDFAttestation");
        try {
            WDVarNonAllouee unallocatedRef = WDVarNonAllouee.ref;
            WDVarNonAllouee unallocatedRef2 = WDVarNonAllouee.ref;
            WDVarNonAllouee unallocatedRef3 = WDVarNonAllouee.ref;
            WDObjet vTxtAdresse = new WDChaineU();
            WDObjet vTxtCodePostal = new WDChaineU();
            WDObjet vTxtVille = new WDChaineU();
            WDObjet vTxtEmail = new WDChaineU();
            WDObjet vTxtTelephone = new WDChaineU();
            WDObjet vTxtDate = new WDDate();
            WDObjet vTxtHeure = new WDHeure();
            WDObjet vTxtNomFichier = new WDChaineU();
            WDObjet vNumPosX = new WDReel();
            WDObjet vNumPosXMax = new WDReel();
            WDObjet vNumPosYInterligne = new WDReel();
            WDObjet vNumPosXColonne2 = new WDReel();
            WDObjet vNumPosXColonne3 = new WDReel();
            WDObjet vNumPosXUnite = new WDReel();
            WDObjet vNumPosY = new WDReel();
            WDObjet vNumAnalyseOffsetY = new WDReel();
            WDObjet vTxtCommentaireCO = new WDChaineU();
            WDObjet vNumCO = new WDReel();
            WDObjet vNumAnalyseurOffsetY = new WDReel();
            WDObjet vNumQuestionnaireOccurence = new WDEntier();
            WDObjet vNumCurrentOffsetY = new WDReel();
            WDObjet vNumI = new WDReel();
            WDObjet vNumEntrepriseOffsetY = new WDReel();
            // The contact and the timestamp are normalized exactly as in the ticket. The array,
            // questionnaire and profile are assigned into typed locals with setValeur.
            WDObjet p_client = WDParametre.traiterParametreClasse(p_contact, 4, false, WDContact.class, 111);
            WDObjet p_datetime = WDParametre.traiterParametre(p_datComputeur, 5, false, 26);
            WDObjet vTabValues = new WDTableauSimple(1, new int[]{0}, 0, 16);
            vTabValues.setValeur(p_results);
            // The questionnaire is held as a document, and rows are later addressed as
            // questionnaire.row[i], from 1 to the row count.
            WDObjet vQuestionnaireDocument = new WDInstance(new WDXMLDocument());
            vQuestionnaireDocument.setValeur(p_questionnaire);
            WDObjet vNodeProfil = new WDInstance(new WDXMLNoeud("profiles.profile"));
            vNodeProfil.setValeur(p_profile);
            // The contact strings start blank, so a contact with no address, e-mail or phone
            // prints empty cells.
            vTxtAdresse.setValeur("");
            vTxtCodePostal.setValeur("");
            vTxtVille.setValeur("");
            vTxtEmail.setValeur("");
            vTxtTelephone.setValeur("");
            // Street, postal code and city all come from the first address, and only when at least
            // one exists. E-mail and phone below likewise take their first entries.
            if (p_client.getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1)) {
                vTxtAdresse.setValeur(p_client.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_RUE));
                vTxtCodePostal.setValeur(p_client.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_CODEPOSTAL));
                vTxtVille.setValeur(p_client.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_VILLE));
            }
            if (p_client.getProp(EWDPropriete.PROP_EMAIL).getOccurrence().opSupEgal(1)) {
                vTxtEmail.setValeur(p_client.getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE));
            }
            if (p_client.getProp(EWDPropriete.PROP_TELEPHONE).getOccurrence().opSupEgal(1)) {
                vTxtTelephone.setValeur(p_client.getProp(EWDPropriete.PROP_TELEPHONE).get(1).getProp(EWDPropriete.PROP_NUMERO));
            }
            vTxtDate.setValeur(p_datetime.getPartieDate());
            vTxtHeure.setValeur(p_datetime.getPartieHeure());
            // The file name has the same display-name_date_time pattern as the ticket, but in the
            // mWD_EcomPathAttestation folder.
            vTxtNomFichier.setValeur(WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathAttestation.getString(), p_client.getProp(EWDPropriete.PROP_NOMAFFICHE).opPlus("_").opPlus(WDAPIDate.dateVersChaine(vTxtDate, "JJ-MM-AAAA")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(vTxtHeure, "HH-MM-SS")).getString(), ".pdf"));
            WDAPIPrint.iDestination(10006, vTxtNomFichier.getString());
            // Eight fonts are defined here. Font 1 is the title; 2 is used for section headings
            // and titre rows; 3 for soustitre rows; 4 for labels, values, unwrapped questions and
            // horizontal rule characters; 5 and 6 for the CO message and the non/oui answers; 7
            // for the disclaimer and the footnote; 8 for the vertical divider characters.
            WDAPIPrint.iCreePolice(1, 16, 8, "Arial", 16711680, 0);
            WDAPIPrint.iCreePolice(2, 12, 10, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(3, 10, 2, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(4, 8, 1, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(5, 8, 1, "Trebuchet MS", 128, 0);
            WDAPIPrint.iCreePolice(6, 8, 1, "Trebuchet MS", 32768, 0);
            WDAPIPrint.iCreePolice(7, 6, 4, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(8, 6, 1, "Trebuchet MS", 0, 0);
            // The layout uses a margin of 15, a right limit of 190 and a row pitch of 5. Colonne2
            // (90) starts the right half, Colonne3 (30) offsets values within a half, and Unite
            // (11) places units after right-aligned numbers.
            vNumPosX.setValeur(15);
            vNumPosXMax.setValeur(190);
            vNumPosYInterligne.setValeur(5);
            vNumPosXColonne2.setValeur(90);
            vNumPosXColonne3.setValeur(30);
            vNumPosXUnite.setValeur(11);
            // Two title pieces share y 20. The boiler label plus the fuel name from slot 27 sits
            // at the margin. 'Attestation d'entretien (1)' is right-aligned to end at x 190,
            // starting at 190 minus its measured width; its (1) refers to the footnote printed
            // under the company block.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(1).opPlus(WDAPIPrint.iPosY(20.0d)).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Chaudière à combustion ").opPlus(WDAPIChaine.majuscule(fWD_convertZivCodeToString(WDAPIChaine.val(vTabValues.get(27))))).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(1).opPlus(WDAPIPrint.iPosY(20.0d)).opPlus(WDAPIPrint.iPosX(new WDEntier(190).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(1).opPlus("Attestation d'entretien (1)").getString())).getDouble())).opPlus("Attestation d'entretien (1)").getString());
            // The client block base is 30. Its rows fall at 35, 40, 45 and 50, and its rules at
            // base + 5k - 4, that is 36, 41, 46 and 51.
            vNumPosY.setValeur(30);
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumPosY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Informations client").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Nom").getString());
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(2)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Adresse").getString());
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Code Postal").getString());
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Email").getString());
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(5)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            // The divider sits at x 15 + 90 - 1 = 104 and runs from 34 to 30 + 20 + 1.5 = 51.5.
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).opPlus(1.5d), new WDEntier(8));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Prénom").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Ville").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Téléphone").getString());
            // Values print left-aligned at 15 + 30 = 45 in the left half and at 15 + 90 + 30 = 135
            // in the right half.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(p_client.getProp(EWDPropriete.PROP_NOM)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtAdresse).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtCodePostal).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtEmail).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(p_client.getProp(EWDPropriete.PROP_PRENOM)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtVille).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtTelephone).getString());
            // The measurement block base is 30 + 20 + 5 = 55. Its rows fall at 60 to 85, and row 7
            // (90) is the CO message line.
            vNumAnalyseOffsetY.setValeur(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).opPlus(5));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Mesure de l'analyse").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Temp. Ambiant").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("O2").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("CO").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("CO Ambiant").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Tirage").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Pertes").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            // The CO value is val of slot 19; fWD_fillTabWithDatas fills slot 19 from the same key
            // as the ticket's slot 7. A value of 10 or less prints as normal in font 6. A value
            // above 10 and up to 50 prints as an anomaly in font 5, and anything else prints as
            // danger in font 5. For example, 35 takes the middle branch.
            vNumCO.setValeur(WDAPIChaine.val(vTabValues.get(19)));
            if (vNumCO.opInfEgal(10)) {
                vTxtCommentaireCO.setValeur("(Teneur en CO) La situation est normale.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtCommentaireCO).getString());
            } else if (vNumCO.opSup(10) & vNumCO.opInfEgal(50)) {
                vTxtCommentaireCO.setValeur("(Teneur en CO) Il y a anomalie de fonctionnement nécessitant impérativement des investigations complémentaires concernant le tirage du conduit de\r\nfumée et la ventilation du local.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtCommentaireCO).getString());
            } else {
                vTxtCommentaireCO.setValeur("(Teneur en CO) Il y a un danger grave et imminent nécessitant la mise à l'arrêt de la chaudière et la recherche du dysfonctionnement avant la remise en\r\nservice.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtCommentaireCO).getString());
            }
            // The divider runs from 59 to 55 + 30 + 1.5 = 86.5, so row 7's message line is left
            // undivided.
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).opPlus(1.5d), new WDEntier(8));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Temp. Fumées").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("NO").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("NOx").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("CO2").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Excès d'air").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Rendement combustion").getString());
            // Values are right-aligned to end at 15 + 30 + 10 = 55 in the left half and at 15 + 90
            // + 30 + 10 = 145 in the right half. The left rows show slots 15, 17, 18, the CO
            // number, 23 and 22. The right rows show slots 16, 25, 26, 20, 21 and 24.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(15)).getString())).getDouble())).opPlus(vTabValues.get(15)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(17)).getString())).getDouble())).opPlus(vTabValues.get(17)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(18)).getString())).getDouble())).opPlus(vTabValues.get(18)).getString());
            // Row 4 prints the converted number from slot 19, the same value used for the
            // threshold, rather than the slot's raw text.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vNumCO).getString())).getDouble())).opPlus(vNumCO).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(23)).getString())).getDouble())).opPlus(vTabValues.get(23)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(22)).getString())).getDouble())).opPlus(vTabValues.get(22)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(16)).getString())).getDouble())).opPlus(vTabValues.get(16)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(25)).getString())).getDouble())).opPlus(vTabValues.get(25)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(26)).getString())).getDouble())).opPlus(vTabValues.get(26)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(20)).getString())).getDouble())).opPlus(vTabValues.get(20)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(21)).getString())).getDouble())).opPlus(vTabValues.get(21)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(24)).getString())).getDouble())).opPlus(vTabValues.get(24)).getString());
            // Units start at 15 + 30 + 11 = 56 in the left half and at 146 in the right half. Row
            // 5 of the right half has no unit.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("°C").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("%").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("ppm").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("ppm").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("hPa").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("%").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("°C").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("ppm").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("ppm").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("%").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("%").getString());
            // The analyzer base is 55 + 8 × 5 + 5 = 100, which leaves room below the CO message at
            // 90.
            vNumAnalyseurOffsetY.setValeur(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(8)).opPlus(5));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Informations de l'analyseur").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Marque").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(2)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("N° Série").getString());
            // A one-row divider at x 104 runs from 104 to 100 + 5 + 1.5 = 106.5.
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opPlus(1.5d), new WDEntier(8));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTabValues.get(13)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(vTabValues.get(14)).getString());
            // The row count is read once, before the loop. Rows are then visited through vNumI,
            // which each pass advances by one plus any extra rows that a group consumed.
            vNumQuestionnaireOccurence.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").getProp(EWDPropriete.PROP_OCCURRENCE));
            // The questionnaire starts at 100 + 10 + 5 = 115. From here on vNumCurrentOffsetY is
            // the running cursor for everything printed below.
            vNumCurrentOffsetY.setValeur(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(2)).opPlus(5));
            vNumI.setValeur(1);
            // Each pass handles row vNumI. A titre row prints in font 2 and moves down one pitch
            // per printed line, and a soustitre row prints in font 3 and moves down one pitch. Any
            // other row starts a group of one to three cells printed side by side on one band.
            while (vNumI.opInfEgal(vNumQuestionnaireOccurence)) {
                WDObjet vTxtQuestion = new WDChaineU();
                // The texte and defaultValue of the current row are read up front for the title
                // branches; the grouped branch rereads both for each cell it handles.
                vTxtQuestion.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("texte"));
                WDObjet vTxtValue = new WDChaineU();
                vTxtValue.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("defaultValue"));
                WDAPIVM.multitache(-1);
                // Here the type is compared as stored, while the look-ahead below lower-cases the
                // next row's type before comparing it with titre or soustitre.
                if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("type").opEgal("titre")) {
                    // Titles wider than the printable width 190 - 15 = 175, measured in font 2,
                    // are word-wrapped; shorter titles print on one line.
                    if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(2).opPlus(vTxtQuestion).getString()).opSup(vNumPosXMax.opMoins(vNumPosX))) {
                        WDObjet vNumLigne = new WDReel();
                        vNumLigne.setValeur(1);
                        WDVarNonAllouee unallocatedTabRef = WDVarNonAllouee.ref;
                        WDObjet vTabMots = new WDTableauSimple(1, new int[]{0}, 0, 16);
                        WDObjet vTxtToPrint = new WDChaineU();
                        vTxtToPrint.setValeur("");
                        // Word-wraps the title: each line that would overflow the page width is stored apart
                        IWDParcours parcoursMots = null;
                        // Words are split on spaces, and each word plus a space is appended to the
                        // pending text. When the result overflows, the text as it was before this
                        // word is stored as a finished line and the pending text restarts with
                        // this word. For example, if 'A B' fits but 'A B C' does not, 'A B ' is
                        // stored and 'C ' begins the next line.
                        try {
                            parcoursMots = WDParcoursSousChaine.pourTout(new WDChaineU(), vTxtQuestion.getString(), " ", 2);
                            while (parcoursMots.testParcours()) {
                                WDObjet vTxtEnCours = new WDChaineU();
                                vTxtEnCours.setValeur(vTxtToPrint);
                                vTxtToPrint.setValeur(vTxtToPrint.opPlus(parcoursMots.getVariableParcours().opPlus(" ")));
                                if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(2).opPlus(vTxtToPrint).getString()).opSup(vNumPosXMax.opMoins(vNumPosX))) {
                                    WDAPICollection.ajoute(vTabMots, vTxtEnCours);
                                    vTxtToPrint.setValeur(parcoursMots.getVariableParcours().opPlus(" "));
                                    vNumLigne.setValeur(vNumLigne.opPlus(1));
                                }
                            }
                        } finally {
                            // finParcours ends the substring walk even when a measuring call
                            // inside the loop throws.
                            if (parcoursMots != null) {
                                parcoursMots.finParcours();
                            }
                        }
                        // The remaining pending text is stored as the last line, so vTabMots
                        // always holds at least one line.
                        WDAPICollection.ajoute(vTabMots, vTxtToPrint);
                        WDObjet vNumI2 = new WDEntier(1);
                        // Lines print top to bottom at the cursor, which moves down one pitch (5)
                        // after each line.
                        while (vNumI2.opInfEgal(vTabMots.getOccurrence())) {
                            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTabMots.get(vNumI2)).getString());
                            vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne));
                            vNumI2.opInc();
                        }
                    } else {
                        // A title that fits prints on one line in font 2, and the cursor moves
                        // down one pitch.
                        WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtQuestion).getString());
                        vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne));
                    }
                } else if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("type").opEgal("soustitre")) {
                    // A subtitle is never wrapped; it prints in font 3 and moves the cursor down
                    // one pitch.
                    WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtQuestion).getString());
                    vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne));
                } else {
                    // Non-title rows are grouped side by side on one printed line.
                    // vNumLargeurMaxLigne is the wrap width of each cell, vNumOccurences the
                    // number of rows in the group, and vNumOffsetX the distance between cells. The
                    // defaults (130 wide, 0 offset) apply when no branch below sets them.
                    WDObjet vNumLargeurMaxLigne = new WDReel();
                    vNumLargeurMaxLigne.setValeur(130);
                    WDObjet vNumOccurences = new WDEntier();
                    WDObjet vNumOffsetX = new WDReel();
                    vNumOffsetX.setValeur(0);
                    WDObjet vNumI3 = new WDEntier();
                    vNumI3.setValeur(1);
                    // Three consecutive yes/no rows share one printed line, otherwise two rows per line unless a title follows
                    if (vNumI.opPlus(1).opInfEgal(vNumQuestionnaireOccurence)) {
                        // All three rows must be ouinon to use width 45, three cells and offset
                        // 57; cells then start at 15, 72 and 129. If the next row is titre or
                        // soustitre, the row stays alone at width 130. Otherwise two cells of
                        // width 60 start at 15 and 105.
                        if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("type").opEgal("ouinon") & vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(1)).get("type").opEgal("ouinon") & vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(2)).get("type").opEgal("ouinon")) {
                            vNumLargeurMaxLigne.setValeur(45);
                            vNumOccurences.setValeur(3);
                            vNumOffsetX.setValeur(57);
                        } else if (WDAPIChaine.minuscule(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(1)).get("type")).opEgal("titre") | WDAPIChaine.minuscule(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(1)).get("type")).opEgal("soustitre")) {
                            vNumOccurences.setValeur(1);
                        } else {
                            vNumLargeurMaxLigne.setValeur(60);
                            vNumOccurences.setValeur(2);
                            vNumOffsetX.setValeur(90);
                        }
                    } else if (vNumI.opEgal(vNumQuestionnaireOccurence)) {
                        vNumOccurences.setValeur(1);
                    }
                    // The first pass over the group only measures. For each cell whose question is
                    // wider than the cell, it counts the wrapped lines using the same rule as the
                    // printing pass, and vNumI3 keeps the largest count, which is at least 1.
                    WDObjet vNumJ = new WDEntier8(0);
                    // The short-circuit && stops before any row index beyond the row count is
                    // read.
                    while (vNumJ.opInfEgal(vNumOccurences.opMoins(1)) && !vNumI.opPlus(vNumJ).opSup(vNumQuestionnaireOccurence)) {
                        WDObjet vTxtToPrint2 = new WDChaineU();
                        vTxtToPrint2.setValeur("");
                        vTxtQuestion.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumJ)).get("texte"));
                        vTxtValue.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumJ)).get("defaultValue"));
                        if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTxtQuestion).getString()).opSup(vNumLargeurMaxLigne)) {
                            WDObjet vNumNbLignesToPrint = new WDReel();
                            vNumNbLignesToPrint.setValeur(1);
                            IWDParcours parcoursMots2 = null;
                            try {
                                parcoursMots2 = WDParcoursSousChaine.pourTout(new WDChaineU(), vTxtQuestion.getString(), " ", 2);
                                while (parcoursMots2.testParcours()) {
                                    new WDChaineU().setValeur(vTxtToPrint2);
                                    vTxtToPrint2.setValeur(vTxtToPrint2.opPlus(parcoursMots2.getVariableParcours().opPlus(" ")));
                                    if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTxtToPrint2).getString()).opSup(vNumLargeurMaxLigne)) {
                                        vTxtToPrint2.setValeur(parcoursMots2.getVariableParcours().opPlus(" "));
                                        vNumNbLignesToPrint.setValeur(vNumNbLignesToPrint.opPlus(1));
                                    }
                                }
                            } finally {
                                if (parcoursMots2 != null) {
                                    parcoursMots2.finParcours();
                                }
                            }
                            // vNumI3 ends as the height, in lines, of the tallest cell. For
                            // example, cells needing 1, 3 and 2 lines give 3.
                            if (vNumI3.opInf(vNumNbLignesToPrint)) {
                                vNumI3.setValeur(vNumNbLignesToPrint);
                            }
                        }
                        vNumJ.opInc();
                    }
                    // The second pass prints the group's cells left to right. Cell k, counted from
                    // 0, starts at x 15 + k × offset.
                    WDObjet vNumK = new WDEntier8(0);
                    while (vNumK.opInfEgal(vNumOccurences.opMoins(1)) && !vNumI.opPlus(vNumK).opSup(vNumQuestionnaireOccurence)) {
                        WDObjet vNumPosYFleche = new WDReel();
                        WDObjet vNumPosXFleche = new WDReel();
                        WDObjet vTxtToPrint3 = new WDChaineU();
                        vTxtToPrint3.setValeur("");
                        vTxtQuestion.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("texte"));
                        vTxtValue.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("defaultValue"));
                        if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTxtQuestion).getString()).opSup(vNumLargeurMaxLigne)) {
                            WDObjet vNumCompteurLignes = new WDReel();
                            vNumCompteurLignes.setValeur(1);
                            WDVarNonAllouee unallocatedTabRef2 = WDVarNonAllouee.ref;
                            WDObjet vTabMots2 = new WDTableauSimple(1, new int[]{0}, 0, 16);
                            IWDParcours parcoursMots3 = null;
                            try {
                                parcoursMots3 = WDParcoursSousChaine.pourTout(new WDChaineU(), vTxtQuestion.getString(), " ", 2);
                                while (parcoursMots3.testParcours()) {
                                    WDObjet vTxtEnCours2 = new WDChaineU();
                                    vTxtEnCours2.setValeur(vTxtToPrint3);
                                    vTxtToPrint3.setValeur(vTxtToPrint3.opPlus(parcoursMots3.getVariableParcours().opPlus(" ")));
                                    if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTxtToPrint3).getString()).opSup(vNumLargeurMaxLigne)) {
                                        WDAPICollection.ajoute(vTabMots2, vTxtEnCours2);
                                        vTxtToPrint3.setValeur(parcoursMots3.getVariableParcours().opPlus(" "));
                                        vNumCompteurLignes.setValeur(vNumCompteurLignes.opPlus(1));
                                    }
                                }
                            } finally {
                                if (parcoursMots3 != null) {
                                    parcoursMots3.finParcours();
                                }
                            }
                            WDAPICollection.ajoute(vTabMots2, vTxtToPrint3);
                            WDObjet vNumI2b = new WDEntier(1);
                            while (vNumI2b.opInfEgal(vTabMots2.getOccurrence())) {
                                // A wrapped cell is centred vertically: y = cursor + I3·5 − I3·5/2
                                // − lines·5/2 + (n−1)·5, which simplifies to cursor + (I3 −
                                // lines)·5/2 + (n−1)·5. With I3 = 3 and a 2-line cell, the lines
                                // land at cursor + 2.5 and cursor + 7.5, centred in a band 3 lines
                                // tall.
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.opPlus(vNumI3.opMult(vNumPosYInterligne)).opMoins(vNumI3.opMult(vNumPosYInterligne).opDiv(2)).opMoins(vNumCompteurLignes.opMult(vNumPosYInterligne).opDiv(2)).opPlus(vNumI2b.opMoins(1).opMult(vNumPosYInterligne)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumK.opMult(vNumOffsetX)).getDouble())).opPlus(vTabMots2.get(vNumI2b)).getString());
                                vNumI2b.opInc();
                            }
                            // The answer's y is cursor + (I3 − 1)·5/2, the middle of the band:
                            // cursor + 5 when I3 is 3, and the cursor itself when I3 is 1. For a
                            // wrapped cell the answer sits in the fixed column 15 + width + 3 +
                            // k·offset, for example 63 for the first of three yes/no cells.
                            vNumPosYFleche.setValeur(vNumCurrentOffsetY.opPlus(vNumI3.opMult(vNumPosYInterligne)).opMoins(vNumI3.opMult(vNumPosYInterligne).opDiv(2)).opMoins(new WDEntier(1).opMult(vNumPosYInterligne).opDiv(2)));
                            vNumPosXFleche.setValeur(vNumPosX.opPlus(vNumLargeurMaxLigne).opPlus(3).opPlus(vNumK.opMult(vNumOffsetX)));
                            // An ouinon row whose defaultValue lower-cases to oui prints its
                            // answer in font 6, and one that lower-cases to non prints in font 5.
                            // Any other value or row type prints in font 4. The value is printed
                            // with its original case.
                            if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("type").opEgal("ouinon") & WDAPIChaine.minuscule(vTxtValue).opEgal("oui")) {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            } else if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("type").opEgal("ouinon") & WDAPIChaine.minuscule(vTxtValue).opEgal("non")) {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            } else {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            }
                        } else {
                            // An unwrapped cell prints its question on the band's middle line. Its
                            // answer follows the question text at question width + 3 past the cell
                            // start, rather than in the fixed column that wrapped cells use.
                            vNumPosYFleche.setValeur(vNumCurrentOffsetY.opPlus(vNumI3.opMult(vNumPosYInterligne)).opMoins(vNumI3.opMult(vNumPosYInterligne).opDiv(2)).opMoins(new WDEntier(1).opMult(vNumPosYInterligne).opDiv(2)));
                            vNumPosXFleche.setValeur(vNumPosX.opPlus(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTxtQuestion).getString())).opPlus(3).opPlus(vNumK.opMult(vNumOffsetX)));
                            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumK.opMult(vNumOffsetX)).getDouble())).opPlus(vTxtQuestion).getString());
                            if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("type").opEgal("ouinon") & WDAPIChaine.minuscule(vTxtValue).opEgal("oui")) {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            } else if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("type").opEgal("ouinon") & WDAPIChaine.minuscule(vTxtValue).opEgal("non")) {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            } else {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            }
                        }
                        vNumK.opInc();
                    }
                    // For r from 1 to count − 1, a divider is drawn at x = 15 + r·offset − 1,
                    // giving 71 and 128 for three cells and 104 for two. Each spans from cursor −
                    // 1 to cursor + 1.5 + (I3 − 1)·5. A single cell gets no divider.
                    WDObjet vNumforRescy = new WDEntier8(1);
                    while (vNumforRescy.opInfEgal(vNumOccurences.opMoins(1))) {
                        fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumforRescy.opMult(vNumOffsetX).getClone()).opMoins(1), vNumCurrentOffsetY.opMoins(1), vNumCurrentOffsetY.opPlus(1.5d).opPlus(vNumI3.opMoins(1).getClone().opMult(vNumPosYInterligne)), new WDEntier(8));
                        vNumforRescy.opInc();
                    }
                    // The cursor moves down by I3 pitches, 5 + (I3 − 1)·5, for example 15 for a
                    // 3-line band. A full-width rule is then drawn 4 above the new cursor to close
                    // the band.
                    vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne.opPlus(vNumI3.opMoins(1).opMult(vNumPosYInterligne))));
                    fWD_printHorizontalLinePdf(vNumCurrentOffsetY.opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
                    // vNumI skips the extra rows just printed in the group. Together with the +1
                    // that follows, it lands on the first row after the group.
                    vNumI.setValeur(vNumI.opPlus(vNumOccurences.opMoins(1)));
                }
                vNumI.setValeur(vNumI.opPlus(1));
                // The page check runs after each title, subtitle or group is printed. Once the
                // cursor passes 270, it resets to 20 and a new page starts, so a tall band can
                // reach below 270 before the break happens.
                if (vNumCurrentOffsetY.opSup(270)) {
                    vNumCurrentOffsetY.setValeur(20);
                    WDAPIPrint.iSautePage();
                }
            }
            // The disclaimer prints in font 7 at the cursor after the last questionnaire row,
            // split into three lines by the CRLF pairs.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(7).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Les conseils et recommandations de la présente attestation sont donnés à titre indicatif et ont une valeur informative. Aucun investissement proposé par la personne ayant effectué").opPlus("\r\n").opPlus("l'entretien ne revêt un caractère obligatoire. Il s'agit de conseils et non de prescriptions ou d'injonctions de faire, sauf pour le cas où une teneur anormalement élevée en monoxyde de").opPlus("\r\n").opPlus("carbonne est constatée.").getString());
            // The company block base is cursor + 5 + 5, so the block always follows the
            // questionnaire on whatever page the questionnaire ended.
            vNumEntrepriseOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne).opPlus(5));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Informations entreprise").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Nom de l'entreprise").getString());
            // Left-half rules stop at 15 + 90 - 3 = 102 so the right half stays free for the
            // signature. The tenth rule spans to 190.
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Adresse").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Code Postal").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Ville").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Téléphone").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Fax").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Email").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(8)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Nom de l'intervenant").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(9)).opMoins(4), vNumPosX, vNumPosX.opPlus(vNumPosXColonne2).opMoins(3), new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Date de la visite").getString());
            fWD_printHorizontalLinePdf(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(10)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            // The footnote matching the title's (1) prints in font 7 at row 10, on top of the
            // closing rule's band.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(7).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(10)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("(1) Contenu a minima fixé par l'arrêté du 15 septembre 2009 relatif à l'entretien annuel des chaidières dont la puissance nominale est comprise entre 4 et 400 kilowatts").opPlus("\r\n").opPlus("/ NOR DEVE091846A.").getString());
            // The divider at x 104 runs from base + 4 to base + 46.5, covering rows 1 to 9.
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(9)).opPlus(1.5d), new WDEntier(8));
            // Profile values print left-aligned at 45 in label order, and the visit date follows
            // on row 9.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("nom")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("adresse")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("codePostal")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("ville")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("telephone")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("fax")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("email")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("technicien")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(WDAPIDate.dateVersChaine(vTxtDate, "JJ/MM/AAAA")).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine(vTxtHeure, "HH:MM:SS")).getString());
            // The signature is handled as in the ticket: the file name is joined to
            // mWD_EcomRepPath, and the image is printed from x 105, 3 below row 1, only when that
            // file exists.
            if (WDAPIFichier.fFichierExiste(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vNodeProfil.get("signature")).getString()).opEgal(true)) {
                WDAPIPrint.iImprimeImage(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vNodeProfil.get("signature")), vNumPosX.opPlus(vNumPosXColonne2).getDouble(), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opPlus(3).getDouble(), vNumPosXMax.getDouble(), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(10)).opMoins(3).getDouble(), 999);
            }
            // 'Signature du client' sits at row 12, two pitches under the footnote. No image or
            // rule is drawn for it.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(12)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Signature du client").getString());
            // Ends the print job, so the returned path names a PDF containing every page produced,
            // including those added by iSautePage.
            WDAPIPrint.iFinImprime();
            return vTxtNomFichier;
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * The height of '|' in font p_police is measured and rounded down, and that value is the step
     * between stacked characters. With a step of 3, characters go at y, y+3, y+6 and so on while
     * the position is at most p_y2.
     */
    public static void fWD_printVerticalLinePdf(WDObjet p_x, WDObjet p_y, WDObjet p_y2, WDObjet p_police) {
        initExecProcGlobale("PrintVerticalLinePdf");
        try {
            WDObjet str = new WDChaineU();
            WDObjet vNumHauteurLigne = new WDReel();
            WDObjet vNumCount2 = new WDEntier();
            str.setValeur("|");
            vNumHauteurLigne.setValeur(WDAPIPrint.iHauteurTexte(WDAPIPrint.iPolice(p_police.getInt()).opPlus(str).getString()));
            vNumCount2.setValeur(WDAPIMath.arrondiInferieur(vNumHauteurLigne));
            // Stacks "|" characters from p_y down to p_y2 to draw the line
            WDObjet vNumForRescy = new WDEntier(p_y);
            // The test is inclusive: with start 62, end 86.8 and step 4, characters print at 62,
            // 66, …, 86, which is seven of them. The fractional ends that callers pass let the
            // last character sit just below the final row.
            while (vNumForRescy.opInfEgal(p_y2)) {
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(p_police.getInt()).opPlus(WDAPIPrint.iPosY(vNumForRescy.getDouble())).opPlus(WDAPIPrint.iPosX(p_x.getDouble())).opPlus(str).getString());
                vNumForRescy.setValeur(vNumForRescy.opPlus(vNumCount2));
            }
        } finally {
            finExecProcGlobale();
        }
    }



// Génère le rapport PDF du contrôle et renvoie le chemin du fichier créé
public static WDObjet fWD_generatePDFProcedure(WDObjet pZoneRemplissage, WDObjet pNoeudProfil, WDObjet pFicheClient, WDObjet pDateHeure)
{
	// Same grid and fonts as the attestation, without a questionnaire: ten fixed sections stacked
	// from y 35, each starting a fixed distance below the previous one's last row. It reads slots
	// 13, 14, 19, 23 and 27 to 44, 46 to 50, 52, 54 to 58 and 60. It writes into
	// mWD_EcomPathControle and returns the PDF path.
	initExecProcGlobale("GeneratePDFProcedure") ;
	try	{
		WDVarNonAllouee vWD_ibis = WDVarNonAllouee.ref ;
		WDVarNonAllouee vWD_val = WDVarNonAllouee.ref ;
		// Rue d'une fiche
		WDObjet vWD_rue = new WDChaineU() ;
		// Code postal d'une fiche
		WDObjet vWD_codePostal = new WDChaineU() ;
		// Ville d'une fiche
		WDObjet vWD_ville = new WDChaineU() ;
		// Adresse e-mail d'une fiche
		WDObjet vWD_adresse = new WDChaineU() ;
		// N° téléphone d'une fiche
		WDObjet vWD_tel = new WDChaineU() ;
		// Date d'une fiche
		WDObjet vWD_date = new WDDate() ;
		// Heure d'une fiche
		WDObjet vWD_heure = new WDHeure() ;
		// Chemin du fichier PDF
		WDObjet vWD_pasXFichierPdf = new WDChaineU() ;
		// point de départ (bordure gauche)
		WDObjet vWD_pointDépart = new WDReel() ;
		// largeur de la page A4
		WDObjet vWD_largeurPageA4 = new WDReel() ;
		// Définit le pas des lignes des données client
		WDObjet vWD_pasL = new WDReel() ;
		// Décalage de la seconde moitié de la ligne
		WDObjet vWD_col1 = new WDReel() ;
		// Décalage des données
		WDObjet vWD_col2 = new WDReel() ;
		// Décalage des unités des données
		WDObjet vWD_col3 = new WDReel() ;
		// String recevant le titre du PDF
		WDObjet vWD_sTitre = new WDChaineU() ;
		// Ordonnée du titre de la sous-partie info client
		WDObjet vWD_yTitreClient = new WDReel() ;
		// Ordonée du titre de la sous-partie info analyseur
		WDObjet vWD_yTitreAnalyseur = new WDReel() ;
		// Ordonée du titre de la sous-partie pression amont
		WDObjet vWD_yTitrePressionAmont = new WDReel() ;
		// Ordonée du titre de la sous-partie pression Aval
		WDObjet vWD_yTitrePressionAval = new WDReel() ;
		// Ordonée du titre de la sous-partie Temperature
		WDObjet vWD_yTitreTemperature = new WDReel() ;
		// Ordonée du titre de la sous-partie fumée
		WDObjet vWD_yTitreFumee = new WDReel() ;
		// Ordonée du titre de la sous-partie polluant
		WDObjet vWD_yTitrePolluant = new WDReel() ;
		// Ordonée du titre de la souspartie CO
		WDObjet vWD_yTitreCO = new WDReel() ;
		// Chaîne contenant le message en fonction du résultat de CO
		WDObjet vWD_sMessage = new WDChaineU() ;
		// Teneur en CO ambiant
		WDObjet vWD_int1 = new WDReel() ;
		// Ordonée du titre de la sous-partie données annexes
		WDObjet vWD_yTitreAnnexes = new WDReel() ;
		// Ordonée du titre de la sous-partie info entreprise
		WDObjet vWD_yTitreEntreprise = new WDReel() ;
		// Fiche contact du client
		WDObjet vWD_pxFicheClient = WDParametre.traiterParametreClasse(pFicheClient, 3, false, WDContact.class, 111) ;
		// Date et heure du contrôle
		WDObjet vWD_pxDateHeure = WDParametre.traiterParametre(pDateHeure, 4, false, 0x1a) ;
		// Valeurs saisies du contrôle
		WDObjet vWD_elemsfcZoneRemplissage = new WDTableauSimple(1, new int[]{0}, 0, 16) ;
		// The array is addressed by the slot numbers that fWD_fillTabWithDatas assigns.
		vWD_elemsfcZoneRemplissage.setValeur(pZoneRemplissage) ;
		// Node XML "Profile"
		WDObjet vWD_pxNoeudProfil = new WDInstance(new WDXMLNoeud("profiles.profile")) ;
		// Company details are read from this node's children nom, adresse, codePostal, ville,
		// telephone, fax, email, technicien and signature.
		vWD_pxNoeudProfil.setValeur(pNoeudProfil) ;

		// Initialisation des données à afficher
		vWD_rue.setValeur("") ;
		vWD_codePostal.setValeur("") ;
		vWD_ville.setValeur("") ;
		vWD_adresse.setValeur("") ;
		vWD_tel.setValeur("") ;
		// Only the first address, e-mail and phone entries are used, each only when at least one
		// exists; otherwise the blank defaults stay.
		if (vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1))
		{
			vWD_rue.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_RUE)) ;
			vWD_codePostal.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_CODEPOSTAL)) ;
			vWD_ville.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_VILLE)) ;
		}
		if (vWD_pxFicheClient.getProp(EWDPropriete.PROP_EMAIL).getOccurrence().opSupEgal(1)) {
			vWD_adresse.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE)) ;
		}
		if (vWD_pxFicheClient.getProp(EWDPropriete.PROP_TELEPHONE).getOccurrence().opSupEgal(1)) {
			vWD_tel.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_TELEPHONE).get(1).getProp(EWDPropriete.PROP_NUMERO)) ;
		}

		vWD_date.setValeur(vWD_pxDateHeure.getPartieDate()) ;
		vWD_heure.setValeur(vWD_pxDateHeure.getPartieHeure()) ;

		// Génération du nom du fichier PDF
		vWD_pasXFichierPdf.setValeur(WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathControle.getString(), vWD_pxFicheClient.getProp(EWDPropriete.PROP_NOMAFFICHE).opPlus("_").opPlus(WDAPIDate.dateVersChaine(vWD_date, "JJ-MM-AAAA")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(vWD_heure, "HH-MM-SS")).getString(), ".pdf")) ;
		// The destination must be set before the fonts and before any printed text, so that the
		// whole report goes to this file.
		WDAPIPrint.iDestination(10006, vWD_pasXFichierPdf.getString()) ;

		// Construction des polices avec leurs caractéristiques
		WDAPIPrint.iCreePolice(1, 16, 8, "Arial", 0xff0000, 0) ;
		WDAPIPrint.iCreePolice(2, 12, 10, "Trebuchet MS", 0, 0) ;
		WDAPIPrint.iCreePolice(3, 10, 2, "Trebuchet MS", 0, 0) ;
		WDAPIPrint.iCreePolice(4, 8, 1, "Trebuchet MS", 0, 0) ;
		WDAPIPrint.iCreePolice(5, 8, 1, "Trebuchet MS", 0x80, 0) ;
		WDAPIPrint.iCreePolice(6, 8, 1, "Trebuchet MS", 0x8000, 0) ;
		WDAPIPrint.iCreePolice(7, 6, 4, "Trebuchet MS", 0, 0) ;
		WDAPIPrint.iCreePolice(8, 6, 1, "Trebuchet MS", 0, 0) ;

		// Définition des paramètres des colonnes
		vWD_pointDépart.setValeur(15) ;
		// These are the attestation's column values: right half at 15 + 90, values 30 into a half
		// and units 11 past the values.
		vWD_largeurPageA4.setValeur(190) ;
		vWD_pasL.setValeur(5) ;
		vWD_col1.setValeur(90) ;
		vWD_col2.setValeur(30) ;
		vWD_col3.setValeur(11) ;

		// -------------------   Sous-Partie --------------------
		//Titre---------------------------
		WDAPIVM.multitache(-1) ;
		// Titre du PDF
		vWD_sTitre.setValeur(new WDChaineU("Contrôle de chaudière atmosphérique et condensation - ").opPlus(WDAPIChaine.majuscule(fWD_convertZivCodeToString(WDAPIChaine.val(vWD_elemsfcZoneRemplissage.get(27)))))) ;
		// Impression
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(1).opPlus(WDAPIPrint.iPosY(20)).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_largeurPageA4).opDiv(2).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(1).opPlus(vWD_sTitre).getString()).opDiv(2)).getDouble())).opPlus(vWD_sTitre).getString()) ;

		// ------------------- Sous-Partie 1 --------------------
		//Informations fiche client---------------------------
		vWD_yTitreClient.setValeur(30 + vWD_pasL.getDouble()) ;
		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Informations client").getString()) ;

		// Ligne "NOM"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Nom").getString()) ;
		// The client base is 30 + 5 = 35. Labels fall at 40 to 55, and rules at base + 5k − 4,
		// that is 41, 46, 51 and 56.
		fWD_printHorizontalLinePdf(vWD_yTitreClient.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Ligne "Adresse"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Adresse").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Ligne "Code Postal"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Code Postal").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Ligne "Email"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Email").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreClient.opPlus(vWD_pasL.opMult(5)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// The divider at x 104 runs from 39 to 35 + 20 + 1.5 = 56.5.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).opPlus(1.5), new WDEntier(8)) ;

		// Colonne "PRENOM"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Prénom").getString()) ;
		// Colonne "Ville"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Ville").getString()) ;
		// Colonne "Tel"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Téléphone").getString()) ;

		// Donnees clients
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxFicheClient.getProp(EWDPropriete.PROP_NOM)).getString()) ; // nom
		// Left-half values start at 15 + 30 = 45 and right-half values at 15 + 90 + 30 = 135, all
		// left-aligned text.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_rue).getString()) ; // Rue
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_codePostal).getString()) ; // CP
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_adresse).getString()) ;// Mail

		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).getDouble())).opPlus(vWD_pxFicheClient.getProp(EWDPropriete.PROP_PRENOM)).getString()) ;// Prénom
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).getDouble())).opPlus(vWD_ville).getString());// Ville
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).getDouble())).opPlus(vWD_tel).getString());// Tel
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 2 --------------------
		// Info analyseur----------------------------------------------------------------------------------------------------
		vWD_yTitreAnalyseur.setValeur(vWD_yTitreClient.opPlus(vWD_pasL.opMult(5))) ;

		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Informations de l'analyseur").getString()) ;

		// Ligne "Marque"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Marque").getString()) ;
		// The analyzer base is 35 + 25 = 60, right after the client section's last rule, and its
		// one row sits at 65.
		fWD_printHorizontalLinePdf(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// A one-row divider at x 104 runs from 64 to 66.5.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).opPlus(1.5), new WDEntier(8)) ;
		// Colonne "N° Série"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("N° Série").getString()) ;
		// Données analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(13)).getString()) ;
		// The serial-number value, slot 14, prints at 135 in the right half; slot 13, the brand,
		// prints at 45 in the left half.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(14)).getString()) ;
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 3 --------------------
		//Pression amont----------------------------------------------------------------------------------------------------
		vWD_yTitrePressionAmont.setValeur(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).opPlus(5)) ;
		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Pression amont").getString()) ;

		//Colonnes---------------------------------------------------
		// Ligne "Statique"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Statique").getString()) ;
		// The upstream-pressure base is 60 + 5 + 5 = 70, with its row at 75. Each following
		// one-row section repeats this 10-unit step: downstream at 80 and temperature at 90.
		fWD_printHorizontalLinePdf(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).opPlus(1.5), new WDEntier(8)) ;
		// Colonne "Dynamique"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Dynamique").getString()) ;
		// Valeurs
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(32)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(32)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(33)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(33)).getString()) ;
		// Unité de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());

		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 4 --------------------
		//Pression aval----------------------------------------------------------------------------------------------------
		vWD_yTitrePressionAval.setValeur(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).opPlus(5)) ;
		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Pression aval").getString()) ;
		//Colonnes---------------------------------------------------
		// Ligne "Mini KW"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Mini KW").getString()) ;
		// The downstream row, at 85, shows slot 35 on the left and slot 36 on the right, laid out
		// like the upstream row.
		fWD_printHorizontalLinePdf(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).opPlus(1.5), new WDEntier(8)) ;
		// Colonne "Maxi KW"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Maxi KW").getString()) ;
		// Valeurs
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(35)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(35)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(36)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(36)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString()) ;

		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 5 --------------------
		//Température----------------------------------------------------------------------------------------------------
		vWD_yTitreTemperature.setValeur(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Température").getString()) ;
		//Colonnes---------------------------------------------------
		// Ligne "Temp. ES froid"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Temp. ES froid").getString()) ;
		// The temperature base is 90, with two rows at 95 and 100. Slots 28 and 30 fill the left
		// half and slots 29 and 31 the right half, all in °C.
		fWD_printHorizontalLinePdf(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Ligne "Diff. temp. ES"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Diff. temp. ES").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// The divider runs from 94 to 90 + 10 + 1.5 = 101.5, covering both temperature rows.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).opPlus(1.5), new WDEntier(8)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. ES chaud").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. autre").getString());
		// Données analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(28)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(28)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(30)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(30)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(29)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(29)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(31)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(31)).getString()) ;
		// Unité de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 6 --------------------
		//Données Fumée (Mini KW)----------------------------------------------------------------------------------------------------
		vWD_yTitreFumee.setValeur(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Mini KW").getString()) ;
		//Colonnes---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO2").getString()) ;
		// The Mini KW base is 90 + 10 + 5 = 105, with rows at 110, 115 and 120. Slots 50, 49 and
		// 46 fill the left half, and slots 48, 52 and 47 the right half.
		fWD_printHorizontalLinePdf(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Temp. Fumées").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// The divider runs from 109 to 105 + 15 + 1.5 = 121.5.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).opPlus(1.5), new WDEntier(8)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("O2").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Rendement").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. Air").getString()) ;

		// Données analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(50)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(50)).getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(49)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(49)).getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(46)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(46)).getString()) ; 

		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(48)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(48)).getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(52)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(52)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(47)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(47)).getString()) ;

		// unitee de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString()) ; 
		// The left-half units are %, ppm and °C, and the right-half units below are %, % and °C,
		// one per row.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 7 --------------------
		//Données Fumée (Maxi KW)----------------------------------------------------------------------------------------------------
		vWD_yTitrePolluant.setValeur(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Maxi KW").getString()) ;
		//Colonnes---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO2").getString()) ;
		// The Maxi KW base is 105 + 15 + 5 = 125, and its rows repeat the Mini KW layout. Slots
		// 58, 57 and 54 fill the left half and slots 56, 60 and 55 the right half.
		fWD_printHorizontalLinePdf(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Temp. Fumées").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).opPlus(1.5), new WDEntier(8)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("O2").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Rendement").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. Air").getString()) ;

		// Donnees Polluants
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(58)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(58)).getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(57)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(57)).getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(54)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(54)).getString()) ; 

		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(56)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(56)).getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(60)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(60)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(55)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(55)).getString()) ;

		// unitee de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 8 --------------------
		// 8 Données (CO)----------------------------------------------------------------------------------------------------
		vWD_yTitreCO.setValeur(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).opPlus(5)) ;
		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO").getString()) ;
		//Colonnes---------------------------------------------------
		// Ligne "CO Fumée"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO Fumée").getString()) ;
		// The CO base is 125 + 15 + 5 = 145. Its rows fall at 150 and 155, and row 3 (160) holds
		// the CO message.
		fWD_printHorizontalLinePdf(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Ligne "CO Fumée max"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO Fumée max").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).opPlus(1.5), new WDEntier(8)) ;
		// Données CO
		vWD_int1.setValeur(WDAPIChaine.val(vWD_elemsfcZoneRemplissage.get(19))) ;
		if (vWD_int1.opInfEgal(10)) {
			vWD_sMessage.setValeur("(Teneur en CO) La situation est normale.") ;
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus(vWD_sMessage).getString()) ;
		} else if (vWD_int1.opSup(10) & vWD_int1.opInfEgal(50)){
			vWD_sMessage.setValeur("(Teneur en CO) Il y a anomalie de fonctionnement nécessitant impérativement des investigations complémentaires" +
					" concernant le tirage du conduit de\r\nfumée et la ventilation du local.") ;
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus(vWD_sMessage).getString()) ;
		} else {
			vWD_sMessage.setValeur("(Teneur en CO) Il y a un danger grave et imminent nécessitant la mise à l'arrêt de la chaudière et la recherche du " +
			"dysfonctionnement avant la remise en\r\nservice.") ;
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus(vWD_sMessage).getString()) ;
		}

		// Impression colonnes
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("CO Fumée min").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("CO Ambiant").getString());

		// Impression valeurs analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(37)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(37)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(38)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(38)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(39)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(39)).getString()) ;
		// The right cell of row 2 prints the converted number vWD_int1 that was just tested,
		// rather than the raw text of slot 19.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_int1).getString())).getDouble())).opPlus(vWD_int1).getString());

		// Unité de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString()) ; 
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());

		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 9 --------------------
		// 9 Données annexes----------------------------------------------------------------------------------------------------
		vWD_yTitreAnnexes.setValeur(vWD_yTitreCO.opPlus(vWD_pasL.opMult(4)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Données annexes").getString()) ;
		//Colonnes---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Consommation").getString()) ;
		// The annex base is 145 + 20 + 5 = 170, which leaves space for the CO message at 160. Its
		// four rows fall at 175 to 190.
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Performances").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Pression huile").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Fuite de gaz").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(5)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// Colonne Infos annexes
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).opPlus(1.5), new WDEntier(8)) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Pression autre").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Tirage").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Taille gicleur").getString()) ;

		// Valeurs
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(40)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(40)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(41)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(41)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(42)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(42)).getString()) ;

		// Row 4 on the left shows Oui in font 5 when slot 44 compares equal to true and Non in
		// font 6 when it compares equal to false. If neither comparison holds, the cell stays
		// empty.
		if (vWD_elemsfcZoneRemplissage.get(44).opEgal(true)){
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(5).opPlus("Oui").getString())).getDouble())).opPlus("Oui").getString()) ;
		} else if (vWD_elemsfcZoneRemplissage.get(44).opEgal(false)){
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(6).opPlus("Non").getString())).getDouble())).opPlus("Non").getString()) ;
		}

		// Slots 34, 23 and 43 fill right-half rows 1 to 3. Row 4 of the right half has neither
		// label nor value.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(34)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(34)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(23)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(23)).getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(43)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(43)).getString());

		// Unité mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("m3/h").getString()) ; 
		// The left-half units are m3/h, KW and bar, and the right-half units that follow are hPa,
		// hPa and gal/h. Row 4 has no unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("KW").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("bar").getString());

		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("gal/h").getString());

		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 10 --------------------
		//10 Info entreprise----------------------------------------------------------------------------------------------------
		vWD_yTitreEntreprise.setValeur(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Informations entreprise").getString()) ;
		// Colonne Nom
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Nom de l'entreprise").getString()) ;
		// The company base is 170 + 20 + 5 = 195, and its labels fall at 200 to 240. Left-half
		// rules end at 102, and the tenth rule at 241 spans to 190.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// Colonne Adresse
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Adresse").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne CP
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Code Postal").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne ville
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Ville").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(5)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne téléphone
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Téléphone").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(6)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		//colonne Fax
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Fax").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(7)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne Mail
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Email").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(8)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne Intervenant
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Nom de l'intervenant").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne date
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Date de la visite").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(10)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// Colonne
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).opPlus(1.5), new WDEntier(8)) ;

		// Donnees profil - VALEURS
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("nom")).getString()) ;// nom
		// Profile values print left-aligned at 45 in label order; the visit date follows on row 9
		// (240).
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("adresse")).getString()) ;// adresse
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("codePostal")).getString()) ;// CP
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("ville")).getString()) ;// ville
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("telephone")).getString()) ;// Tél
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("fax")).getString()) ;// Fax
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("email")).getString()) ;// Mel
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("technicien")).getString()) ;// Intervenant
		// The visit date is formatted with slashes and colons and joined by " à ", while the file
		// name uses dashes.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(WDAPIDate.dateVersChaine(vWD_date, "JJ/MM/AAAA")).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine(vWD_heure, "HH:MM:SS")).getString()) ;

		// Impression signature
		if (WDAPIFichier.fFichierExiste(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_pxNoeudProfil.get("signature")).getString()).opEgal(true)) {
			// The image starts at x 105 and y 203. The other bounds passed are 190 and row 9 minus
			// 3 (237). It is printed only when the joined signature file exists.
			WDAPIPrint.iImprimeImage(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_pxNoeudProfil.get("signature")), vWD_pointDépart.opPlus(vWD_col1).getDouble(), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).opPlus(3).getDouble(), vWD_largeurPageA4.getDouble(), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).opMoins(3).getDouble(), 999) ;
		}
		WDAPIVM.multitache(-1) ;

		// Fermeture du Print.
		WDAPIPrint.iFinImprime() ;

		// The path is returned after iFinImprime has closed the job, from inside the try block, so
		// finExecProcGlobale still runs.
		return vWD_pasXFichierPdf ;
	} finally {
		finExecProcGlobale() ;
	}
}



   /**
    * Overlays the reception array onto the transmission array slot by slot. If the two differ in
    * length, NULL is returned. Otherwise each non-empty reception element replaces the element at
    * the same index, and empty ones keep the transmission value. For example, [a, b, c] with ['',
    * x, ''] gives [a, x, c].
    */
   public static WDObjet fWD_mergeTabDatas( WDObjet pWD_TabTransimission, WDObjet pWD_TabReception )
   {
      initExecProcGlobale("MergeTabDatas");
      try {
         WDObjet vWD_TabTransmissionCopy = WDObjet.NULL;
         WDObjet vWD_TabReceptionCopy = WDObjet.NULL;
         WDObjet vWD_Tab_Nb_Datas = new WDEntier();

         vWD_TabTransmissionCopy = WDParametre.traiterParametreTableau(pWD_TabTransimission, 1, false, new int[]{0}, 16, null);
         vWD_TabReceptionCopy = WDParametre.traiterParametreTableau(pWD_TabReception, 2, false, new int[]{0}, 16, null);

         // The lengths are compared before anything is written, so a length mismatch leaves the
         // transmission array untouched.
         if( vWD_TabTransmissionCopy.getOccurrence().opDiff(vWD_TabReceptionCopy.getOccurrence()) )
         {
            return WDObjet.NULL;
         }
         
        vWD_Tab_Nb_Datas.setValeur(vWD_TabTransmissionCopy.getOccurrence());

   		WDObjet vWD_I = new WDEntier(1);
   		for( ; vWD_I.opInfEgal(vWD_Tab_Nb_Datas); vWD_I.opInc() )
   		{   
         // An element different from the empty string counts as a new value; an empty one leaves
         // the transmission element as it was.
         if( vWD_TabReceptionCopy.get(vWD_I).opDiff("") )
         {
            vWD_TabTransmissionCopy.get(vWD_I).setValeur(vWD_TabReceptionCopy.get(vWD_I));
         }
      }
         // The returned array is the one obtained from the first parameter after the WDParametre
         // step, carrying the merged values.
         return vWD_TabTransmissionCopy;
      }
      finally
      {
         finExecProcGlobale();
      }
   }



   /**
    * Parses a text buffer of key=value lines into the 61-slot array that all three PDF generators
    * read. Each recognized key stores its value text in fixed slots, and lines with any other key
    * are ignored. When a key repeats, the later line wins. A buffer equal to '' returns the 61
    * slots as they were added.
    */
   public static WDObjet fWD_fillTabWithDatas( WDObjet pWD_Buffer )
   {
      initExecProcGlobale("FillTabWithDatas");
      try {
         WDVarNonAllouee wVarNonAllouee = WDVarNonAllouee.ref;
          
         WDObjet vWD_SettingBuffer = WDObjet.NULL;
         WDObjet vWD_CurrentSettings = WDObjet.NULL;
         WDObjet vWD_ParamName = WDObjet.NULL;
         WDObjet vWD_ParamValue = WDObjet.NULL;

         // The buffer parameter is normalized by WDParametre before it is compared or converted.
         vWD_SettingBuffer = WDParametre.traiterParametre(pWD_Buffer, 1, false, 30);
         // Ajout de lignes au tableau pour correspondre au nombre d'enregistrement
         vWD_CurrentSettings = new WDTableauSimple( 1, new int[] {0}, 0, 16);
         
   		WDObjet vWD_I = new WDEntier(1);
   		for( ; vWD_I.opInfEgal(61); vWD_I.opInc() )
   		{
   			WDAPICollection.ajoute(vWD_CurrentSettings);	   		
   		}
         
         // The buffer is compared with opEgalSouple. When it matches '', parsing is skipped and
         // the pre-sized array is returned unchanged.
         if(!vWD_SettingBuffer.opEgalSouple("")){
            //Parcours du buffer
            IWDParcours parcours = null;
            try {
               // The buffer goes through ansiVersUnicode and is then walked line by line, split on
               // CRLF.
               parcours = WDParcoursSousChaine.pourTout( new WDChaineU(), WDAPIChaine.ansiVersUnicode(vWD_SettingBuffer).getString(), "\r\n", 2);
               while( parcours.testParcours() )
               {
                  //Extrait le nom des settings
                  vWD_ParamName = new WDChaineU();
                  // extraitChaine takes the first '='-separated part as the name and the second as
                  // the value. A value that itself contains '=' therefore keeps only the text
                  // before its next '='.
                  vWD_ParamName.setValeur(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 1, new WDChaineU("=")));
                  //Extrait la valeur de ces settings
                  vWD_ParamValue = new WDChaineU();
                  vWD_ParamValue.setValeur(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 2, new WDChaineU("=")));
                  
                  //Attribue chaque valeurs à sa place en respectant l'ordre
                  
                  if(vWD_ParamName.opEgal("1001")){
                     // Key 1001 fills slot 1, key 1101 slot 2 and key 2003 slot 3. These are the
                     // first three measurement cells of the ticket.
                     vWD_CurrentSettings.get(1).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("1101")){
                     vWD_CurrentSettings.get(2).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("2003")){
                     vWD_CurrentSettings.get(3).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("2104")){
                     vWD_CurrentSettings.get(4).setValeur(vWD_ParamValue);
                     // Slot 4 keeps the raw text. Slot 6 gets a derived number: when the value is
                     // not blank after sansEspace and is not '---', slot 6 = val(value) × 0.05, so
                     // '120' gives 6; otherwise slot 6 gets val of the raw text. The ticket prints
                     // slot 6 in its NOx row.
                     if( (WDAPIChaine.sansEspace(vWD_ParamValue).opDiff("")) & (vWD_ParamValue.opDiff("---")) )
                     {
                        vWD_CurrentSettings.get(6).setValeur(WDAPIChaine.val(vWD_ParamValue).opMult(0.05));
                     } else {
                        vWD_CurrentSettings.get(6).setValeur(WDAPIChaine.val(vWD_ParamValue));
                     }
                  }
                  
                  else if(vWD_ParamName.opEgal("2204")){
                     vWD_CurrentSettings.get(5).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("2604")){
                     // Key 2604 fills slot 8, the ticket's CO2 cell. Key 2204, handled just above,
                     // fills slot 5.
                     vWD_CurrentSettings.get(8).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("5121")){
                     // Keys 5121, 5321 and 5221 fill slots 10, 11 and 12 respectively. The slot
                     // order does not follow the numeric order of the keys.
                     vWD_CurrentSettings.get(10).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("5321")){
                     vWD_CurrentSettings.get(11).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("5221")){
                     vWD_CurrentSettings.get(12).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("9000")){
                     // Keys 9000 and 9200 fill slots 13 and 14, which every report prints in its
                     // analyzer brand and serial-number cells.
                     vWD_CurrentSettings.get(13).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("9200")){
                     vWD_CurrentSettings.get(14).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8000")){
                     // Keys 8000, 8001, 8010 and 8011 fill slots 15 to 18, which the attestation
                     // prints in its measurement table.
                     vWD_CurrentSettings.get(15).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8001")){
                     vWD_CurrentSettings.get(16).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8010")){
                     vWD_CurrentSettings.get(17).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8011")){
                     vWD_CurrentSettings.get(18).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8050")){
                     // Key 8050 fills slot 20. The key comparisons are exact and the keys are
                     // distinct, so the order of the tests does not change which slot a line
                     // reaches.
                     vWD_CurrentSettings.get(20).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8022")){
                     // Key 8022 writes the same value to slot 7 and slot 19. The ticket's CO
                     // threshold reads slot 7, while the attestation and the procedure read slot
                     // 19, so all three classify the same reading.
                     vWD_CurrentSettings.get(7).setValeur(vWD_ParamValue);
                     vWD_CurrentSettings.get(19).setValeur(vWD_ParamValue);   
                  }
                  
                  else if(vWD_ParamName.opEgal("8051")){
                     vWD_CurrentSettings.get(21).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8053")){
                     vWD_CurrentSettings.get(22).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8070")){
                     // Key 8070 also fills two slots. Slot 9 feeds the ticket's Tirage row, and
                     // slot 23 feeds the Tirage cells of the attestation and the procedure.
                     vWD_CurrentSettings.get(9).setValeur(vWD_ParamValue);
                     vWD_CurrentSettings.get(23).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8052")){
                     vWD_CurrentSettings.get(24).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8014")){
                     vWD_CurrentSettings.get(25).setValeur(vWD_ParamValue);
                     // Key 8014 follows the same pattern as 2104: the raw text goes to slot 25,
                     // and slot 26 = val(value) × 0.05 unless the value is blank or '---'. For
                     // example, '80' gives 4 in slot 26, which the attestation prints in its NOx
                     // row.
                     if( (WDAPIChaine.sansEspace(vWD_ParamValue).opDiff("")) & (vWD_ParamValue.opDiff("---")) )
                     {
                        vWD_CurrentSettings.get(26).setValeur(WDAPIChaine.val(vWD_ParamValue).opMult(0.05));
                     } else {
                        vWD_CurrentSettings.get(26).setValeur(WDAPIChaine.val(vWD_ParamValue));
                     }
                  }
                  
                  else if(vWD_ParamName.opEgal("6420")){
                     // Key 6420 fills slot 27, which every report title passes through val and
                     // fWD_convertZivCodeToString.
                     vWD_CurrentSettings.get(27).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8103")){
                     // Keys 8103 to 8106 fill slots 28 to 31, the four cells of the procedure's
                     // temperature section.
                     vWD_CurrentSettings.get(28).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8104")){
                     vWD_CurrentSettings.get(29).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8105")){
                     vWD_CurrentSettings.get(30).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8106")){
                     vWD_CurrentSettings.get(31).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8171")){
                     // Keys 8171 to 8175 fill slots 32 to 36. Slots 32, 33, 35 and 36 are the
                     // procedure's pressure cells, and slot 34 appears in its annex block.
                     vWD_CurrentSettings.get(32).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8172")){
                     vWD_CurrentSettings.get(33).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8173")){
                     vWD_CurrentSettings.get(34).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8174")){
                     vWD_CurrentSettings.get(35).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8175")){
                     vWD_CurrentSettings.get(36).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8123")){
                     // Keys 8123 to 8125 fill slots 37 to 39, the procedure's smoke CO cells.
                     vWD_CurrentSettings.get(37).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8124")){
                     vWD_CurrentSettings.get(38).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8125")){
                     vWD_CurrentSettings.get(39).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8160")){
                     // Keys 8160 to 8165 fill slots 40 to 45. Slot 44, filled by key 8164, is the
                     // one the procedure compares with true and false for its Oui/Non cell.
                     vWD_CurrentSettings.get(40).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8161")){
                     vWD_CurrentSettings.get(41).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8162")){
                     vWD_CurrentSettings.get(42).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8163")){
                     vWD_CurrentSettings.get(43).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8164")){
                     vWD_CurrentSettings.get(44).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8165")){
                     vWD_CurrentSettings.get(45).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8200")){
                     // Keys 8200, 8201, 8210 and 8211 fill slots 46 to 49, and keys 8250 to 8253
                     // that follow fill slots 50 to 53. Together they feed the procedure's Mini KW
                     // block.
                     vWD_CurrentSettings.get(46).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8201")){
                     vWD_CurrentSettings.get(47).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8210")){
                     vWD_CurrentSettings.get(48).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8211")){
                     vWD_CurrentSettings.get(49).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8250")){
                     vWD_CurrentSettings.get(50).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8251")){
                     vWD_CurrentSettings.get(51).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8252")){
                     vWD_CurrentSettings.get(52).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8253")){
                     vWD_CurrentSettings.get(53).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8300")){
                     // Keys 8300, 8301, 8310 and 8311 fill slots 54 to 57, and keys 8350 to 8353
                     // fill slots 58 to 61. Together they feed the procedure's Maxi KW block.
                     vWD_CurrentSettings.get(54).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8301")){
                     vWD_CurrentSettings.get(55).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8310")){
                     vWD_CurrentSettings.get(56).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8311")){
                     vWD_CurrentSettings.get(57).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8350")){
                     vWD_CurrentSettings.get(58).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8351")){
                     vWD_CurrentSettings.get(59).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8352")){
                     vWD_CurrentSettings.get(60).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8353")){
                     vWD_CurrentSettings.get(61).setValeur(vWD_ParamValue);
                  }
               } 
            
         } finally { 
            // finParcours ends the line walk even when a conversion or assignment inside the loop
            // throws.
            if( parcours != null ) { 
               parcours.finParcours(); 
            } 
         } 
   }
            
            // The array is returned with 61 elements whether or not any line matched a key.
            return vWD_CurrentSettings;
         }
         finally
         {
            finExecProcGlobale();
         }
      }



   /**
    * This follows the same open-and-check sequence as the profiles loader, on mWD_SettingsPath
    * with the root settings. A file seeded by fWD_createEmptyProfilesFile has that root.
    */
   public static WDObjet fWD_getSettingsFile()
   {
      initExecProcGlobale("GetSettingsFile");
      try {
         WDVarNonAllouee wVarNonAllouee = WDVarNonAllouee.ref;
         
         WDObjet vWD_XMLSettings = new WDInstance( new WDXMLDocument() );
         // The ErreurDetectee check on the next statement reflects this open, because nothing runs
         // in between.
         vWD_XMLSettings.setValeur(WDAPIXmlDINO.xmlOuvre(GWDCSession.mWD_SettingsPath, 2) );
         
         if( WDObjet.ErreurDetectee.opEgal(true) )
         {
            WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
            return WDObjet.NULL;
         }
         
         // A document that opens but has no settings element is reported with the fixed French
         // message and gives NULL.
         if( vWD_XMLSettings.get("settings").getProp(EWDPropriete.PROP_OCCURRENCE).opInf(1) )
         {
            WDAPIDialogue.info("Pas de racine dans le fichier XML");
            return WDObjet.NULL;
         }
         
         // A document is returned only when the open raised no error and the settings root is
         // present.
         return vWD_XMLSettings;
         
      }
      finally
      {
         finExecProcGlobale();
      }
   }


}
