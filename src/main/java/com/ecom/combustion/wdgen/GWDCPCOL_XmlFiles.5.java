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

class GWDCPCOL_XmlFiles extends WDCollProcAndroid
{

// Génère le rapport PDF du contrôle et renvoie le chemin du fichier créé
public static WDObjet fWD_generatePDFProcedure(WDObjet pZoneRemplissage, WDObjet pNoeudProfil, WDObjet pFicheClient, WDObjet pDateHeure)
{
	// Opens the global-procedure context that the finally block at the end closes. Every path out,
	// including an exception from a print call, goes through finExecProcGlobale, so the two always
	// stay paired.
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
		// The filled-in values are read by fixed index throughout the report, for example 13/14
		// for the analyser, 27 for the title, 19 for ambient CO and 44 for the gas-leak flag.
		// Changing the order of the input array shifts every printed field.
		vWD_elemsfcZoneRemplissage.setValeur(pZoneRemplissage) ;
		// Node XML "Profile"
		WDObjet vWD_pxNoeudProfil = new WDInstance(new WDXMLNoeud("profiles.profile")) ;
		// Copies the passed profile node into the instance. The company section later reads its
		// children by name: "nom", "adresse", "codePostal", "ville", "telephone", "fax", "email",
		// "technicien" and "signature".
		vWD_pxNoeudProfil.setValeur(pNoeudProfil) ;

		// Initialisation des données à afficher
		vWD_rue.setValeur("") ;
		// All contact fields start empty. A contact with no address, e-mail or phone entry then
		// prints blank cells instead of leftover values.
		vWD_codePostal.setValeur("") ;
		vWD_ville.setValeur("") ;
		vWD_adresse.setValeur("") ;
		vWD_tel.setValeur("") ;
		// Only the first address entry is used, and only when the contact has at least one. With
		// zero entries, street, postcode and city stay empty.
		if (vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).getOccurrence().opSupEgal(1))
		{
			vWD_rue.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_RUE)) ;
			vWD_codePostal.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_CODEPOSTAL)) ;
			vWD_ville.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_ADRESSE).get(1).getProp(EWDPropriete.PROP_VILLE)) ;
		}
		// Only the first e-mail entry is read. The field stays empty when the contact has none.
		if (vWD_pxFicheClient.getProp(EWDPropriete.PROP_EMAIL).getOccurrence().opSupEgal(1)) {
			vWD_adresse.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_EMAIL).get(1).getProp(EWDPropriete.PROP_ADRESSE)) ;
		}
		// Only the first phone entry is read. The field stays empty when the contact has none.
		if (vWD_pxFicheClient.getProp(EWDPropriete.PROP_TELEPHONE).getOccurrence().opSupEgal(1)) {
			vWD_tel.setValeur(vWD_pxFicheClient.getProp(EWDPropriete.PROP_TELEPHONE).get(1).getProp(EWDPropriete.PROP_NUMERO)) ;
		}

		// Date and time are split from the single date-time parameter. They are used both in the
		// file name and in the "Date de la visite" row.
		vWD_date.setValeur(vWD_pxDateHeure.getPartieDate()) ;
		vWD_heure.setValeur(vWD_pxDateHeure.getPartieHeure()) ;

		// Génération du nom du fichier PDF
		vWD_pasXFichierPdf.setValeur(WDAPIFichier.fConstruitChemin(GWDCSession.mWD_EcomPathControle.getString(), vWD_pxFicheClient.getProp(EWDPropriete.PROP_NOMAFFICHE).opPlus("_").opPlus(WDAPIDate.dateVersChaine(vWD_date, "JJ-MM-AAAA")).opPlus("_").opPlus(WDAPIDate.heureVersChaine(vWD_heure, "HH-MM-SS")).getString(), ".pdf")) ;
		// Sends all later iImprime output to the PDF path built above. This must run before any
		// font or print call, or the output would not go to this file. iFinImprime near the end
		// closes the same destination.
		WDAPIPrint.iDestination(10006, vWD_pasXFichierPdf.getString()) ;

		// Construction des polices avec leurs caractéristiques
		WDAPIPrint.iCreePolice(1, 16, 8, "Arial", 0xff0000, 0) ;
		// Font 2 is the section heading font used by every "Sous-Partie" title.
		WDAPIPrint.iCreePolice(2, 12, 10, "Trebuchet MS", 0, 0) ;
		WDAPIPrint.iCreePolice(3, 10, 2, "Trebuchet MS", 0, 0) ;
		// Font 4 is the table text font. It is also the font measured by iLargeurTexte for
		// right-aligned values, so the measuring font and the printing font must stay the same.
		WDAPIPrint.iCreePolice(4, 8, 1, "Trebuchet MS", 0, 0) ;
		WDAPIPrint.iCreePolice(5, 8, 1, "Trebuchet MS", 0x80, 0) ;
		WDAPIPrint.iCreePolice(6, 8, 1, "Trebuchet MS", 0x8000, 0) ;
		WDAPIPrint.iCreePolice(7, 6, 4, "Trebuchet MS", 0, 0) ;
		WDAPIPrint.iCreePolice(8, 6, 1, "Trebuchet MS", 0, 0) ;

		// Définition des paramètres des colonnes
		vWD_pointDépart.setValeur(15) ;
		// Layout values are in the same units as iPosX/iPosY. The left edge is at 15 and the right
		// end of full-width lines is at 190. Centre of the title area is (15 + 190) / 2 = 102.5.
		vWD_largeurPageA4.setValeur(190) ;
		// Row pitch. Each table row sits 5 below the previous one, and most section offsets are
		// multiples of it.
		vWD_pasL.setValeur(5) ;
		// Second half of each row starts at 15 + 90 = 105. The vertical separator is drawn 1 to
		// its left, at x = 104.
		vWD_col1.setValeur(90) ;
		// Values start at 15 + 30 = 45 in the left half and 105 + 30 = 135 in the right half.
		// Right-aligned numbers end at +10, which gives 55 and 145.
		vWD_col2.setValeur(30) ;
		// Units print at 15 + 30 + 11 = 56 and 146. That is 1 past the right edge of the
		// right-aligned values (55 and 145), so a value and its unit never overlap.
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
		// Row separators sit 4 above the next row's baseline. For the first client row this gives
		// 35 + 10 - 4 = 41, just under text printed at y = 40.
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

		// The separator spans from 1 above the first row to 1.5 past the last row. For the client
		// block that is x = 104, y from 39 to 35 + 20 + 1.5 = 56.5.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).opPlus(1.5), new WDEntier(8)) ;

		// Colonne "PRENOM"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Prénom").getString()) ;
		// Colonne "Ville"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Ville").getString()) ;
		// Colonne "Tel"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Téléphone").getString()) ;

		// Donnees clients
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxFicheClient.getProp(EWDPropriete.PROP_NOM)).getString()) ; // nom
		// Street, postcode and e-mail print in the left value column at x = 45. They are empty
		// when the contact had no matching entry.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_rue).getString()) ; // Rue
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_codePostal).getString()) ; // CP
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_adresse).getString()) ;// Mail

		// Right-half values print at 15 + 90 + 30 = 135, on the same rows as the "Prénom", "Ville"
		// and "Téléphone" labels.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).getDouble())).opPlus(vWD_pxFicheClient.getProp(EWDPropriete.PROP_PRENOM)).getString()) ;// Prénom
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).getDouble())).opPlus(vWD_ville).getString());// Ville
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreClient.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).getDouble())).opPlus(vWD_tel).getString());// Tel
		// Called after each section. It lets pending events run during the long sequence of print
		// calls, without changing the layout.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 2 --------------------
		// Info analyseur----------------------------------------------------------------------------------------------------
		vWD_yTitreAnalyseur.setValeur(vWD_yTitreClient.opPlus(vWD_pasL.opMult(5))) ;

		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Informations de l'analyseur").getString()) ;

		// Ligne "Marque"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Marque").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// A one-row table, so the separator runs only from y = 64 to 66.5. The analyser heading
		// sits at 35 + 5 × 5 = 60.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).opPlus(1.5), new WDEntier(8)) ;
		// Colonne "N° Série"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("N° Série").getString()) ;
		// Données analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnalyseur.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(13)).getString()) ;
		// Serial number from input index 14, printed beside the "N° Série" label.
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
		fWD_printHorizontalLinePdf(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Separator for a single row: from the row at y = 75 minus 1 to plus 1.5, where the
		// section heading is at 60 + 5 + 5 = 70.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).opPlus(1.5), new WDEntier(8)) ;
		// Colonne "Dynamique"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Dynamique").getString()) ;
		// Valeurs
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(32)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(32)).getString()) ;
		// Right-aligned value. x = 15 + 90 + 30 + 10 - text width, so with a width of 8 the text
		// starts at 137 and ends at 145.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(33)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(33)).getString()) ;
		// Unité de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());
		// The unit column sits at 146, 1 past where the right-aligned value ends.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());

		// Each section heading is placed from the previous heading plus its rows times 5 plus a 5
		// gap. For example, pressure aval is at 70 + 5 + 5 = 80.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 4 --------------------
		//Pression aval----------------------------------------------------------------------------------------------------
		vWD_yTitrePressionAval.setValeur(vWD_yTitrePressionAmont.opPlus(vWD_pasL.opMult(1)).opPlus(5)) ;
		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Pression aval").getString()) ;
		//Colonnes---------------------------------------------------
		// Ligne "Mini KW"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Mini KW").getString()) ;
		fWD_printHorizontalLinePdf(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Same one-row layout as upstream pressure, shifted down to heading y = 80.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).opPlus(1.5), new WDEntier(8)) ;
		// Colonne "Maxi KW"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Maxi KW").getString()) ;
		// Valeurs
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(35)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(35)).getString()) ;
		// Maximum value from index 36. It is right-aligned so its last character ends at x = 145.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(36)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(36)).getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString()) ;
		// Both aval cells use hPa. The unit is fixed text and does not come from the input.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString()) ;

		// Each heading below depends on the heading above. Adding a row to a section means
		// changing the multiplier in the next section's y formula, or the sections overlap.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 5 --------------------
		//Température----------------------------------------------------------------------------------------------------
		vWD_yTitreTemperature.setValeur(vWD_yTitrePressionAval.opPlus(vWD_pasL.opMult(1)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Température").getString()) ;
		//Colonnes---------------------------------------------------
		// Ligne "Temp. ES froid"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Temp. ES froid").getString()) ;
		// Separator under the first temperature row at 90 + 10 - 4 = 96.
		fWD_printHorizontalLinePdf(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Ligne "Diff. temp. ES"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Diff. temp. ES").getString()) ;
		// Separator under the second row at 90 + 15 - 4 = 101.
		fWD_printHorizontalLinePdf(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Vertical separator spans both temperature rows, y from 94 to 101.5.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).opPlus(1.5), new WDEntier(8)) ;
		// Right-half labels reuse the same two rows as the left-half labels.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. ES chaud").getString()) ;
		// Label "Temp. autre" is paired with the value at index 31 on row 2.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. autre").getString());
		// Données analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(28)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(28)).getString()) ;
		// Row 2 left value comes from index 30. Row 1 left uses 28, and the right column uses 29
		// and 31, so indexes are not in row order.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(30)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(30)).getString()) ;
		// Right column row 1 uses index 29.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(29)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(29)).getString()) ;
		// Right column row 2 uses index 31.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(31)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(31)).getString()) ;
		// Unité de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		// All four temperature cells use °C.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString()) ;
		// Fumes section heading at 90 + 2 × 5 + 5 = 105, because the temperature block has two
		// rows.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 6 --------------------
		//Données Fumée (Mini KW)----------------------------------------------------------------------------------------------------
		vWD_yTitreFumee.setValeur(vWD_yTitreTemperature.opPlus(vWD_pasL.opMult(2)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Mini KW").getString()) ;
		//Colonnes---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO2").getString()) ;
		// Separator under CO2 row at 105 + 10 - 4 = 111.
		fWD_printHorizontalLinePdf(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// CO row in the "Mini KW" fumes table.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO").getString()) ;
		// Separator under the CO row at 116.
		fWD_printHorizontalLinePdf(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Smoke temperature row at y = 120.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Temp. Fumées").getString()) ;
		// Closing line under the third row at 121.
		fWD_printHorizontalLinePdf(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// Vertical separator spans all three rows, y 109 to 121.5.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).opPlus(1.5), new WDEntier(8)) ;
		// Right-half labels for the fumes table.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("O2").getString()) ;
		// "Rendement" row, whose unit is %.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Rendement").getString()) ;
		// "Temp. Air" row, whose unit is °C.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. Air").getString()) ;

		// Données analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(50)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(50)).getString()) ; 
		// Row order versus index: CO2 is 50, CO is 49, smoke temperature is 46.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(49)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(49)).getString()) ; 
		// Smoke temperature value, index 46.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(46)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(46)).getString()) ; 

		// Right-half indexes: O2 is 48, efficiency is 52, air temperature is 47.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(48)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(48)).getString()) ; 
		// Efficiency value, index 52.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(52)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(52)).getString()) ;
		// Air temperature value, index 47.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(47)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(47)).getString()) ;

		// unitee de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString()) ; 
		// CO is the only ppm cell in this table. The others are % or °C.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		// Smoke temperature unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		// O2 unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		// Efficiency unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		// Air temperature unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		// "Maxi KW" heading at 105 + 3 × 5 + 5 = 125, after the three-row table.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 7 --------------------
		//Données Fumée (Maxi KW)----------------------------------------------------------------------------------------------------
		vWD_yTitrePolluant.setValeur(vWD_yTitreFumee.opPlus(vWD_pasL.opMult(3)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Maxi KW").getString()) ;
		//Colonnes---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO2").getString()) ;
		// Same three-row layout as "Mini KW", moved down by 20.
		fWD_printHorizontalLinePdf(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// CO row of the "Maxi KW" table.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO").getString()) ;
		// Separator under the CO row.
		fWD_printHorizontalLinePdf(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Smoke temperature row.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Temp. Fumées").getString()) ;
		// Closing line under the third row at 125 + 20 - 4 = 141.
		fWD_printHorizontalLinePdf(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// Vertical separator spans rows 130 to 140, plus 1.5 below.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).opPlus(1.5), new WDEntier(8)) ;
		// Right-half labels match those of the "Mini KW" table.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("O2").getString()) ;
		// Efficiency label.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Rendement").getString()) ;
		// Air temperature label.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Temp. Air").getString()) ;

		// Donnees Polluants
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(58)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(58)).getString()) ; 
		// Index mapping: CO2 is 58, CO is 57, smoke temperature is 54.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(57)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(57)).getString()) ; 
		// Smoke temperature value, index 54.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(54)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(54)).getString()) ; 

		// Right half: O2 is 56, efficiency is 60, air temperature is 55.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(56)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(56)).getString()) ; 
		// Efficiency value, index 60.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(60)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(60)).getString()) ;
		// Air temperature value, index 55.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(55)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(55)).getString()) ;

		// unitee de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString()) ; 
		// CO unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		// Smoke temperature unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		// O2 unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		// Efficiency unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("%").getString());
		// Air temperature unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("°C").getString());

		// CO heading at 125 + 15 + 5 = 145.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 8 --------------------
		// 8 Données (CO)----------------------------------------------------------------------------------------------------
		vWD_yTitreCO.setValeur(vWD_yTitrePolluant.opPlus(vWD_pasL.opMult(3)).opPlus(5)) ;
		// Titre
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO").getString()) ;
		//Colonnes---------------------------------------------------
		// Ligne "CO Fumée"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO Fumée").getString()) ;
		// Separator under the first CO row at 145 + 10 - 4 = 151.
		fWD_printHorizontalLinePdf(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Ligne "CO Fumée max"
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("CO Fumée max").getString()) ;
		// Separator under the second CO row at 156.
		fWD_printHorizontalLinePdf(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Vertical separator spans both CO rows, y 149 to 156.5.
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).opPlus(1.5), new WDEntier(8)) ;
		// Données CO
		vWD_int1.setValeur(WDAPIChaine.val(vWD_elemsfcZoneRemplissage.get(19))) ;
		// Index 19 is turned into a number, and that number picks the message. Up to 10 is normal.
		// Above 10 up to 50 is an anomaly. Anything above 50 is a danger. A value of exactly 10 is
		// normal and exactly 50 is an anomaly. The message prints on the third row, y = 160, where
		// no table row sits.
		if (vWD_int1.opInfEgal(10)) {
			vWD_sMessage.setValeur("(Teneur en CO) La situation est normale.") ;
			// Normal message in font 6.
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus(vWD_sMessage).getString()) ;
		} else if (vWD_int1.opSup(10) & vWD_int1.opInfEgal(50)){
			// The embedded CRLF splits the long text over two lines. The second line falls below y
			// = 160, in the 5 gap before the annex heading at 170.
			vWD_sMessage.setValeur("(Teneur en CO) Il y a anomalie de fonctionnement nécessitant impérativement des investigations complémentaires" +
					" concernant le tirage du conduit de\r\nfumée et la ventilation du local.") ;
			// Anomaly and danger both print in font 5.
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus(vWD_sMessage).getString()) ;
		} else {
			// Same two-line layout as the anomaly message. Font 5 is shared with the anomaly case,
			// while the normal case uses font 6.
			vWD_sMessage.setValeur("(Teneur en CO) Il y a un danger grave et imminent nécessitant la mise à l'arrêt de la chaudière et la recherche du " +
			"dysfonctionnement avant la remise en\r\nservice.") ;
			// Danger message at the same position as the others: only one of the three is ever
			// printed.
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus(vWD_sMessage).getString()) ;
		}

		// Impression colonnes
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("CO Fumée min").getString()) ;
		// Right-half labels of the CO table.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("CO Ambiant").getString());

		// Impression valeurs analyseur
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(37)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(37)).getString()) ;
		// Left row 2 ("CO Fumée max") is index 38. Row 1 is index 37.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(38)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(38)).getString()) ;
		// Right row 1 ("CO Fumée min") is index 39.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(39)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(39)).getString()) ;
		// "CO Ambiant" prints the number parsed from index 19, not the raw string. It is the same
		// value that chose the message above.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_int1).getString())).getDouble())).opPlus(vWD_int1).getString());

		// Unité de mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString()) ; 
		// Every CO cell is in ppm.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		// Right-half unit, row 1.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());
		// Right-half unit, row 2.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreCO.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("ppm").getString());

		// Annex heading is at 145 + 4 × 5 + 5 = 170. Four rows are counted here so that the space
		// below the CO table leaves room for the message and its second line.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 9 --------------------
		// 9 Données annexes----------------------------------------------------------------------------------------------------
		vWD_yTitreAnnexes.setValeur(vWD_yTitreCO.opPlus(vWD_pasL.opMult(4)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Données annexes").getString()) ;
		//Colonnes---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Consommation").getString()) ;
		// Separator under "Consommation" at 170 + 10 - 4 = 176.
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// "Performances" row at y = 180.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Performances").getString()) ;
		// Separator under row 2.
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// "Pression huile" row at y = 185.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Pression huile").getString()) ;
		// Separator under row 3.
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;
		// Gas-leak row at y = 190. Its value cell is printed separately below, according to the
		// flag at index 44.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Fuite de gaz").getString()) ;
		// Closing line at 170 + 25 - 4 = 191.
		fWD_printHorizontalLinePdf(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(5)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// Colonne Infos annexes
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).opPlus(1.5), new WDEntier(8)) ;
		// The right half has only three labels. The fourth row's right half stays empty even
		// though the separator runs down to it.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Pression autre").getString()) ;
		// "Tirage" label, row 2.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Tirage").getString()) ;
		// Nozzle size label, row 3.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).getDouble())).opPlus("Taille gicleur").getString()) ;

		// Valeurs
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(40)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(40)).getString()) ;
		// Left values: consumption is 40, performance is 41, oil pressure is 42.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(41)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(41)).getString()) ;
		// Oil pressure value, index 42.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(42)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(42)).getString()) ;

		// Index 44 is compared with true and then with false. If it equals neither, the gas-leak
		// cell stays blank. "Oui" uses font 5 and "Non" uses font 6, and each width is measured in
		// the same font it is printed in.
		if (vWD_elemsfcZoneRemplissage.get(44).opEgal(true)){
			// Right-aligned at 55 - width, like the numeric cells.
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(5).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(5).opPlus("Oui").getString())).getDouble())).opPlus("Oui").getString()) ;
		} else if (vWD_elemsfcZoneRemplissage.get(44).opEgal(false)){
			// Measured with font 6 so that alignment matches the printed font.
			WDAPIPrint.iImprime(WDAPIPrint.iPolice(6).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(6).opPlus("Non").getString())).getDouble())).opPlus("Non").getString()) ;
		}

		// Right values: other pressure is 34, draught is 23, nozzle size is 43.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(34)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(34)).getString()) ;
		// Draught value, index 23.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(23)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(23)).getString());
		// Nozzle size value, index 43.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(10).opMoins(WDAPIPrint.iLargeurTexte(WDAPIPrint.iPolice(4).opPlus(vWD_elemsfcZoneRemplissage.get(43)).getString())).getDouble())).opPlus(vWD_elemsfcZoneRemplissage.get(43)).getString());

		// Unité mesure
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("m3/h").getString()) ; 
		// Performance unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("KW").getString());
		// Oil pressure unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("bar").getString());

		// Other pressure unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());
		// Draught unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("hPa").getString());
		// Nozzle size unit.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col1).opPlus(vWD_col2).opPlus(vWD_col3).getDouble())).opPlus("gal/h").getString());

		// Company heading at 170 + 4 × 5 + 5 = 195. Nine rows follow, down to y = 240.
		WDAPIVM.multitache(-1) ;

		// -------------------   Sous-Partie 10 --------------------
		//10 Info entreprise----------------------------------------------------------------------------------------------------
		vWD_yTitreEntreprise.setValeur(vWD_yTitreAnnexes.opPlus(vWD_pasL.opMult(4)).opPlus(5)) ;
		//Titre---------------------------------------------------
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(2).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Informations entreprise").getString()) ;
		// Colonne Nom
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Nom de l'entreprise").getString()) ;
		// Company row separators end at 15 + 90 - 3 = 102, short of the vertical separator at 104.
		// The right half is left free for the signature image.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(2)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// Colonne Adresse
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Adresse").getString()) ;
		// Separator under the address row.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(3)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne CP
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Code Postal").getString()) ;
		// Separator under the postcode row.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(4)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne ville
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Ville").getString()) ;
		// Separator under the city row.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(5)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne téléphone
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Téléphone").getString()) ;
		// Separator under the phone row.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(6)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		//colonne Fax
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Fax").getString()) ;
		// Separator under the fax row.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(7)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne Mail
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Email").getString()) ;
		// Separator under the e-mail row.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(8)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne Intervenant
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Nom de l'intervenant").getString()) ;
		// Separator under the technician row.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).opMoins(4), vWD_pointDépart, vWD_pointDépart.opPlus(vWD_col1).opMoins(3), new WDEntier(4)) ;
		// colonne date
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.getDouble())).opPlus("Date de la visite").getString()) ;
		// Only the last line of the table runs to the full width of 190, at 195 + 50 - 4 = 241. It
		// closes both the table and the signature area.
		fWD_printHorizontalLinePdf(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(10)).opMoins(4), vWD_pointDépart, vWD_largeurPageA4, new WDEntier(4)) ;

		// Colonne
		fWD_printVerticalLinePdf(vWD_pointDépart.opPlus(vWD_col1).opMoins(1), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).opMoins(1), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).opPlus(1.5), new WDEntier(8)) ;

		// Donnees profil - VALEURS
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("nom")).getString()) ;// nom
		// Profile children are read by name. The strings must match the profile node's element
		// names.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(2)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("adresse")).getString()) ;// adresse
		// Postcode from the profile.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(3)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("codePostal")).getString()) ;// CP
		// City from the profile.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(4)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("ville")).getString()) ;// ville
		// Phone from the profile.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(5)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("telephone")).getString()) ;// Tél
		// Fax from the profile.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(6)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("fax")).getString()) ;// Fax
		// E-mail from the profile.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(7)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("email")).getString()) ;// Mel
		// Technician name from the profile.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(8)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(vWD_pxNoeudProfil.get("technicien")).getString()) ;// Intervenant
		// The visit date uses "/" and ":", unlike the "-" separators in the file name, because
		// this is display text and not part of a path.
		WDAPIPrint.iImprime(WDAPIPrint.iPolice(4).opPlus(WDAPIPrint.iPosY(vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).getDouble())).opPlus(WDAPIPrint.iPosX(vWD_pointDépart.opPlus(vWD_col2).getDouble())).opPlus(WDAPIDate.dateVersChaine(vWD_date, "JJ/MM/AAAA")).opPlus(" à ").opPlus(WDAPIDate.heureVersChaine(vWD_heure, "HH:MM:SS")).getString()) ;

		// Impression signature
		if (WDAPIFichier.fFichierExiste(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_pxNoeudProfil.get("signature")).getString()).opEgal(true)) {
			// The image only prints when the file exists under GWDCSession.mWD_EcomRepPath joined
			// with a backslash. It fills the right half of the company table: x from 105 to 190, y
			// from 195 + 5 + 3 = 203 to 195 + 45 - 3 = 237.
			WDAPIPrint.iImprimeImage(GWDCSession.mWD_EcomRepPath.opPlus("\\").opPlus(vWD_pxNoeudProfil.get("signature")), vWD_pointDépart.opPlus(vWD_col1).getDouble(), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(1)).opPlus(3).getDouble(), vWD_largeurPageA4.getDouble(), vWD_yTitreEntreprise.opPlus(vWD_pasL.opMult(9)).opMoins(3).getDouble(), 999) ;
		}
		// Last yield before closing the PDF.
		WDAPIVM.multitache(-1) ;

		// Fermeture du Print.
		WDAPIPrint.iFinImprime() ;

		// Returns the built PDF path, not a status. The file is written under
		// GWDCSession.mWD_EcomPathControle, and its name is made from the contact's display name
		// plus the date and time of the check.
		return vWD_pasXFichierPdf ;
	} finally {
		// Runs even when a print call throws, so the context opened by initExecProcGlobale is
		// always released.
		finExecProcGlobale() ;
	}
}

}
