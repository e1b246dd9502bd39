/*
 * Builds and runs a questionnaire window: it fills a repeating zone with one row per questionnaire
 * entry, lets the user answer with text inputs or yes/no image toggles, and on validation turns
 * the answers into an XML document passed to the PDF generation window. declarerGlobale first
 * receives the data array and the free-mode flag, loads the questionnaire and settings XML
 * documents and pads the array in free mode. init then reads those globals to create rows, show
 * only the controls that match each entry's type and category, delete the rows left blank and
 * append a last row for the validation button. In free mode the first sixteen rows are a fixed
 * block of measurement fields whose answers go into fixed slots of gtabDatas instead of the XML.
 * Row controls are found by their registered names, and a row's type is read back from its visible
 * controls and label styling, so init and the validation handler must keep the same conventions.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.dessin.WDCouleurWL;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;
import fr.pcsoft.wdjava.xml.dino.WDXMLNoeud;

public class GWDFFEN_Questionnaire extends WDFenetre
{
	/**
	 * Child controls of the window; each is constructed in creerChamps and then initialised and
	 * registered in initialiserObjet, so they are null before creerChamps runs.
	 */
	public GWDFEN_Questionnaire_LeftSliding mWD_FEN_Questionnaire_LeftSliding;
	public GWDIMG_SansNom1 mWD_IMG_SansNom1;
	public GWDZR_Questions mWD_ZR_Questions;
	public GWDLIB_TypeCombustion mWD_LIB_TypeCombustion;

	/**
	 * Window globals hold the unallocated marker until declarerGlobale assigns and registers them;
	 * init and the button handler read them, so neither may run before declarerGlobale.
	 */
	public WDObjet vWD_gtabDatas = WDVarNonAllouee.ref;
	/**
	 * True in free mode, which adds the block of sixteen measurement rows in init and the copy of
	 * that block into gtabDatas at validation.
	 */
	public WDObjet vWD_gbIsFree = WDVarNonAllouee.ref;
	public WDObjet vWD_gQuestionnaireFile = WDVarNonAllouee.ref;
	public WDObjet vWD_gSettingsFile = WDVarNonAllouee.ref;
	/**
	 * Colour that the button handler compares against a heading's background to recognise titre
	 * rows, so it must be the same colour init applies to titre headings.
	 */
	public WDObjet vWD_ColorEcom = WDVarNonAllouee.ref;
	public WDObjet vWD_sZivCode = WDVarNonAllouee.ref;
	/**
	 * Size of the free-mode block, used as the offset between XML entries and zone rows in init
	 * and at validation.
	 */
	public WDObjet vWD_nNombreChampFree = WDVarNonAllouee.ref;

	/**
	 * Repeating zone holding one row per question; every row carries the same six controls, and
	 * init decides per row which of them are visible.
	 */
	class GWDZR_Questions extends WDZoneRepetee
	{

		/**
		 * Row label for section headings; its visibility, background colour and italic font are
		 * what mark a row as a heading when the answers are collected.
		 */
		class GWDLIB_SousTitre extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
				super.setQuid(2663932261206366065l);
				super.setChecksum("736152848");
				super.setNom("LIB_SousTitre");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("");
				super.setNote("");
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 2);
				super.setTailleInitiale(311, 74);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
				// Every row control starts hidden, so a new row shows nothing until init reveals
				// the controls for its entry type; the blank-row removal and the validation checks
				// depend on this.
				super.setVisibleInitial(false);
				super.setAltitude(1);
				super.setAncrageInitial(0, 1000, 1000, 500, 1000);
				super.setEllipse(0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0xFFFFFF, -1, creerPolice("MS Shell Dlg", -8, 1), 3);
				super.setCadreExterieur(1, -1, 0xE0E0E0, 0x808080, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}

			/**
			 * No listeners: this label reacts to no events.
			 */
			public void activerEcoute()
			{

			}

			public GWDLIB_SousTitre()
			{
				super();
			}
		};

		/**
		 * Row label for the question text of input and yes/no rows; together with LIB_SousTitre
		 * its visibility decides whether init keeps the row.
		 */
		class GWDLIB_Question extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
				super.setQuid(2663938428782870165l);
				super.setChecksum("739621328");
				super.setNom("LIB_Question");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setLibelle("");
				super.setNote("");
				super.setEtatInitial(0);
				super.setPositionInitiale(2, 7);
				super.setTailleInitiale(205, 65);
				super.setPlan(0);
				super.setCadrageHorizontal(0);
				super.setCadrageVertical(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude(2);
				super.setAncrageInitial(0, 1000, 1000, 500, 1000);
				super.setEllipse(0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0x85401F, -1, creerPolice("Droid Sans", -7, 0), 3);
				super.setCadreExterieur(1, -1, 0xE0E0E0, 0x808080, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{

			}

			public GWDLIB_Question()
			{
				super();
			}
		};

		/**
		 * Text input for saisie rows and the free-mode measurement rows; its value is read by the
		 * name SAI_Reponse at validation.
		 */
		class GWDSAI_Reponse extends WDChampSaisieSimple
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
				super.setRectLibelle(0, 2, 2, 35);
				super.setRectCompPrincipal(2, 2, 93, 35);
				super.setQuid(2663965804976980118l);
				super.setChecksum("812192495");
				super.setNom("SAI_Reponse");
				super.setType(20001);
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setTaille(0);
				super.setNavigable(true);
				super.setEtatInitial(0);
				super.setPositionInitiale(209, 20);
				super.setTailleInitiale(95, 39);
				super.setValeurInitiale("");
				super.setPlan(0);
				super.setCadrageHorizontal(2);
				super.setMotDePasse(false);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0"));
				super.setTailleMin(0, 0);
				super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude(3);
				super.setAncrageInitial(0, 1000, 1000, 500, 1000);
				super.setEllipse(0);
				super.setIndication("");
				super.setNumTab(2);
				super.setModeAscenseur(2, 2);
				super.setEffacementAutomatique(true);
				super.setFinSaisieAutomatique(false);
				super.setLettreAppel(0xFFFF);
				super.setSelectionEnAffichage(true);
				super.setPersistant(false);
				super.setClavierEnSaisie(true);
				super.setMasqueAffichage(new WDChaineU(""));
				super.setParamBtnActionClavier(0, "");
				super.setRetraitGauche(0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(0x85401F, creerPolice("MS Shell Dlg", -11, 0), 4);
				super.setCadreExterieur(1, -1, 0x85401F, 0x50000, 4, 4);
				super.setCadreInterne(15, -1, 0x85401F, 0x50000, 4, 4);
				super.setStyleSaisie(0x85401F, 0xFFFFFF, creerPolice("MS Shell Dlg", -11, 0));
				activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{

			}

			public GWDSAI_Reponse()
			{
				super();
			}
		};

		/**
		 * Button shown only on the extra row that init appends last; its click collects the
		 * answers.
		 */
		class GWDBTN_Valider extends WDBouton
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
				super.setQuid(2664312460235324504l);
				super.setChecksum("670223753");
				super.setNom("BTN_Valider");
				super.setType(4);
				super.setLibelle("Finaliser l'attestation");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setNavigable(true);
				super.setEtatInitial(0);
				super.setPositionInitiale(74, 24);
				super.setTailleInitiale(170, 31);
				super.setPlan(0);
				super.setImageEtat(1);
				super.setImageFondEtat(1);
				super.setTailleMin(0, 0);
				super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude(4);
				super.setAncrageInitial(0, 1000, 1000, 500, 1000);
				super.setNumTab(1);
				super.setLettreAppel(0xFFFF);
				super.setTypeBouton(0);
				super.setTypeActionPredefinie(0);
				super.setBoutonOnOff(false);
				super.setLibelleVAlign(1);
				super.setLibelleHAlign(1);
				super.setPresenceLibelle(true);
				super.setImage("", 0, 2);
				super.setStyleLibelleRepos(0xFFFFFF, creerPolice("MS Shell Dlg", -8, 0));
				super.setStyleLibelleSurvol(0x808080, creerPolice("MS Shell Dlg", -8, 0));
				super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -8, 0));
				super.setStyleCadreRepos(2, 0x85401F, 0xFFFFFF, 0x7F7F7F, 4, 4);
				super.setStyleCadreSurvol(2, 0xF2000000, 0xFFFFFF, 0x7F7F7F, 4, 4);
				super.setStyleCadreEnfonce(2, 0xFFFFFF, 0xFFFFFF, 0x7F7F7F, 4, 4);
				super.setImageFond("", 1, 0, 2, 1);
				activerEcoute();
				super.terminerInitialisation();
			}

			/**
			 * Collects the answers: in free mode copies the measurement block into gtabDatas,
			 * checks for an empty visible input, builds the questionnaire XML from the remaining
			 * rows, then saves the settings and opens the PDF generation window, asking first when
			 * the form is incomplete.
			 */
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				WDObjet p_WD_bComplet = new WDBooleen();
				WDObjet p_WD_nNbLignes = new WDEntier();
				WDObjet p_WD_nDecalage = new WDEntier();
				WDObjet p_WD_xmlQuestionnaire = WDVarNonAllouee.ref;
				WDObjet p_WD_xmlNoeud = WDVarNonAllouee.ref;
				// Assumes the form is complete until the scan below finds an empty input.
				p_WD_bComplet.setValeur(true);
				// the last row only holds the validation button
				p_WD_nNbLignes.setValeur((mWD_ZR_Questions
						.getOccurrence()).opMoins(1));
				// The offset stays 0 outside free mode, so the XML covers every question row; in
				// free mode it becomes nNombreChampFree and the measurement rows are left out of
				// the XML.
				p_WD_nDecalage.setValeur(0);
				// IF gbIsFree = True
				if (vWD_gbIsFree.opEgal(true)) 
				{
					// Slots do not follow row order: rows 2 to 13 go to slots 15 to 26 with 25 and
					// 26 interleaved, rows 15 and 16 go to slots 13 and 14, and the heading rows 1
					// and 14 are not copied. Changing the free rows in init means changing this
					// mapping too.
					p_WD_nDecalage.setValeur(vWD_nNombreChampFree);
					// copy the free measurement fields into gtabDatas
					vWD_gtabDatas.get(15).setValeur(mWD_ZR_Questions.get(2).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(16).setValeur(mWD_ZR_Questions.get(3).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(17).setValeur(mWD_ZR_Questions.get(4).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(25).setValeur(mWD_ZR_Questions.get(5).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(18).setValeur(mWD_ZR_Questions.get(6).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(26).setValeur(mWD_ZR_Questions.get(7).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(19).setValeur(mWD_ZR_Questions.get(8).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(20).setValeur(mWD_ZR_Questions.get(9).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(23).setValeur(mWD_ZR_Questions.get(10).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(21).setValeur(mWD_ZR_Questions.get(11).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(22).setValeur(mWD_ZR_Questions.get(12).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(24).setValeur(mWD_ZR_Questions.get(13).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(13).setValeur(mWD_ZR_Questions.get(15).get("SAI_Reponse").getValeur());
					vWD_gtabDatas.get(14).setValeur(mWD_ZR_Questions.get(16).get("SAI_Reponse").getValeur());
				}
				// POUR i = 1 _A_ nNbLignes : look for an empty input field
				{
					WDObjet i = new WDEntier(1);
					while (i.opInfEgal(p_WD_nNbLignes))
					{
						// A row counts only when no checkbox image, heading or button is visible,
						// so headings and yes/no rows never make the form incomplete; the scan
						// starts at row 1, so free-mode measurement rows are checked as well.
						if (mWD_ZR_Questions.get(i).get("IMG_CBOuiNonEmpty").getVisible().opEgal(false)
							& mWD_ZR_Questions.get(i).get("IMG_CBOuiNon").getVisible().opEgal(false)
							& mWD_ZR_Questions.get(i).get("LIB_SousTitre").getVisible().opEgal(false)
							& mWD_ZR_Questions.get(i).get("BTN_Valider").getVisible().opEgal(false)
							& mWD_ZR_Questions.get(i).get("SAI_Reponse").getValeur().opEgalSouple("")) 
						{
							p_WD_bComplet.setValeur(false);
							// One empty field is enough; the scan stops at the first one found.
							break;
						}
						i.opInc();
					}
				}
				// build the filled-in questionnaire as XML
				p_WD_xmlQuestionnaire = new WDInstance(new WDXMLDocument());
				// A single node object is renamed and appended for each element, starting with the
				// root element named questionnaire.
				p_WD_xmlNoeud = new WDInstance(new WDXMLNoeud(null));
				p_WD_xmlNoeud.setProp(EWDPropriete.PROP_NOM, "questionnaire");
				WDAPICollection.ajoute(p_WD_xmlQuestionnaire, p_WD_xmlNoeud);
				{
					// Entry j maps to zone row j + nDecalage; with 40 rows in free mode, nNbLignes
					// is 39 and j runs from 1 to 23 over rows 17 to 39, so the measurement block
					// never reaches the XML.
					WDObjet j = new WDEntier8(1);
					while (j.opInfEgal(p_WD_nNbLignes.opMoins(p_WD_nDecalage)))
					{
						// Each pass appends a row element with texte and type children and then
						// addresses it as row[j], which depends on rows being appended in order,
						// one per pass.
						p_WD_xmlNoeud.setProp(EWDPropriete.PROP_NOM, "row");
						WDAPICollection.ajoute(p_WD_xmlQuestionnaire.get("questionnaire"), p_WD_xmlNoeud);
						p_WD_xmlNoeud.setProp(EWDPropriete.PROP_NOM, "texte");
						WDAPICollection.ajoute(p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j), p_WD_xmlNoeud);
						p_WD_xmlNoeud.setProp(EWDPropriete.PROP_NOM, "type");
						WDAPICollection.ajoute(p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j), p_WD_xmlNoeud);
						// A visible heading writes only texte; every other row also gets a
						// defaultValue child that holds the answer.
						if (mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("LIB_SousTitre").getVisible().opEgal(true)) 
						{
							p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("texte")
								.setValeur(mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("LIB_SousTitre").getValeur());
						}
						else
						{
							p_WD_xmlNoeud.setProp(EWDPropriete.PROP_NOM, "defaultValue");
							WDAPICollection.ajoute(p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j), p_WD_xmlNoeud);
							// Text rows take the input value; otherwise the row is read as yes/no,
							// where a visible checked image gives Oui and a hidden one gives Non.
							if (mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("SAI_Reponse").getVisible().opEgal(true)) 
							{
								p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("defaultValue")
									.setValeur(mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("SAI_Reponse").getValeur());
							}
							else
							{
								if (mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("IMG_CBOuiNon").getVisible().opEgal(true)) 
								{
									p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("defaultValue").setValeur("Oui");
								}
								else
								{
									p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("defaultValue").setValeur("Non");
								}
							}
							p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("texte")
								.setValeur(mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("LIB_Question").getValeur());
						}
						// The type is read back from how init styled the row: a heading background
						// equal to ColorEcom gives titre, an italic heading gives soustitre,
						// either checkbox image gives ouinon, anything else gives saisie. The
						// order matters, since a row matching several tests takes the first one.
						if (mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("LIB_SousTitre").getCouleurFond().opEgal(vWD_ColorEcom)) 
						{
							p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("type").setValeur("titre");
						}
						else if (mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("LIB_SousTitre").getPoliceItalique().opEgal(true)) 
						{
							p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("type").setValeur("soustitre");
						}
						else if (mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("IMG_CBOuiNonEmpty").getVisible().opEgal(true)
							| mWD_ZR_Questions.get(j.opPlus(p_WD_nDecalage)).get("IMG_CBOuiNon").getVisible().opEgal(true)) 
						{
							p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("type").setValeur("ouinon");
						}
						else
						{
							p_WD_xmlQuestionnaire.get("questionnaire").get("row").get(j).get("type").setValeur("saisie");
						}
						j.opInc();
					}
				}
				// IF bComplet = False
				if (p_WD_bComplet.opEgal(false)) 
				{
					// The dialog returns 1 for Oui and 2 for Non; only 1 proceeds, and Non does
					// nothing further.
					WDObjet p_WD_nReponse = WDAPIDialogue.dialogue("Tous les champs ne sont pas remplis, voulez-vous continuer ?", new String[]{"&Oui", "&Non"}, new int[]{1, 2}, 0, 1, 0, "C:\\Mes Projets Mobile\\ECOM_BT\\Exe\\VST01055c.png");
					if (p_WD_nReponse.opEgal(1)) 
					{
						// firstLaunch is set and the settings document is written to the session
						// path before the PDF window opens; the complete-form branch below repeats
						// the same steps.
						vWD_gSettingsFile.get("settings").get("firstLaunch").setValeur(true);
						WDAPIXmlDINO.xmlSauve(vWD_gSettingsFile, GWDCSession.mWD_SettingsPath.getString());
						// The PDF window receives the data array, two fixed flags and the
						// questionnaire XML, in that order.
						WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF, new WDObjet[]{vWD_gtabDatas, new WDBooleen(true), new WDBooleen(false), p_WD_xmlQuestionnaire});
					}
					else
					{ 
						if (p_WD_nReponse.opEgal(2)) 
						{
						}
					}
				}
				else
				{
					// Complete form: the same save and open as the Oui answer, without asking.
					vWD_gSettingsFile.get("settings").get("firstLaunch").setValeur(true);
					WDAPIXmlDINO.xmlSauve(vWD_gSettingsFile, GWDCSession.mWD_SettingsPath.getString());
					WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF, new WDObjet[]{vWD_gtabDatas, new WDBooleen(true), new WDBooleen(false), p_WD_xmlQuestionnaire});
				}
			}

			/**
			 * The click listener is what lets clicSurBoutonGauche run for this button.
			 */
			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}

			public GWDBTN_Valider()
			{
				super();
			}
		};

		/**
		 * Unchecked image of a yes/no row; clicking swaps it for the checked image on the same
		 * row, and that visibility is the stored answer.
		 */
		class GWDIMG_CBOuiNonEmpty extends WDChampImage
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
				super.setQuid(2670623575571323832l);
				super.setChecksum("868638710");
				super.setNom("IMG_CBOuiNonEmpty");
				super.setType(30001);
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(252, 23);
				super.setTailleInitiale(32, 32);
				super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckboxUnchecked.png");
				super.setPlan(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude(5);
				super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
				super.setTransparence(1);
				super.setParamImage(6, 0, true, 100);
				super.setSymetrie(0);
				super.setZoneClicage(true);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(false);
				super.setOrientationExif(false);
				super.setParamAnimation(false, 300, true, false);
				super.setAnimationInitiale(false);
				super.setPresenceLibelle(false);
				super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -11, 0), -1);
				super.setCadreExterieur(1, -1, 0xF1000000, 0xF3000000, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				// The zone indexed by itself addresses the current row, so the toggle touches only
				// the row that was clicked.
				mWD_ZR_Questions.get(mWD_ZR_Questions).get("IMG_CBOuiNonEmpty").setVisible(false);
				mWD_ZR_Questions.get(mWD_ZR_Questions).get("IMG_CBOuiNon").setVisible(true);
			}

			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}

			public GWDIMG_CBOuiNonEmpty()
			{
				super();
			}
		};

		/**
		 * Checked image; its visibility is read as Oui at validation, and clicking it brings back
		 * the unchecked image on that row.
		 */
		class GWDIMG_CBOuiNon extends WDChampImage
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
				super.setQuid(2670623575571585991l);
				super.setChecksum("868900869");
				super.setNom("IMG_CBOuiNon");
				super.setType(30001);
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(252, 23);
				super.setTailleInitiale(32, 32);
				super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\CheckBox.PNG");
				super.setPlan(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
				super.setVisibleInitial(false);
				super.setAltitude(6);
				super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
				super.setTransparence(1);
				super.setParamImage(6, 0, true, 100);
				super.setSymetrie(0);
				super.setZoneClicage(true);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(false);
				super.setOrientationExif(false);
				super.setParamAnimation(false, 300, true, false);
				super.setAnimationInitiale(false);
				super.setPresenceLibelle(false);
				super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -11, 0), -1);
				super.setCadreExterieur(1, -1, 0xF1000000, 0xF3000000, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}

			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				mWD_ZR_Questions.get(mWD_ZR_Questions).get("IMG_CBOuiNon").setVisible(false);
				mWD_ZR_Questions.get(mWD_ZR_Questions).get("IMG_CBOuiNonEmpty").setVisible(true);
			}

			public void activerEcoute()
			{
				super.activerEcouteurClic();
			}

			public GWDIMG_CBOuiNon()
			{
				super();
			}
		};

		/**
		 * Row controls; the names they are registered under below are the keys used by every
		 * string lookup in init and the click handlers.
		 */
		public GWDLIB_SousTitre mWD_LIB_SousTitre = new GWDLIB_SousTitre();
		public GWDLIB_Question mWD_LIB_Question = new GWDLIB_Question();
		public GWDSAI_Reponse mWD_SAI_Reponse = new GWDSAI_Reponse();
		public GWDBTN_Valider mWD_BTN_Valider = new GWDBTN_Valider();
		public GWDIMG_CBOuiNonEmpty mWD_IMG_CBOuiNonEmpty = new GWDIMG_CBOuiNonEmpty();
		public GWDIMG_CBOuiNon mWD_IMG_CBOuiNon = new GWDIMG_CBOuiNon();

		/**
		 * Each row control is initialised before it is registered under its name; renaming one
		 * here breaks the string lookups elsewhere.
		 */
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_LIB_SousTitre.initialiserObjet();
			super.ajouterChamp("LIB_SousTitre", mWD_LIB_SousTitre);
			mWD_LIB_Question.initialiserObjet();
			super.ajouterChamp("LIB_Question", mWD_LIB_Question);
			mWD_SAI_Reponse.initialiserObjet();
			super.ajouterChamp("SAI_Reponse", mWD_SAI_Reponse);
			mWD_BTN_Valider.initialiserObjet();
			super.ajouterChamp("BTN_Valider", mWD_BTN_Valider);
			mWD_IMG_CBOuiNonEmpty.initialiserObjet();
			super.ajouterChamp("IMG_CBOuiNonEmpty", mWD_IMG_CBOuiNonEmpty);
			mWD_IMG_CBOuiNon.initialiserObjet();
			super.ajouterChamp("IMG_CBOuiNon", mWD_IMG_CBOuiNon);
			creerAttributAuto();
		}

		/**
		 * Sets the zone's own layout first, then adds its row controls through
		 * initialiserSousObjets before terminerInitialisation.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
			super.setRectCompPrincipal(0, 0, 318, 78);
			super.setQuid(2663926609025794480l);
			super.setChecksum("732553795");
			super.setNom("ZR_Questions");
			super.setType(30);
			super.setLibelle("Zone r\u00E9p\u00E9t\u00E9e");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 52);
			super.setTailleInitiale(318, 429);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0, 1000, 1000, 500, 1000);
			super.setNumTab(1);
			super.setModeAscenseur(1, 1);
			super.setModeSelection(5);
			super.setSaisieEnCascade(true);
			super.setLettreAppel(0xFFFF);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(0, 1, 315, 78);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false, null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0x85401F, creerPolice("MS Shell Dlg", -11, 0), -1);
			super.setCadreExterieur(1, -1, 0xF1000000, 0xF3000000, 4, 4);
			super.setStyleSeparateurVerticaux(true, 0);
			super.setStyleSeparateurHorizontaux(1, 0xFFFFFF);
			super.setDessinerLigneVide(false);
			super.setCouleurCellule(-1, -1, 0xF5800000, 0xF5000000);
			activerEcoute();
			// Row controls are added after the zone settings and before the zone finishes its
			// initialisation.
			initialiserSousObjets();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{

		}

		public GWDZR_Questions()
		{
			super();
		}
	};

	/**
	 * Header label; init sets it to "Combustible " followed by sZivCode in upper case.
	 */
	class GWDLIB_TypeCombustion extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
			super.setQuid(2664297320466838116l);
			super.setChecksum("661451784");
			super.setNom("LIB_TypeCombustion");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(41, 10);
			super.setTailleInitiale(239, 35);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(0, 1000, 1000, 500, 1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0x85401F, -1, creerPolice("MS Shell Dlg", -13, 1), 3);
			super.setCadreExterieur(1, -1, 0xE0E0E0, 0x808080, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{

		}

		public GWDLIB_TypeCombustion()
		{
			super();
		}
	};

	/**
	 * Side menu whose content is the internal window FI_Menu.
	 */
	class GWDFEN_Questionnaire_LeftSliding extends WDSlidingMenu
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
			super.setFenetreInterne("FI_Menu");
			super.setParamSlidingMenu(0, true, 0);
			super.terminerInitialisation();
		}

		public GWDFEN_Questionnaire_LeftSliding()
		{
			super();
		}
	};

	/**
	 * Activity wrapper whose window is the project's FEN_Questionnaire instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPECOM_Combustion.ms_Project.mWD_FEN_Questionnaire;
		}

		public WDActiviteFenetre()
		{
			super();
		}
	};

	/**
	 * Header background image covering the top 52 pixels; the question zone starts just below it,
	 * at y 52.
	 */
	class GWDIMG_SansNom1 extends WDChampImage
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Questionnaire.this.getWDFenetreThis());
			super.setQuid(2670981574037139109l);
			super.setChecksum("925513852");
			super.setNom("IMG_SansNom1");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(320, 52);
			super.setValeurInitiale("C:\\Mes Projets Mobile\\ECOM Combustion\\Fond.png");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(0x7FFFFFFF, 0x7FFFFFFF);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
			super.setTransparence(1);
			super.setParamImage(3, 0, true, 100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(false, 300, true, false);
			super.setAnimationInitiale(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -11, 0), -1);
			super.setCadreExterieur(1, -1, 0xF1000000, 0xF3000000, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{

		}

		public GWDIMG_SansNom1()
		{
			super();
		}
	};

	/**
	 * Resolves a default answer: a value wrapped in % signs, such as %sZivCode%, has every %
	 * removed and is replaced by the value of the variable with that name; any other value is
	 * returned as received. init uses it to prefill saisie rows.
	 */
	public WDObjet fWD_interpreteDefaultValue(WDObjet value)
	{
		// Paired with finExecProcLocale in the finally block, so the local procedure context is
		// closed on both returns and on an exception.
		initExecProcLocale("InterpreteDefaultValue");
		try
		{
			// Both ends must be %: a value such as "%abc" or "50" is returned unchanged.
			WDObjet p_WD_pValue = WDParametre.traiterParametre(value, 1, false, 16);
			// IF pValue starts and ends with "%"
			if ( (WDAPIChaine.chaineCommencePar(p_WD_pValue, new WDChaineU("%"), 16).opDiff(0)&WDAPIChaine.chaineFinitPar(p_WD_pValue, new WDChaineU("%")).opDiff(0)) ) 
			{
				// pValue = Replace(pValue,"%","")
				p_WD_pValue.setValeur(WDAPIChaine.remplace(p_WD_pValue, new WDChaineU("%"), new WDChaineU(""), 4));
				// result value of the variable named pValue
				return WDIndirection.get(p_WD_pValue.getString());
			}
			// result pValue
			return p_WD_pValue;
		}
		finally
		{
			// Runs whichever return path was taken.
			finExecProcLocale();
		}
	}

	/**
	 * Receives the window parameters and creates the globals used by init and the button handler:
	 * gtabDatas is required, while gbIsFree is optional and false by default.
	 */
	public void declarerGlobale(WDObjet[] parametres)
	{
		super.declarerGlobale(parametres);
		int longueurParametres;
		// A null parameter array counts as zero parameters.
		if (parametres != null)
		{
			longueurParametres = parametres.length;
		}
		else
		{
			longueurParametres = 0;
		}
		if (longueurParametres > 0)
		{
			vWD_gtabDatas = parametres[0];
		}
		else
		{
			// Without a first parameter gtabDatas is null and the missing argument is reported;
			// the code below that reads gtabDatas expects it to be supplied.
			vWD_gtabDatas = null;
			erreurPassageParametreFenetre(longueurParametres, 1);
		}
		super.ajouterVariableGlobale("gtabDatas", vWD_gtabDatas);
		if (1 < longueurParametres)
		{
			vWD_gbIsFree = parametres[1];
		}
		else
		{
			vWD_gbIsFree = new WDBooleen(false);
		}
		super.ajouterVariableGlobale("gbIsFree", vWD_gbIsFree);
		// Converts parameter 1 to the declared array and parameter 2 to a boolean.
		vWD_gtabDatas = WDParametre.traiterParametreTableau(vWD_gtabDatas, 1, false, new int[]{0}, 16, null);
		vWD_gbIsFree = WDParametre.traiterParametre(vWD_gbIsFree, 2, false, 1);
		vWD_gQuestionnaireFile = new WDInstance(new WDXMLDocument());
		// Both XML documents come from GWDCPCOL_XmlFiles; init reads the questionnaire.row entries
		// of the first, and the button handler writes settings.firstLaunch into the second.
		vWD_gQuestionnaireFile.setValeur(GWDCPCOL_XmlFiles.fWD_getQuestionnaireFile());
		super.ajouterVariableGlobale("gQuestionnaireFile", vWD_gQuestionnaireFile);
		vWD_gSettingsFile = new WDInstance(new WDXMLDocument());
		vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
		super.ajouterVariableGlobale("gSettingsFile", vWD_gSettingsFile);
		vWD_ColorEcom = new WDInstance(new WDCouleurWL());
		// ColorEcom marks heading rows; the button handler recognises titre rows by comparing
		// their heading background against it.
		vWD_ColorEcom.setValeur(WDAPIDessin.rvb(0x1F, 0x40, 0x85));
		super.ajouterVariableGlobale("ColorEcom", vWD_ColorEcom);
		// sZivCode stays empty here; init derives it from gtabDatas[27].
		vWD_sZivCode = new WDChaineU();
		super.ajouterVariableGlobale("sZivCode", vWD_sZivCode);
		// IF gbIsFree=True AND gtabDatas..Occurrence=0
		if (vWD_gbIsFree.opEgal(true)
			&&vWD_gtabDatas.getOccurrence().opEgal(0)) 
		{
			// POUR i = 1 _A_ 61
			{
				// In free mode with an empty array, 61 empty elements are added so that the slots
				// written at validation (13 to 26) and slot 27 exist; slot 27 is then set to "1",
				// the value init turns into sZivCode.
				WDObjet i = new WDEntier(1);
				while (i.opInfEgal(61))
				{
					// AJOUTE gtabDatas
					WDAPICollection.ajoute(vWD_gtabDatas);
					
					i.opInc();
				}
			}
			// gtabDatas[27] = "1"
			vWD_gtabDatas.get(27).setValeur("1");
		}
		// Set to 16, the number of rows init fills in free mode; it is only read later, by init
		// and at validation.
		vWD_nNombreChampFree = new WDEntier();
		vWD_nNombreChampFree.setValeur(16);
		super.ajouterVariableGlobale("nNombreChampFree", vWD_nNombreChampFree);
	}

	/**
	 * Builds the rows from the questionnaire XML and from the globals set by declarerGlobale,
	 * which must have run first.
	 */
	public void init()
	{
		super.init();
		WDObjet p_WD_n_i = WDVarNonAllouee.ref;
		WDObjet p_WD_nPosition = WDVarNonAllouee.ref;
		WDObjet p_WD_sType = WDVarNonAllouee.ref;
		p_WD_nPosition = new WDEntier();
		p_WD_n_i = new WDEntier(); 
		// nPosition starts as the number of row entries in the questionnaire XML and becomes the
		// number of zone rows to create.
		p_WD_nPosition.setValeur(vWD_gQuestionnaireFile.get(
			"questionnaire").get(
			"row").getProp(EWDPropriete.PROP_OCCURRENCE));
		p_WD_n_i.setValeur(0);
		// sZivCode comes from the numeric value of gtabDatas[27] and then filters entries by
		// category.
		vWD_sZivCode.setValeur(GWDCPCOL_XmlFiles.fWD_convertZivCodeToString(
			WDAPIChaine.val(vWD_gtabDatas.get(27))));
		mWD_LIB_TypeCombustion.setValeur(new WDChaineU("Combustible ").opPlus(WDAPIChaine.majuscule(vWD_sZivCode)));
		// IF gbIsFree = True
		if (vWD_gbIsFree.opEgal(true)) 
		{
			// In free mode 16 extra rows are created and n_i shifts every XML position down by 16,
			// keeping rows 1 to 16 for the measurement block; for example, 30 entries give 46 rows
			// and an entry at position 5 lands on row 21.
			p_WD_nPosition.setValeur(p_WD_nPosition
				.opPlus(vWD_nNombreChampFree));
			p_WD_n_i.setValeur(vWD_nNombreChampFree);
		}
		// All rows are created up front with their controls hidden, so entries can be placed by
		// position in any order.
		for (WDObjet i = new WDEntier(1); i.opInfEgal(p_WD_nPosition); i.opInc()) 
		{
			WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_ZR_Questions);
		}
		// IF gbIsFree = True
		if (vWD_gbIsFree.opEgal(true)) 
		{
			// Fixed block: rows 1 and 14 are headings with the row background in ColorEcom, and
			// rows 2 to 13, 15 and 16 show a label and an input; the button handler copies these
			// rows into gtabDatas by row number.
			mWD_ZR_Questions.get(1).get("LIB_SousTitre").setVisible(true);
			mWD_ZR_Questions.get(1).get("LIB_SousTitre").setValeur("Mesure de l'analyse");
			mWD_ZR_Questions.get(1).setCouleurFond(vWD_ColorEcom.getInt());
			mWD_ZR_Questions.get(2).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(2).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(2).get("LIB_Question").setValeur("Température Ambiante (°C)");
			mWD_ZR_Questions.get(3).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(3).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(3).get("LIB_Question").setValeur("Température Fumées (°C)");
			mWD_ZR_Questions.get(4).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(4).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(4).get("LIB_Question").setValeur("O2 (%)");
			mWD_ZR_Questions.get(5).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(5).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(5).get("LIB_Question").setValeur("NO (ppm)");
			mWD_ZR_Questions.get(6).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(6).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(6).get("LIB_Question").setValeur("CO (ppm)");
			mWD_ZR_Questions.get(7).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(7).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(7).get("LIB_Question").setValeur("NOx (ppm)");
			mWD_ZR_Questions.get(8).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(8).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(8).get("LIB_Question").setValeur("CO Ambiant (ppm)");
			mWD_ZR_Questions.get(9).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(9).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(9).get("LIB_Question").setValeur("CO2 (%)");
			mWD_ZR_Questions.get(10).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(10).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(10).get("LIB_Question").setValeur("Tirage (hPa)");
			mWD_ZR_Questions.get(11).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(11).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(11).get("LIB_Question").setValeur("Excès d'air");
			mWD_ZR_Questions.get(12).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(12).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(12).get("LIB_Question").setValeur("Perte (%)");
			mWD_ZR_Questions.get(13).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(13).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(13).get("LIB_Question").setValeur("Rendement combustion (%)");
			mWD_ZR_Questions.get(14).get("LIB_SousTitre").setVisible(true);
			mWD_ZR_Questions.get(14).get("LIB_SousTitre").setValeur("Informations de l'analyseur");
			mWD_ZR_Questions.get(14).setCouleurFond(vWD_ColorEcom.getInt());
			mWD_ZR_Questions.get(15).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(15).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(15).get("LIB_Question").setValeur("Marque");
			mWD_ZR_Questions.get(16).get("SAI_Reponse").setVisible(true);
			mWD_ZR_Questions.get(16).get("LIB_Question").setVisible(true);
			mWD_ZR_Questions.get(16).get("LIB_Question").setValeur("N° Série");
		}
		// POUR i = 1 _a_ (nPosition-n_i)
		{
			// nPosition - n_i equals the entry count in both modes, so i visits each row element
			// once.
			WDObjet i = new WDEntier8(1);
			while (i.opInfEgal(p_WD_nPosition.opMoins(p_WD_n_i)))
			{
				// nLigne = val(gQuestionnaireFile..questionnaire.row[i].position) + n_i
				WDObjet p_WD_nLigne = new WDEntier();
				p_WD_nLigne.setValeur(WDAPIChaine.val(vWD_gQuestionnaireFile.get(
					"questionnaire").get(
					"row").get(i).get(
					"position")));
				// nLigne is 0 only when the position value plus n_i is 0, which outside free mode
				// means a position of 0; such an entry goes to the last created row.
				p_WD_nLigne.setValeur(p_WD_nLigne.opPlus(p_WD_n_i));
				// SI nLigne = 0
				if (p_WD_nLigne.opEgal(0)) 
				{
					// nLigne = nPosition
					p_WD_nLigne.setValeur(p_WD_nPosition);
				}
				// SI Contient(Minuscule(gQuestionnaireFile..questionnaire.row[i].categorie),Minuscule(sZivCode))=Vrai
				if (WDAPIChaine.contient(WDAPIChaine.minuscule(vWD_gQuestionnaireFile.get(
					"questionnaire").get(
					"row").get(i).get(
					"categorie")), WDAPIChaine.minuscule(vWD_sZivCode), 4)
					.opEgal(true)) 
				{
					// sType = Minuscule(gQuestionnaireFile..questionnaire.row[i].type)
					p_WD_sType = WDAPIChaine.minuscule(vWD_gQuestionnaireFile.get(
						"questionnaire").get(
						"row").get(i).get(
						"type"));
					// SI sType="ouinon"
					if (p_WD_sType.opEgal("ouinon")) 
					{
						// ouinon rows show both images and the question; a default other than oui
						// hides the checked image, which leaves the unchecked one as the answer.
						mWD_ZR_Questions.get(p_WD_nLigne).get("IMG_CBOuiNon").setVisible(true);
						mWD_ZR_Questions.get(p_WD_nLigne).get("IMG_CBOuiNonEmpty").setVisible(true);
						mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_Question").setVisible(true);
						mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_Question").setValeur(vWD_gQuestionnaireFile.get(
							"questionnaire").get(
							"row").get(i).get(
							"texte"));
						// SI Minuscule(gQuestionnaireFile..questionnaire.row[i].defaultValue)="oui"
						if (WDAPIChaine.minuscule(vWD_gQuestionnaireFile.get("questionnaire").get(
							"row").get(i).get(
							"defaultValue")).opEgal("oui")) 
						{
							mWD_ZR_Questions.get(p_WD_nLigne).get("IMG_CBOuiNon").setVisible(true);
						}
						else
						{
							mWD_ZR_Questions.get(p_WD_nLigne).get("IMG_CBOuiNon").setVisible(false);
						}
					}
					else
					{ 
						// SINON SI sType="saisie"
						if (p_WD_sType.opEgal("saisie")) 
						{
							// saisie rows prefill the input through fWD_interpreteDefaultValue, so
							// a %name% default pulls in the value of that variable.
							mWD_ZR_Questions.get(p_WD_nLigne).get("SAI_Reponse").setVisible(true);
							mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_Question").setVisible(true);
							mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_Question").setValeur(vWD_gQuestionnaireFile.get(
								"questionnaire").get(
								"row").get(i).get(
								"texte"));
							mWD_ZR_Questions.get(p_WD_nLigne).get(
								"SAI_Reponse").setValeur(fWD_interpreteDefaultValue(
								vWD_gQuestionnaireFile.get("questionnaire").get(
								"row").get(i).get(
								"defaultValue").getProp(EWDPropriete.PROP_TEXTE)));
						}
						else
						{ 
							// SINON SI sType="titre"
							if (p_WD_sType.opEgal("titre")) 
							{
								// titre rows set the heading background to ColorEcom, the property
								// the button handler tests to emit type titre.
								mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_SousTitre").setVisible(true);
								mWD_ZR_Questions.get(p_WD_nLigne).get(
									"LIB_SousTitre").setValeur(vWD_gQuestionnaireFile.get(
									"questionnaire").get(
									"row").get(i).get(
									"texte"));
								mWD_ZR_Questions.get(p_WD_nLigne).get(
									"LIB_SousTitre").setCouleurFond(vWD_ColorEcom.getInt());
							}
							else
							{ 
								// SINON SI sType="soustitre"
								if (p_WD_sType.opEgal("soustitre")) 
								{
									// soustitre rows set italic and the text colour, not the
									// background, so the handler's italic test classifies them
									// after the background test fails.
									mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_SousTitre").setVisible(true);
									mWD_ZR_Questions.get(p_WD_nLigne).get(
										"LIB_SousTitre").setValeur(vWD_gQuestionnaireFile.get(
										"questionnaire").get(
										"row").get(i).get(
										"texte"));
									mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_SousTitre").setPoliceItalique(true);
									mWD_ZR_Questions.get(p_WD_nLigne).get("LIB_SousTitre").setCouleur(vWD_ColorEcom.getInt());
								}
							}
						}
					}
				}
				// An entry whose category does not contain sZivCode, or whose type is none of the
				// four above, leaves its row blank, and that row is deleted below.
				i.opInc();
			}
		}
		// remove the rows left empty, from the last one up
		for (WDObjet i = new WDEntier(p_WD_nPosition); i.opSupEgal(1); i.setValeur(i.opPlus(-1))) 
		{
			// SI ZR_Questions[i].LIB_SousTitre.visible = Faux & ZR_Questions[i].LIB_Question.visible = Faux
			if ((mWD_ZR_Questions.get(i)
				.get("LIB_SousTitre").getVisible()
				.opEgal(false)) 
				&(mWD_ZR_Questions.get(i)
				.get("LIB_Question")
				.getVisible().opEgal(false))) 
			{
				// Deleting from the bottom keeps the indexes of the rows not yet checked
				// unchanged; every row of the free block shows a label, so it survives and the
				// handler's fixed row numbers stay valid.
				WDAPIZoneRepetee.zoneRepeteeSupprime(mWD_ZR_Questions, i.getInt());
			}
		}
		// The button sits on one extra row appended last, which is why the handler scans only
		// occurrence minus one rows.
		WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_ZR_Questions);
		mWD_ZR_Questions.get(mWD_ZR_Questions
			.getOccurrence()).get("BTN_Valider").setVisible(true);
		// Scaling runs last, once every row exists, and is keyed by the window name.
		GWDCPCOL_Scaling.fWD_scaleElements(GWDPECOM_Combustion.ms_Project.mWD_FEN_Questionnaire
			.getNom());
	}

	/**
	 * The window itself listens to no events.
	 */
	public void activerEcoute()
	{

	}

	/**
	 * Only constructs the controls; initialiserObjet sets them up and therefore needs these
	 * instances to exist first.
	 */
	protected void creerChamps()
	{
		mWD_IMG_SansNom1 = new GWDIMG_SansNom1();
		mWD_ZR_Questions = new GWDZR_Questions();
		mWD_LIB_TypeCombustion = new GWDLIB_TypeCombustion();
		mWD_FEN_Questionnaire_LeftSliding = new GWDFEN_Questionnaire_LeftSliding();
	}

	/**
	 * Sets the window properties, then initialises each control and adds it under its name, with
	 * the side menu added last.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2663925853110128654l);
		super.setChecksum("736268218");
		super.setNom("FEN_Questionnaire");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(0xE5EAEA);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(320, 483);
		super.setTitre("ECOM Combustion - Questionnaire");
		super.setTailleMin(-1, -1);
		super.setTailleMax(0x4E20, 0x4E20);
		super.setVisibleInitial(true);
		// The window is marked persistent, unlike the zone and the input, which are not.
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		activerEcoute();
		mWD_IMG_SansNom1.initialiserObjet();
		super.ajouter("IMG_SansNom1", mWD_IMG_SansNom1);
		mWD_ZR_Questions.initialiserObjet();
		super.ajouter("ZR_Questions", mWD_ZR_Questions);
		mWD_LIB_TypeCombustion.initialiserObjet();
		super.ajouter("LIB_TypeCombustion", mWD_LIB_TypeCombustion);
		mWD_FEN_Questionnaire_LeftSliding.initialiserObjet();
		super.ajouterSlidingMenu(mWD_FEN_Questionnaire_LeftSliding, 0);
		super.terminerInitialisation();
	}

	/**
	 * Constant window options follow: maximised, with a title bar, no automatic scrolling, no dark
	 * theme and no named template.
	 */
	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "";
	}

	public GWDFFEN_Questionnaire()
	{
		super();
	}
}
