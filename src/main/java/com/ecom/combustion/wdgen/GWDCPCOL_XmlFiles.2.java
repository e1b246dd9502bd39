package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIPrint;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.contact.WDContact;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

class GWDCPCOL_XmlFiles extends WDCollProcAndroid {

    /**
     * Builds the combustion analysis ticket as a PDF and returns the file path. The intervention
     * XML is read by numeric index and the technician profile by element name, so both must keep
     * the layout used below. The path is set before any printing starts; if a print call throws,
     * the finally block still closes the global procedure.
     */
    public static WDObjet fWD_generatePDFTicket(WDObjet ppWD_interventionXML, WDObjet ppWD_techInfoXML, WDObjet ppWD_infoClient, WDObjet dateHeure) {
        initExecProcGlobale("GeneratePDFTicket");
        WDObjet vWD_path;
        try{
            WDObjet vWD_completionDate=WDVarNonAllouee.ref,vWD_Name=WDVarNonAllouee.ref;
            WDObjet vWD_Adresse=new WDChaineU(),vWD_CodePostal=new WDChaineU(),vWD_Ville=new WDChaineU();
            WDObjet vWD_Email=new WDChaineU(),vWD_Tel=new WDChaineU();
            WDObjet vWD_Date=new WDDate(),vWD_Heure=new WDHeure();
            vWD_path=new WDChaineU();
            WDObjet vWD_initialPos=new WDReel(),vWD_Width=new WDReel(),vWD_Spacing=new WDReel(),vWD_Column1=new WDReel(),vWD_Column2=new WDReel(),vWD_Column3=new WDReel();
            WDObjet vWD_mainTitle=new WDChaineU();
            WDObjet vWD_nextSpot=new WDReel(),vWD_nextSpot2=new WDReel(),vWD_nextSpot3=new WDReel();
            WDObjet vWD_Warning=new WDChaineU();
            WDObjet vWD_SeuilCO=new WDReel();

            ppWD_infoClient=WDParametre.traiterParametreClasse(ppWD_infoClient,3,false,WDContact.class,111);
            dateHeure=WDParametre.traiterParametre(dateHeure,4,false,26);
            // The intervention data goes into a one-based simple array. Each numeric index below
            // is tied to one printed cell, so reordering the source data moves values into the
            // wrong cells.
            vWD_completionDate=new WDTableauSimple(1,new int[] { 0 } , 0,16);
            vWD_completionDate.setValeur(ppWD_interventionXML);
            // Technician and company fields are read from this node by the names "nom", "adresse",
            // "codePostal", "ville", "telephone", "fax", "email", "technicien" and "signature".
            vWD_Name=new WDInstance(new WDXMLNoeud("profiles.profile"));
            vWD_Name.setValeur(ppWD_techInfoXML);
            // Address, postal code, city, email and phone start empty, so a contact with no
            // entries prints blank cells instead of failing.
            vWD_Adresse.setValeur("");
            vWD_CodePostal.setValeur("");
            vWD_Ville.setValeur("");
            vWD_Email.setValeur("");
            vWD_Tel.setValeur("");

            // Only the first address of the contact is used, and only when at least one exists.
            // The same rule applies to email and phone below.
            if ( (ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1)) )  {
                vWD_Adresse.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_RUE));
                vWD_CodePostal.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_CODEPOSTAL));
                vWD_Ville.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_VILLE));
            }
            if ( (ppWD_infoClient.getProp(EWDPropriete.PROP_EMAIL).getOccurrence().opSupEgal(1)) )  {
                vWD_Email.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE));
            }
            if ( (ppWD_infoClient.getProp(EWDPropriete.PROP_TELEPHONE).getOccurrence().opSupEgal(1)) )  {
                vWD_Tel.setValeur(ppWD_infoClient.getProp(EWDPropriete.PROP_TELEPHONE).get(1).getProp(EWDPropriete.PROP_NUMERO));
            }

            vWD_Date.setValeur(dateHeure.getPartieDate());
            vWD_Heure.setValeur(dateHeure.getPartieHeure());
            // The file name is display name, date and time, for example
            // "Name_05-03-2024_14-30-00.pdf". The date and time come from the dateHeure parameter,
            // so two tickets for the same name and the same second get the same path.
            vWD_path.setValeur(WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathTicket.getString(),
            ppWD_infoClient.getProp(EWDPropriete.PROP_NOMAFFICHE).opPlus("_").opPlus(WDAPIDate.dateVersChaine(vWD_Date,"JJ-MM-AAAA")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(vWD_Heure,"HH-MM-SS")).getString(),
            ".pdf"));
            // The print destination has to be set before the fonts are created and before the
            // first print call, or the output does not go to this file.
            WDAPIPrint.iDestination(10006,vWD_path.getString());
            // Font numbers 1 to 6 are used below by number: 1 is the title, 2 section headings, 3
            // body text, and 5 and 6 the CO warnings. Font 4 is created but never selected here.
            WDAPIPrint.iCreePolice(1,26,8,"Arial",0x00FF0000,0);
            WDAPIPrint.iCreePolice(2,16,10,"Trebuchet MS",0,0);
            WDAPIPrint.iCreePolice(3,9,1,"Trebuchet MS",0,0);
            WDAPIPrint.iCreePolice(4,6,1,"Trebuchet MS",0,0);
            WDAPIPrint.iCreePolice(5,8,1,"Trebuchet MS",0x00000080,0);
            WDAPIPrint.iCreePolice(6,8,1,"Trebuchet MS",0x00008000,0);
            // Layout is in page units from the left edge. Labels start at 20, left-column values
            // at 20+35=55, the right label column at 20+85=105, and right values at 20+85+35=140.
            // The area is 190 wide.
            vWD_initialPos.setValeur(20);
            vWD_Width.setValeur(190);
            vWD_Spacing.setValeur(7);
            vWD_Column1.setValeur(85);
            vWD_Column2.setValeur(35);
            vWD_Column3.setValeur(11);

            // Called between sections so pending events can run while the document is being built.
            WDAPIVM.multitache(-1);
            // Element 27 is turned into a number, converted to a code string and upper-cased for
            // the title.
            vWD_mainTitle.setValeur(new WDChaineU("Ticket Analyse de Combustion - ").opPlus(WDAPIChaine.majuscule(fWD_convertZivCodeToString(WDAPIChaine.val(vWD_completionDate.get(27))))));

            // Centres the title on (20+190)/2 = 105 by moving left by half its width. The width is
            // measured with font 1 selected, because the title is printed in that font.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(1).opPlus(WDAPIPrint.iPosY(32.0)).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Width).opDiv(2).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(1).opPlus(vWD_mainTitle).getString()).opDiv(2)).getDouble())).opPlus(vWD_mainTitle).getString());


            // The client section starts at y=55. Row n sits at 55+7n, so rows 1 to 4 are at 62,
            // 69, 76 and 83.
            vWD_nextSpot.setValeur(55);
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Informations client").getString());


            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Nom").getString());

            // Each separator sits 5 above its row, so the line before row 2 is at 55+14-5=64. This
            // leaves it between rows 1 and 2.
            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Adresse").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Code Postal").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Email").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            // The column divider is at x=20+85-1=104, just left of the right labels. It runs from
            // row 1 down to 3.2 above the row-5 line position.
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).opMoins(3.2),new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Prénom").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Ville").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Téléphone").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(ppWD_infoClient.getProp(EWDPropriete.PROP_NOM)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Adresse).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_CodePostal).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Email).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).getDouble())).opPlus(ppWD_infoClient.getProp(EWDPropriete.PROP_PRENOM)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).getDouble())).opPlus(vWD_Ville).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).getDouble())).opPlus(vWD_Tel).getString());
            WDAPIVM.multitache(-1);

            // The analyser section starts 20 below the last client row: 55+28+20=103.
            vWD_nextSpot2.setValeur(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).opPlus(20));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Informations de l'analyseur").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Marque").getString());

            fWD_printHorizontalLinePdf(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(2)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot2.opPlus(vWD_Spacing.opMult(2)).opMoins(3.2),new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("N° Série").getString());

            // Element 13 is printed under the brand label and element 14 in the right column, next
            // to the serial-number label.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_completionDate.get(13)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot2.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column1).getDouble())).opPlus(vWD_completionDate.get(14)).getString());
            WDAPIVM.multitache(-1);

            // The measurement section starts 20 below the single analyser row: 103+7+20=130.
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
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).opMoins(3),new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Temp. Fumées").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("NO").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("NOx").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("CO2").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Excès d'air").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).getDouble())).opPlus("Rendement combustion").getString());

            // Measured values are right-aligned so each one ends at x=20+35+10=65 on the left side
            // and at 150 on the right. The start position is that edge minus the text width,
            // measured in font 3.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(1)).getString())).getDouble())).opPlus(vWD_completionDate.get(1)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(3)).getString())).getDouble())).opPlus(vWD_completionDate.get(3)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(5)).getString())).getDouble())).opPlus(vWD_completionDate.get(5)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(7)).getString())).getDouble())).opPlus(vWD_completionDate.get(7)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(9)).getString())).getDouble())).opPlus(vWD_completionDate.get(9)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(11)).getString())).getDouble())).opPlus(vWD_completionDate.get(11)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(2)).getString())).getDouble())).opPlus(vWD_completionDate.get(2)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(4)).getString())).getDouble())).opPlus(vWD_completionDate.get(4)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(6)).getString())).getDouble())).opPlus(vWD_completionDate.get(6)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(8)).getString())).getDouble())).opPlus(vWD_completionDate.get(8)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(10)).getString())).getDouble())).opPlus(vWD_completionDate.get(10)).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(3).opPlus(vWD_completionDate.get(12)).getString())).getDouble())).opPlus(vWD_completionDate.get(12)).getString());

            // Units are printed just after the right-aligned values, at x=20+35+11=66 on the left
            // and 151 on the right. Row 5 on the right has no unit.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("°C").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("hPa").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("°C").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("ppm").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column1).opPlus(vWD_Column2).opPlus(vWD_Column3).getDouble())).opPlus("%").getString());


            // The CO threshold is read from element 12, the element printed on row 6 of the right
            // column. Values up to 10 count as normal, values above 10 and up to 50 need
            // investigation, and anything else, including values above 50, counts as danger.
            vWD_SeuilCO.setValeur(WDAPIChaine.val(vWD_completionDate.get(12)));

            // The normal message uses font 6. Both alert messages use font 5. The message is
            // printed on row 7 at 130+49=179.
            if ( (vWD_SeuilCO.opInfEgal(10)) )  {
                vWD_Warning.setValeur("(Teneur en CO) La situation est normale.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus(vWD_Warning).getString());

            }else {
                if ( (vWD_SeuilCO.opSup(10) & vWD_SeuilCO.opInfEgal(50))  )  {
                    // The embedded CR LF splits this long message over two lines. Its second line
                    // falls just under row 7.
                    vWD_Warning.setValeur("(Teneur en CO) Il y a anomalie de fonctionnement nécessitant impérativement des investigations complémentaires concernant le tirage du conduit de\r\nfumée et la ventilation du local.");
                    WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus(vWD_Warning).getString());

                }else {
                    vWD_Warning.setValeur("(Teneur en CO) Il y a un danger grave et imminent nécessitant la mise à l\'arrêt de la chaudière et la recherche du dysfonctionnement avant la remise en\r\nservice.");
                    WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus(vWD_Warning).getString());

                }
            }
            WDAPIVM.multitache(-1);

            // The company section starts at 130+42+20=192. This is below the warning's first line
            // at 179; a longer warning needs this gap to be checked.
            vWD_nextSpot.setValeur(vWD_nextSpot3.opPlus(vWD_Spacing.opMult(6)).opPlus(20));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Informations entreprise").getString());


            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.getDouble())).opPlus("Nom de l'entreprise").getString());

            // Row separators here pass 20+85-3=102 instead of the full 190. This keeps them out of
            // the right half, which holds the signature image.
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

            // Only the last separator spans the full 190, closing the block under both halves.
            fWD_printHorizontalLinePdf(vWD_nextSpot.opPlus(vWD_Spacing.opMult(10)).opMoins(5),vWD_initialPos,vWD_Width,new WDEntier(3));
            // The divider spans rows 1 to 10, down to 3.1 above the last row position, to frame
            // the signature area.
            fWD_printVerticalLinePdf(vWD_initialPos.opPlus(vWD_Column1).opMoins(1),vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)),vWD_nextSpot.opPlus(vWD_Spacing.opMult(10)).opMoins(3.1),new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("nom")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("adresse")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("codePostal")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("ville")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("telephone")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("fax")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("email")).getString());

            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(vWD_Name.get("technicien")).getString());

            // The visit date and time come from the dateHeure parameter, not the current clock, so
            // they match the file name.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vWD_nextSpot.opPlus(vWD_Spacing.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_initialPos.opPlus(vWD_Column2).getDouble())).opPlus(WDAPIDate.dateVersChaine(vWD_Date,"JJ/MM/AAAA")).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine(vWD_Heure,"HH:MM:SS")).getString());

            // The signature image is drawn only if its file exists under the session path. The
            // path is joined with a backslash separator.
            if ( (WDAPIFichier.fFichierExiste(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_Name.get("signature")).getString()).opEgal(true))  )  {
                // The image box starts at x=105 and 3 below row 1, and reaches 3 above row 9. This
                // places it in the right half framed by the divider and the shortened separators.
                WDAPIPrint.iImprimeImage(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_Name.get("signature")),vWD_initialPos.opPlus(vWD_Column1).getDouble(),vWD_nextSpot.opPlus(vWD_Spacing.opMult(1)).opPlus(3).getDouble(),vWD_Width.getDouble(),vWD_nextSpot.opPlus(vWD_Spacing.opMult(9)).opMoins(3).getDouble(),999);
            }
            WDAPIVM.multitache(-1);
            // Closing the print job is what writes the PDF to vWD_path. Without this call the
            // returned path may not point to a finished file.
            WDAPIPrint.iFinImprime();


        }
        finally {
            finExecProcGlobale();
        }
        // The same path is returned whatever the signature and warning branches did. It is
        // assigned before any printing, so it is set even when a later step fails.
        return vWD_path;
    }
}
