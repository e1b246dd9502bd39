package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPIPrint;
import fr.pcsoft.wdjava.api.WDAPIVM;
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

/**
 * Collection of global procedures that build the maintenance attestation PDF and its line-drawing
 * helper. Every procedure is wrapped in initExecProcGlobale/finExecProcGlobale, so the runtime
 * context is released even when printing throws.
 */
class GWDCPCOL_XmlFiles extends WDCollProcAndroid {
    /**
     * Builds the attestation PDF and returns its full path. Values are read from p_results by
     * fixed 1-based index: 13–14 analyser make and serial, 15–26 measurements, 19 the CO reading,
     * 27 the code passed to fWD_convertZivCodeToString for the title. Rows come from
     * p_questionnaire under questionnaire/row; p_profile supplies the company block.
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
            // p_contact must be a WDContact; the client name, address, email and phone all come
            // from it.
            WDObjet p_client = WDParametre.traiterParametreClasse(p_contact, 4, false, WDContact.class, 111);
            WDObjet p_datetime = WDParametre.traiterParametre(p_datComputeur, 5, false, 26);
            // The results array is filled wholesale from p_results. An index beyond its size is
            // not guarded here.
            WDObjet vTabValues = new WDTableauSimple(1, new int[]{0}, 0, 16);
            vTabValues.setValeur(p_results);
            WDObjet vQuestionnaireDocument = new WDInstance(new WDXMLDocument());
            vQuestionnaireDocument.setValeur(p_questionnaire);
            WDObjet vNodeProfil = new WDInstance(new WDXMLNoeud("profiles.profile"));
            vNodeProfil.setValeur(p_profile);
            // Start the contact fields empty so the PDF prints blanks when the contact has no
            // address, email or phone.
            vTxtAdresse.setValeur("");
            vTxtCodePostal.setValeur("");
            vTxtVille.setValeur("");
            vTxtEmail.setValeur("");
            vTxtTelephone.setValeur("");
            // Only the first address, email and phone entry is used. Any further entries are
            // ignored.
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
            // The file name is NomAffiche_DD-MM-YYYY_HH-MM-SS.pdf inside the attestation folder,
            // with dashes so no separator characters appear in the name. Two attestations for the
            // same client within the same second get the same path.
            vTxtNomFichier.setValeur(WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathAttestation.getString(), p_client.getProp(EWDPropriete.PROP_NOMAFFICHE).opPlus("_").opPlus(WDAPIDate.dateVersChaine(vTxtDate, "JJ-MM-AAAA")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(vTxtHeure, "HH-MM-SS")).getString(), ".pdf"));
            // The PDF destination must be set before any font or print call, since everything
            // printed up to iFinImprime goes into this file.
            WDAPIPrint.iDestination(10006, vTxtNomFichier.getString());
            // Fonts 1–8 are referenced by number below. Font 1 is the main title, 2 section
            // headings, 3 subtitles, 4 body text, 5 and 6 the coloured verdicts, 7 footnotes, and
            // 8 the vertical separators. Renumbering here changes every later iPolice call.
            WDAPIPrint.iCreePolice(1, 16, 8, "Arial", 16711680, 0);
            WDAPIPrint.iCreePolice(2, 12, 10, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(3, 10, 2, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(4, 8, 1, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(5, 8, 1, "Trebuchet MS", 128, 0);
            WDAPIPrint.iCreePolice(6, 8, 1, "Trebuchet MS", 32768, 0);
            WDAPIPrint.iCreePolice(7, 6, 4, "Trebuchet MS", 0, 0);
            WDAPIPrint.iCreePolice(8, 6, 1, "Trebuchet MS", 0, 0);
            // Page layout: left margin 15, right limit 190, line pitch 5. The label column starts
            // at the margin, the second column is 90 further right, values are 30 to the right of
            // each label, and units sit 11 past the value start.
            vNumPosX.setValeur(15);
            vNumPosXMax.setValeur(190);
            vNumPosYInterligne.setValeur(5);
            vNumPosXColonne2.setValeur(90);
            vNumPosXColonne3.setValeur(30);
            vNumPosXUnite.setValeur(11);
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(1).opPlus(WDAPIPrint.iPosY(20.0d)).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Chaudière à combustion ").opPlus(WDAPIChaine.majuscule(fWD_convertZivCodeToString(WDAPIChaine.val(vTabValues.get(27))))).getString());
            // Right-aligns the heading against x = 190 by subtracting its rendered width. For
            // example, a text 60 wide starts at 130.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(1).opPlus(WDAPIPrint.iPosY(20.0d)).opPlus(WDAPIPrint.iPosX(new WDEntier(190).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(1).opPlus("Attestation d'entretien (1)").getString())).getDouble())).opPlus("Attestation d'entretien (1)").getString());
            vNumPosY.setValeur(30);
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumPosY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Informations client").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Nom").getString());
            // Each horizontal rule sits 4 above the next row's Y, separating the rows visually.
            // Here the rule is at 30 + 2×5 − 4 = 36.
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(2)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Adresse").getString());
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Code Postal").getString());
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Email").getString());
            fWD_printHorizontalLinePdf(vNumPosY.opPlus(vNumPosYInterligne.opMult(5)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            // The column separator sits just left of the second column, at x = 15 + 90 − 1 = 104.
            // It runs from y = 34 to 30 + 20 + 1.5 = 51.5, covering rows 1–4.
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).opPlus(1.5d), new WDEntier(8));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Prénom").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Ville").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Téléphone").getString());
            // Client values go at x = 15 + 30 = 45 in the first column and at 15 + 90 + 30 = 135
            // in the second (line 122).
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(p_client.getProp(EWDPropriete.PROP_NOM)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtAdresse).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtCodePostal).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtEmail).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(p_client.getProp(EWDPropriete.PROP_PRENOM)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtVille).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(vTxtTelephone).getString());
            // The analysis block starts one gap below the client block: 30 + 4×5 + 5 = 55.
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
            // The CO value is parsed once and reused for both the verdict and the printed figure
            // on line 160.
            vNumCO.setValeur(WDAPIChaine.val(vTabValues.get(19)));
            // CO verdict bands: up to 10 is normal and printed in font 6, above 10 up to 50 is an
            // anomaly, and above 50 is danger, both in font 5. The verdict sits on row 7, under
            // the last measurement row.
            if (vNumCO.opInfEgal(10)) {
                vTxtCommentaireCO.setValeur("(Teneur en CO) La situation est normale.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtCommentaireCO).getString());
            } else if (vNumCO.opSup(10) & vNumCO.opInfEgal(50)) {
                // The embedded CRLF breaks this long verdict across two printed lines.
                vTxtCommentaireCO.setValeur("(Teneur en CO) Il y a anomalie de fonctionnement nécessitant impérativement des investigations complémentaires concernant le tirage du conduit de\r\nfumée et la ventilation du local.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtCommentaireCO).getString());
            } else {
                vTxtCommentaireCO.setValeur("(Teneur en CO) Il y a un danger grave et imminent nécessitant la mise à l'arrêt de la chaudière et la recherche du dysfonctionnement avant la remise en\r\nservice.");
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtCommentaireCO).getString());
            }
            // The separator covers measurement rows 1–6, from y = 59 to 55 + 30 + 1.5 = 86.5.
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).opPlus(1.5d), new WDEntier(8));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Temp. Fumées").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("NO").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("NOx").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("CO2").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Excès d'air").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("Rendement combustion").getString());
            // Measurements are right-aligned so that each ends at x = 15 + 30 + 10 = 55. For
            // example, a value 8 wide starts at 47. The unit then starts at 15 + 30 + 11 = 56,
            // just past the value.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(15)).getString())).getDouble())).opPlus(vTabValues.get(15)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(17)).getString())).getDouble())).opPlus(vTabValues.get(17)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(18)).getString())).getDouble())).opPlus(vTabValues.get(18)).getString());
            // The CO figure is printed from the parsed number, not the raw string, so its
            // formatting follows the numeric conversion.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vNumCO).getString())).getDouble())).opPlus(vNumCO).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(23)).getString())).getDouble())).opPlus(vTabValues.get(23)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(22)).getString())).getDouble())).opPlus(vTabValues.get(22)).getString());
            // Second-column values end at x = 15 + 90 + 30 + 10 = 145, and their units start at
            // 146.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(16)).getString())).getDouble())).opPlus(vTabValues.get(16)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(25)).getString())).getDouble())).opPlus(vTabValues.get(25)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(26)).getString())).getDouble())).opPlus(vTabValues.get(26)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(20)).getString())).getDouble())).opPlus(vTabValues.get(20)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(21)).getString())).getDouble())).opPlus(vTabValues.get(21)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTabValues.get(24)).getString())).getDouble())).opPlus(vTabValues.get(24)).getString());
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
            // Row 5 of the second column has no unit printed.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).opPlus(vNumPosXUnite).getDouble())).opPlus("%").getString());
            // The analyser block starts 8 rows plus a gap below the analysis heading, leaving room
            // for the CO verdict text: 55 + 40 + 5 = 100.
            vNumAnalyseurOffsetY.setValeur(vNumAnalyseOffsetY.opPlus(vNumPosYInterligne.opMult(8)).opPlus(5));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Informations de l'analyseur").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Marque").getString());
            fWD_printHorizontalLinePdf(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(2)).opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).getDouble())).opPlus("N° Série").getString());
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opPlus(1.5d), new WDEntier(8));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vTabValues.get(13)).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne2).opPlus(vNumPosXColonne3).getDouble())).opPlus(vTabValues.get(14)).getString());
            // Number of questionnaire rows. Rows are addressed 1-based up to this count.
            vNumQuestionnaireOccurence.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").getProp(EWDPropriete.PROP_OCCURRENCE));
            // Questionnaire printing starts 2 rows plus a gap below the analyser heading: 100 + 10
            // + 5 = 115. This Y is advanced by every row printed.
            vNumCurrentOffsetY.setValeur(vNumAnalyseurOffsetY.opPlus(vNumPosYInterligne.opMult(2)).opPlus(5));
            vNumI.setValeur(1);
            while (vNumI.opInfEgal(vNumQuestionnaireOccurence)) {
                WDObjet vTxtQuestion = new WDChaineU();
                vTxtQuestion.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("texte"));
                WDObjet vTxtValue = new WDChaineU();
                vTxtValue.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("defaultValue"));
                // Lets the runtime handle pending events between rows, since the questionnaire
                // loop can be long.
                WDAPIVM.multitache(-1);
                // Row types are compared as stored: "titre", "soustitre", "ouinon", or anything
                // else, which is treated as a plain question/value row.
                if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("type").opEgal("titre")) {
                    // A title is word-wrapped only when its full width exceeds the usable width,
                    // 190 − 15 = 175. Otherwise it is printed on a single line.
                    if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(2).opPlus(vTxtQuestion).getString()).opSup(vNumPosXMax.opMoins(vNumPosX))) {
                        WDObjet vNumLigne = new WDReel();
                        vNumLigne.setValeur(1);
                        WDVarNonAllouee unallocatedTabRef = WDVarNonAllouee.ref;
                        WDObjet vTabMots = new WDTableauSimple(1, new int[]{0}, 0, 16);
                        WDObjet vTxtToPrint = new WDChaineU();
                        vTxtToPrint.setValeur("");
                        // Word-wraps the title: each line that would overflow the page width is stored apart
                        IWDParcours parcoursMots = null;
                        try {
                            parcoursMots = WDParcoursSousChaine.pourTout(new WDChaineU(), vTxtQuestion.getString(), " ", 2);
                            while (parcoursMots.testParcours()) {
                                // vTxtEnCours keeps the line as it was before this word was added.
                                // When adding the word overflows, that earlier line is stored and
                                // the word starts the next line. A single word wider than 175
                                // still ends up alone on one over-wide line.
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
                            if (parcoursMots != null) {
                                parcoursMots.finParcours();
                            }
                        }
                        // The last partial line is never stored inside the loop, so it is appended
                        // here.
                        WDAPICollection.ajoute(vTabMots, vTxtToPrint);
                        WDObjet vNumI2 = new WDEntier(1);
                        while (vNumI2.opInfEgal(vTabMots.getOccurrence())) {
                            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTabMots.get(vNumI2)).getString());
                            // Each wrapped title line moves Y down by one line pitch.
                            vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne));
                            vNumI2.opInc();
                        }
                    } else {
                        WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtQuestion).getString());
                        vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne));
                    }
                } else if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("type").opEgal("soustitre")) {
                    WDAPIPrint.iImprime(WDAPIPrint.iPolice(3).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus(vTxtQuestion).getString());
                    vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne));
                } else {
                    // Non-title rows are grouped side by side on one printed line.
                    // vNumLargeurMaxLigne is the wrap width of each cell, vNumOccurences the
                    // number of rows in the group, and vNumOffsetX the distance between cells. The
                    // defaults (130, 0 rows, 0 offset) apply when no branch below sets them.
                    WDObjet vNumLargeurMaxLigne = new WDReel();
                    vNumLargeurMaxLigne.setValeur(130);
                    WDObjet vNumOccurences = new WDEntier();
                    WDObjet vNumOffsetX = new WDReel();
                    vNumOffsetX.setValeur(0);
                    WDObjet vNumI3 = new WDEntier();
                    // vNumI3 becomes the largest wrapped line count among the group's cells, which
                    // sets the height of the whole printed line.
                    vNumI3.setValeur(1);
                    // Three consecutive yes/no rows share one printed line, otherwise two rows per line unless a title follows
                    if (vNumI.opPlus(2).opInfEgal(vNumQuestionnaireOccurence)) {
                        // Three consecutive yes/no rows produce cells 45 wide, spaced 57 apart, at
                        // x = 15, 72 and 129. The type test here is case-sensitive, while the
                        // title test below lowercases the type first.
                        if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI).get("type").opEgal("ouinon") & vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(1)).get("type").opEgal("ouinon") & vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(2)).get("type").opEgal("ouinon")) {
                            vNumLargeurMaxLigne.setValeur(45);
                            vNumOccurences.setValeur(3);
                            vNumOffsetX.setValeur(57);
                        } else if (WDAPIChaine.minuscule(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(1)).get("type")).opEgal("titre") | WDAPIChaine.minuscule(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(1)).get("type")).opEgal("soustitre")) {
                            vNumOccurences.setValeur(1);
                        } else {
                            // Any other pair produces two cells 60 wide, 90 apart, at x = 15 and
                            // 105.
                            vNumLargeurMaxLigne.setValeur(60);
                            vNumOccurences.setValeur(2);
                            vNumOffsetX.setValeur(90);
                        }
                    } else if (vNumI.opEgal(vNumQuestionnaireOccurence)) {
                        vNumOccurences.setValeur(1);
                    }
                    WDObjet vNumJ = new WDEntier8(0);
                    // First pass: it only measures. For each cell it counts how many wrapped lines
                    // its text would need, so every cell can be centred on the tallest one. The
                    // bound also stops at the last row.
                    while (vNumJ.opInfEgal(vNumOccurences.opMoins(1)) && !vNumI.opPlus(vNumJ).opSup(vNumQuestionnaireOccurence)) {
                        WDObjet vTxtToPrint2 = new WDChaineU();
                        vTxtToPrint2.setValeur("");
                        vTxtQuestion.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumJ)).get("texte"));
                        vTxtValue.setValeur(vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumJ)).get("defaultValue"));
                        // Cells narrower than the wrap width count as one line, which is vNumI3's
                        // starting value.
                        if (WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vTxtQuestion).getString()).opSup(vNumLargeurMaxLigne)) {
                            WDObjet vNumNbLignesToPrint = new WDReel();
                            vNumNbLignesToPrint.setValeur(1);
                            IWDParcours parcoursMots2 = null;
                            try {
                                parcoursMots2 = WDParcoursSousChaine.pourTout(new WDChaineU(), vTxtQuestion.getString(), " ", 2);
                                while (parcoursMots2.testParcours()) {
                                    new WDChaineU().setValeur(vTxtToPrint2);
                                    vTxtToPrint2.setValeur(vTxtToPrint2.opPlus(parcoursMots2.getVariableParcours().opPlus(" ")));
                                    // Uses the same wrapping rule as the print pass below, so the
                                    // measured line count matches the lines actually printed.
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
                            if (vNumI3.opInf(vNumNbLignesToPrint)) {
                                vNumI3.setValeur(vNumNbLignesToPrint);
                            }
                        }
                        vNumJ.opInc();
                    }
                    WDObjet vNumK = new WDEntier8(0);
                    // Second pass: prints each cell of the group at x = margin + k × offset.
                    while (vNumK.opInfEgal(vNumOccurences.opMoins(1)) && !vNumI.opPlus(vNumK).opSup(vNumQuestionnaireOccurence)) {
                        WDObjet vNumPosYFleche = new WDReel();
                        WDObjet vNumPosXFleche = new WDReel();
                        WDObjet vTxtToPrint3 = new WDChaineU();
                        vTxtToPrint3.setValeur("");
                        // Question text and value are re-read per cell, because vTxtQuestion and
                        // vTxtValue still hold the measuring pass's last row.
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
                            // As in the title wrap, the trailing partial line is added after the
                            // loop.
                            WDAPICollection.ajoute(vTabMots2, vTxtToPrint3);
                            WDObjet vNumI2b = new WDEntier(1);
                            while (vNumI2b.opInfEgal(vTabMots2.getOccurrence())) {
                                // Vertically centres this cell's lines within a band of vNumI3
                                // lines: Y = current + (I3 − lines) × pitch / 2 + (line − 1) ×
                                // pitch. For example, with I3 = 3, 2 lines and pitch 5, the lines
                                // go at current + 2.5 and current + 7.5.
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.opPlus(vNumI3.opMult(vNumPosYInterligne)).opMoins(vNumI3.opMult(vNumPosYInterligne).opDiv(2)).opMoins(vNumCompteurLignes.opMult(vNumPosYInterligne).opDiv(2)).opPlus(vNumI2b.opMoins(1).opMult(vNumPosYInterligne)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumK.opMult(vNumOffsetX)).getDouble())).opPlus(vTabMots2.get(vNumI2b)).getString());
                                vNumI2b.opInc();
                            }
                            // The value sits at the vertical middle of the band: current + (I3 −
                            // 1) × pitch / 2. For example, with I3 = 3 it goes at current + 5.
                            vNumPosYFleche.setValeur(vNumCurrentOffsetY.opPlus(vNumI3.opMult(vNumPosYInterligne)).opMoins(vNumI3.opMult(vNumPosYInterligne).opDiv(2)).opMoins(new WDEntier(1).opMult(vNumPosYInterligne).opDiv(2)));
                            // For a wrapped question the value goes at a fixed column, 3 past the
                            // cell's wrap width. For an unwrapped one it goes 3 past the
                            // question's own width (line 341).
                            vNumPosXFleche.setValeur(vNumPosX.opPlus(vNumLargeurMaxLigne).opPlus(3).opPlus(vNumK.opMult(vNumOffsetX)));
                            // Yes/no values are coloured by answer, compared case-insensitively:
                            // "oui" uses font 6 and "non" uses font 5. All other values, and
                            // non-yes/no rows, use font 4.
                            if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("type").opEgal("ouinon") & WDAPIChaine.minuscule(vTxtValue).opEgal("oui")) {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            } else if (vQuestionnaireDocument.get("questionnaire").get("row").get(vNumI.opPlus(vNumK)).get("type").opEgal("ouinon") & WDAPIChaine.minuscule(vTxtValue).opEgal("non")) {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            } else {
                                WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumPosYFleche.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosXFleche.getDouble())).opPlus(vTxtValue).getString());
                            }
                        } else {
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
                    // Draws a vertical separator before every cell except the first, at x = 15 + n
                    // × offset − 1. Each separator is tall enough for vNumI3 lines.
                    WDObjet vNumforRescy = new WDEntier8(1);
                    while (vNumforRescy.opInfEgal(vNumOccurences.opMoins(1))) {
                        fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumforRescy.opMult(vNumOffsetX).getClone()).opMoins(1), vNumCurrentOffsetY.opMoins(1), vNumCurrentOffsetY.opPlus(1.5d).opPlus(vNumI3.opMoins(1).getClone().opMult(vNumPosYInterligne)), new WDEntier(8));
                        vNumforRescy.opInc();
                    }
                    // Advances Y past the band: one pitch plus one more pitch for each extra
                    // wrapped line (I3 − 1).
                    vNumCurrentOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne.opPlus(vNumI3.opMoins(1).opMult(vNumPosYInterligne))));
                    // The rule under the group sits 4 above the next row's Y, as in the fixed
                    // blocks above.
                    fWD_printHorizontalLinePdf(vNumCurrentOffsetY.opMoins(4), vNumPosX, vNumPosXMax, new WDEntier(4));
                    // Skips the rows already printed in this group. Together with the +1 below,
                    // the index moves by vNumOccurences.
                    vNumI.setValeur(vNumI.opPlus(vNumOccurences.opMoins(1)));
                }
                vNumI.setValeur(vNumI.opPlus(1));
                // The page overflow check runs only after a whole row or group has been printed.
                // Content may therefore extend past 270 before the break, and the new page resumes
                // at Y = 20.
                if (vNumCurrentOffsetY.opSup(270)) {
                    vNumCurrentOffsetY.setValeur(20);
                    WDAPIPrint.iSautePage();
                }
            }
            // The disclaimer uses explicit CRLF breaks. Its position is not checked against the
            // page limit.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(7).opPlus(WDAPIPrint.iPosY(vNumCurrentOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Les conseils et recommandations de la présente attestation sont donnés à titre indicatif et ont une valeur informative. Aucun investissement proposé par la personne ayant effectué").opPlus("\r\n").opPlus("l'entretien ne revêt un caractère obligatoire. Il s'agit de conseils et non de prescriptions ou d'injonctions de faire, sauf pour le cas où une teneur anormalement élevée en monoxyde de").opPlus("\r\n").opPlus("carbonne est constatée.").getString());
            // The company block starts one pitch plus a gap after the last questionnaire row.
            vNumEntrepriseOffsetY.setValeur(vNumCurrentOffsetY.opPlus(vNumPosYInterligne).opPlus(5));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Informations entreprise").getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Nom de l'entreprise").getString());
            // Company rules stop 3 short of the second column, because that area is reserved for
            // the signature image.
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
            // Footnote for the "(1)" marker in the page title.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(7).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(10)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("(1) Contenu a minima fixé par l'arrêté du 15 septembre 2009 relatif à l'entretien annuel des chaidières dont la puissance nominale est comprise entre 4 et 400 kilowatts").opPlus("\r\n").opPlus("/ NOR DEVE091846A.").getString());
            // The separator spans company rows 1–9, on the left edge of the signature area.
            fWD_printVerticalLinePdf(vNumPosX.opPlus(vNumPosXColonne2).opMoins(1), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opMoins(1), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(9)).opPlus(1.5d), new WDEntier(8));
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("nom")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("adresse")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("codePostal")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("ville")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("telephone")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("fax")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("email")).getString());
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(vNodeProfil.get("technicien")).getString());
            // The visit date repeats the date and time used in the file name, in display format.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.opPlus(vNumPosXColonne3).getDouble())).opPlus(WDAPIDate.dateVersChaine(vTxtDate, "JJ/MM/AAAA")).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine(vTxtHeure, "HH:MM:SS")).getString());
            // The signature image is printed only when its file exists under the repository path.
            // The path is built with a backslash separator.
            if (WDAPIFichier.fFichierExiste(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vNodeProfil.get("signature")).getString()).opEgal(true)) {
                // The signature box spans x 105–190 and y from E + 8 to E + 47, where E is the
                // company block's start. The image is fitted within that box.
                WDAPIPrint.iImprimeImage(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vNodeProfil.get("signature")), vNumPosX.opPlus(vNumPosXColonne2).getDouble(), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(1)).opPlus(3).getDouble(), vNumPosXMax.getDouble(), vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(10)).opMoins(3).getDouble(), 999);
            }
            // Label for the client's signature, two rows below the company block.
            WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vNumEntrepriseOffsetY.opPlus(vNumPosYInterligne.opMult(12)).getDouble())).opPlus(WDAPIPrint.iPosX(vNumPosX.getDouble())).opPlus("Signature du client").getString());
            // Closes the print job so the PDF is written before its path is returned.
            WDAPIPrint.iFinImprime();
            return vTxtNomFichier;
        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Draws a vertical line by printing "|" characters from p_y down to p_y2 in font p_police. The
     * last glyph may start at p_y2, so the line reaches roughly p_y2 plus one glyph height.
     */
    public static void fWD_printVerticalLinePdf(WDObjet p_x, WDObjet p_y, WDObjet p_y2, WDObjet p_police) {
        initExecProcGlobale("PrintVerticalLinePdf");
        try {
            WDObjet str = new WDChaineU();
            WDObjet vNumHauteurLigne = new WDReel();
            WDObjet vNumCount2 = new WDEntier();
            str.setValeur("|");
            // The step between glyphs is the height of "|" in the chosen font, rounded down so
            // that consecutive glyphs overlap rather than leave gaps.
            vNumHauteurLigne.setValeur(WDAPIPrint.iHauteurTexte(WDAPIPrint.iPolice(p_police.getInt()).opPlus(str).getString()));
            vNumCount2.setValeur(WDAPIMath.arrondiInferieur(vNumHauteurLigne));
            // Stacks "|" characters from p_y down to p_y2 to draw the line
            WDObjet vNumForRescy = new WDEntier(p_y);
            while (vNumForRescy.opInfEgal(p_y2)) {
                WDAPIPrint.iImprime(WDAPIPrint.iPolice(p_police.getInt()).opPlus(WDAPIPrint.iPosY(vNumForRescy.getDouble())).opPlus(WDAPIPrint.iPosX(p_x.getDouble())).opPlus(str).getString());
                vNumForRescy.setValeur(vNumForRescy.opPlus(vNumCount2));
            }
        } finally {
            finExecProcGlobale();
        }
    }

}
