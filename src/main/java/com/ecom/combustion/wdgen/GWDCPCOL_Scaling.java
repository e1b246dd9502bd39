/*
 * Rescales every control of a window by the session factors GWDCSession.mWD_XScale and mWD_YScale.
 * fWD_scaleElements walks the window's controls by index and picks, per control type, which
 * helpers to apply. For some container types it goes one or two levels deeper through
 * fWD_scaleInternElements, which addresses children by the qualified name parent.child. Position,
 * width and height are recomputed from each control's initial values, while line height and column
 * width are multiplied from their current values. Font sizes are scaled by the smaller of the two
 * factors, then lowered one point at a time until a sample text fits the control's height.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Global procedures that rescale window controls.
 */
class GWDCPCOL_Scaling extends WDCollProcAndroid
{

	/**
	 * ScaleElements procedure.
	 *
	 * @param nomWin
	 */
	public static void fWD_scaleElements(WDObjet nomWin)
	{
		// Paired with finExecProcGlobale in the finally block, so the procedure's execution
		// context is closed even when a property access throws.
		initExecProcGlobale("ScaleElements");
		try
		{
			// (...) Déclaration des variables locales
			WDObjet wdvarXRatio = new WDReel();

			WDObjet wdvarYRatio = new WDReel();

			WDObjet wdvarCompteUrElement = new WDEntier();

			WDObjet wdvarNomElement = new WDChaineU();

			// (...) Initialisation des paramètres
			WDObjet wdparamNomWin = WDParametre.traiterParametre(nomWin, 1, false, 16);
			// These copies are used only for line height and column width, which multiply the
			// control's current value rather than an initial one.
			wdvarXRatio.setValeur(GWDCSession.mWD_XScale);	//	Facteur de redimensionnement
			wdvarYRatio.setValeur(GWDCSession.mWD_YScale);	//	Facteur de redimensionnement

			// Enumeration starts at index 1, and each loop below stops when enumereChamp yields an
			// empty name, so a window with no controls is left untouched.
			wdvarCompteUrElement.setValeur(1);
			//	on commence par le premier élément de la fenêtre
			wdvarNomElement.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdparamNomWin.getString()), wdvarCompteUrElement.getInt()));

			while ((wdvarNomElement.opDiff(""))) {
				//	boucle sur chaque élément
				WDObjet wdvarTypeElement = WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_TYPE);
				// The three types excluded here go to the else branch, which resizes them, fits
				// their font and, for type 10002, also scales line height.
				if (!wdvarTypeElement.opEgal(20001) && !wdvarTypeElement.opEgal(3) && !wdvarTypeElement.opEgal(10002)) {
					if (wdvarTypeElement.opEgal(4)) {
						fWD_adapteTaillePosition(wdvarNomElement);
						fWD_adaptePolice(wdvarNomElement, new WDBooleen(false));
					}
					else if (wdvarTypeElement.opEgal(8)) {
						fWD_adapteTaillePosition(wdvarNomElement);
					}
					else if (wdvarTypeElement.opEgal(5)) {
						fWD_adapteTaillePosition(wdvarNomElement);
						fWD_adaptePolice(wdvarNomElement, new WDBooleen(false));
					}
					else if (wdvarTypeElement.opEgal(7)) {
						fWD_adapteTaillePosition(wdvarNomElement);
						fWD_adaptePolice(wdvarNomElement, new WDBooleen(false));
						// Line height multiplies its current value, so running fWD_scaleElements
						// twice on the same window scales it twice, unlike position and size.
						WDIndirection.get(wdvarNomElement.getString()).setProp(EWDPropriete.PROP_HAUTEURLIGNE, WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_HAUTEURLIGNE).opMult(wdvarYRatio));
					}
					else if (wdvarTypeElement.opEgal(16)) {
						//	parcourt les sous-éléments et redimensionne ceux de type 30 avec leur contenu
						WDObjet wdvarCompteurSousElement = new WDEntier();
						wdvarCompteurSousElement.setValeur(1);
						WDObjet wdvarNomSousElement = new WDChaineU();
						wdvarNomSousElement.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdvarNomElement.getString()), wdvarCompteurSousElement.getInt()));
						while ((wdvarNomSousElement.opDiff(""))) {
							// Only type-30 children are descended into, and their own children are
							// scaled under the qualified name element.child; for element A and
							// child B that is A.B.
							if (WDIndirection.get(wdvarNomSousElement.getString()).getProp(EWDPropriete.PROP_TYPE).opEgal(30)) {
								WDObjet wdvarCompteurInterne = new WDEntier();
								wdvarCompteurInterne.setValeur(1);
								WDObjet wdvarNomInterne = new WDChaineU();
								wdvarNomInterne.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdvarNomSousElement.getString()), wdvarCompteurInterne.getInt()));
								while ((wdvarNomInterne.opDiff(""))) {
									fWD_scaleInternElements(wdvarNomInterne, wdvarNomElement.opPlus(".").opPlus(wdvarNomSousElement));
									wdvarCompteurInterne.opInc();
									wdvarNomInterne.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdvarNomSousElement.getString()), wdvarCompteurInterne.getInt()));
								}
								// Width and height come from the initial values times the session
								// factors, so they do not compound, while column width and line
								// height below do.
								WDIndirection.get(wdvarNomSousElement.getString()).setProp(EWDPropriete.PROP_LARGEUR, WDIndirection.get(wdvarNomSousElement.getString()).getProp(EWDPropriete.PROP_LARGEURINITIALE).opMult(GWDCSession.mWD_XScale));
								WDIndirection.get(wdvarNomSousElement.getString()).setProp(EWDPropriete.PROP_HAUTEUR, WDIndirection.get(wdvarNomSousElement.getString()).getProp(EWDPropriete.PROP_HAUTEURINITIALE).opMult(GWDCSession.mWD_YScale));
								WDIndirection.get(wdvarNomSousElement.getString()).setProp(EWDPropriete.PROP_LARGEURCOLONNE, WDIndirection.get(wdvarNomSousElement.getString()).getProp(EWDPropriete.PROP_LARGEURCOLONNE).opMult(wdvarXRatio));
								WDIndirection.get(wdvarNomSousElement.getString()).setProp(EWDPropriete.PROP_HAUTEURLIGNE, WDIndirection.get(wdvarNomSousElement.getString()).getProp(EWDPropriete.PROP_HAUTEURLIGNE).opMult(wdvarYRatio));
							}
							wdvarCompteurSousElement.opInc();
							wdvarNomSousElement.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdvarNomElement.getString()), wdvarCompteurSousElement.getInt()));
						}
						// The container itself is resized only after its children have been
						// handled.
						fWD_adapteTaillePosition(wdvarNomElement);
					}
					else if (wdvarTypeElement.opEgal(30)) {
						WDObjet wdvarCompteurSousElement = new WDEntier();
						wdvarCompteurSousElement.setValeur(1);
						WDObjet wdvarNomSousElement = new WDChaineU();
						wdvarNomSousElement.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdvarNomElement.getString()), wdvarCompteurSousElement.getInt()));
						while ((wdvarNomSousElement.opDiff(""))) {
							// Here the parent passed is the element itself, so each child is
							// addressed as element.child.
							fWD_scaleInternElements(wdvarNomSousElement, wdvarNomElement);
							wdvarCompteurSousElement.opInc();
							wdvarNomSousElement.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdvarNomElement.getString()), wdvarCompteurSousElement.getInt()));
						}
						fWD_adapteTaillePosition(wdvarNomElement);
						WDIndirection.get(wdvarNomElement.getString()).setProp(EWDPropriete.PROP_LARGEURCOLONNE, WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_LARGEURCOLONNE).opMult(wdvarXRatio));
						WDIndirection.get(wdvarNomElement.getString()).setProp(EWDPropriete.PROP_HAUTEURLIGNE, WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_HAUTEURLIGNE).opMult(wdvarYRatio));
					}
					else {
						fWD_adapteTaillePosition(wdvarNomElement);
					}
				}
				else {
					// Size is set before the font fit so the fitting loop compares text height
					// against the new control height.
					fWD_adapteTaillePosition(wdvarNomElement);
					//	sans valeur, la police est adaptée sur un échantillon de l'alphabet
					if (WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_TYPE).opEgal(20001)
							& WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_VALEUR).opEgalSouple("")) {
						fWD_adaptePolice(wdvarNomElement, new WDBooleen(false), new WDChaineU("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
					}
					else {
						fWD_adaptePolice(wdvarNomElement, new WDBooleen(false));
					}
					if (WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_TYPE).opEgal(10002)) {
						WDIndirection.get(wdvarNomElement.getString()).setProp(EWDPropriete.PROP_HAUTEURLIGNE, WDIndirection.get(wdvarNomElement.getString()).getProp(EWDPropriete.PROP_HAUTEURLIGNE).opMult(wdvarYRatio));
					}
				}
				// Advance to the next index; the next enumereChamp call returns an empty name past
				// the last control, which ends the loop.
				wdvarCompteUrElement.setValeur(wdvarCompteUrElement.opPlus(1));
				wdvarNomElement.setValeur(WDAPIDivers.enumereChamp(WDIndirection.get(wdparamNomWin.getString()), wdvarCompteUrElement.getInt()));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * AdaptePolice procedure.
	 *
	 * @param nomElement
	 * @param texteMultiLigne
	 * @param chaineSup
	 */
	public static void fWD_adaptePolice(WDObjet nomElement, WDObjet texteMultiLigne, WDObjet chaineSup)
	{
		initExecProcGlobale("AdaptePolice");
		try
		{
			// (...) Déclaration des variables locales
			WDObjet wdvarRatio = new WDReel();

			// (...) Initialisation des paramètres
			WDObjet wdparamNomElement = WDParametre.traiterParametre(nomElement, 1, false, 16);
			WDParametre.traiterParametre(texteMultiLigne, 2, false, 1);
			WDObjet wdparamchaineSup = WDParametre.traiterParametre(chaineSup, 3, false, 16);	//	Chaine suplémentaire à prendre en compte

			// Takes the smaller factor so the font grows no faster than the tighter dimension;
			// with X 1.5 and Y 1.2 the ratio is 1.2, and a 14-point font becomes floor(16.8) = 16.
			if (GWDCSession.mWD_XScale.opInf(GWDCSession.mWD_YScale)) {
				wdvarRatio.setValeur(GWDCSession.mWD_XScale);
			}
			else {
				wdvarRatio.setValeur(GWDCSession.mWD_YScale);
			}
			WDIndirection.get(wdparamNomElement.getString()).setProp(EWDPropriete.PROP_POLICETAILLE, WDAPIMath.arrondiInferieur(WDIndirection.get(wdparamNomElement.getString()).getProp(EWDPropriete.PROP_POLICETAILLE).opMult(wdvarRatio)));

			// An empty extra string makes the control's own current value the text that is
			// measured.
			if (wdparamchaineSup.opEgalSouple("")) {
				wdparamchaineSup.setValeur(WDIndirection.get(wdparamNomElement.getString()).getProp(EWDPropriete.PROP_VALEUR));
			}

			//	réduit la police tant que le texte ne tient pas dans la hauteur du champ
			while ((WDAPIDivers.texteHauteur(WDIndirection.get(wdparamNomElement.getString()), wdparamchaineSup.getString(), 1).opSupEgal(WDIndirection.get(wdparamNomElement.getString()).getProp(EWDPropriete.PROP_HAUTEUR)))) {
				// Each outer pass lowers the size by exactly one point: with size 16, taille is
				// 16, the size is set to 16 and decremented by 1 to 15, and the inner test 16 <=
				// 15 then fails.
				WDObjet wdvarCompte = new WDEntier();
				wdvarCompte.setValeur(1);
				WDObjet wdvarTaille = new WDEntier();
				wdvarTaille.setValeur(WDIndirection.get(wdparamNomElement.getString()).getProp(EWDPropriete.PROP_POLICETAILLE));

				while ((wdvarTaille.opInfEgal(WDIndirection.get(wdparamNomElement.getString()).getProp(EWDPropriete.PROP_POLICETAILLE)))) {
					WDIndirection.get(wdparamNomElement.getString()).setProp(EWDPropriete.PROP_POLICETAILLE, wdvarTaille);

					WDIndirection.get(wdparamNomElement.getString()).opDecProp(EWDPropriete.PROP_POLICETAILLE, wdvarCompte);

					wdvarCompte.setValeur(wdvarCompte.opPlus(1));
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * AdaptePolice procedure without an extra string.
	 *
	 * @param nomElement
	 * @param texteMultiLigne
	 */
	public static void fWD_adaptePolice(WDObjet nomElement, WDObjet texteMultiLigne)
	{
		// The empty extra string makes the main overload measure the control's current value.
		fWD_adaptePolice(nomElement, texteMultiLigne, new WDChaineU(""));

	}

	/**
	 * AdapteTaillePosition procedure.
	 *
	 * @param nomelement
	 */
	public static void fWD_adapteTaillePosition(WDObjet nomelement)
	{
		initExecProcGlobale("AdapteTaillePosition");
		try
		{
			// (...) Initialisation des paramètres
			WDObjet wdparamnomelement = WDParametre.traiterParametre(nomelement, 1, false, 16);
			// Each coordinate and dimension derives from its initial value, so repeated calls give
			// the same result; an initial X of 100 with XScale 1.5 places the control at column
			// 150.
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_COLONNE, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_XINITIAL).opMult(GWDCSession.mWD_XScale));
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_LIGNE, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_YINITIAL).opMult(GWDCSession.mWD_YScale));
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_LARGEUR, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_LARGEURINITIALE).opMult(GWDCSession.mWD_XScale));
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_HAUTEUR, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_HAUTEURINITIALE).opMult(GWDCSession.mWD_YScale));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * AdapteTailleInterne procedure.
	 *
	 * @param nomelement
	 */
	public static void fWD_adapteTailleInterne(WDObjet nomelement)
	{
		initExecProcGlobale("AdapteTailleInterne");
		try
		{
			// (...) Initialisation des paramètres
			WDObjet wdparamnomelement = WDParametre.traiterParametre(nomelement, 1, false, 16);
			// Same computation as fWD_adapteTaillePosition, here applied to the qualified
			// parent.child name that fWD_scaleInternElements builds.
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_COLONNE, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_XINITIAL).opMult(GWDCSession.mWD_XScale));
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_LIGNE, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_YINITIAL).opMult(GWDCSession.mWD_YScale));
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_LARGEUR, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_LARGEURINITIALE).opMult(GWDCSession.mWD_XScale));
			WDIndirection.get(wdparamnomelement.getString()).setProp(EWDPropriete.PROP_HAUTEUR, WDIndirection.get(wdparamnomelement.getString()).getProp(EWDPropriete.PROP_HAUTEURINITIALE).opMult(GWDCSession.mWD_YScale));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * ScaleInternElements procedure.
	 *
	 * @param wdparamNom
	 * @param wdparamNomPere
	 */
	public static void fWD_scaleInternElements(WDObjet wdparamNom, WDObjet wdparamNomPere)
	{
		initExecProcGlobale("ScaleInternElements");
		try
		{
			// The type and the name checks below read the control by its bare name, while every
			// resize and font call uses the qualified parent.child name.
			WDObjet wdvarTypeElement = WDIndirection.get(wdparamNom.getString()).getProp(EWDPropriete.PROP_TYPE);
			if (wdvarTypeElement.opEgal(3)) {
				fWD_adapteTailleInterne(wdparamNomPere.opPlus(".").opPlus(wdparamNom));

				// The flag records whether a name-specific sample string was used, so the default
				// fit on the control's own value runs only when no name matched.
				WDObjet wdvarflagReplace = new WDBooleen();
				wdvarflagReplace.setValeur(false);

				if ((WDIndirection.get(wdparamNom.getString()).getProp(EWDPropriete.PROP_NOM).opEgal("LIB_Unite"))) {
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(false), new WDChaineU("ppm"));
					wdvarflagReplace.setValeur(true);
				}

				if ((WDIndirection.get(wdparamNom.getString()).getProp(EWDPropriete.PROP_NOM).opEgal("LIB_Title"))) {
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(false), new WDChaineU("Temp. Ambiant"));
					wdvarflagReplace.setValeur(true);
				}

				if ((WDIndirection.get(wdparamNom.getString()).getProp(EWDPropriete.PROP_NOM).opEgal("LIB_Data"))) {
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(false), new WDChaineU("22.0"));
					wdvarflagReplace.setValeur(true);
				}

				if ((WDIndirection.get(wdparamNom.getString()).getProp(EWDPropriete.PROP_NOM).opEgal("LIB_SousTitre"))) {
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(true), new WDChaineU("L'intérêt éventuel du remplacement du brûleur, de la chaudière, ou de l'installation de chauffage    "));
					wdvarflagReplace.setValeur(true);
				}

				if ((WDIndirection.get(wdparamNom.getString()).getProp(EWDPropriete.PROP_NOM).opEgal("LIB_Question"))) {
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(true), new WDChaineU("Veiller à totalement ouvrir les robinets thermostatiques en période d’été pour éviter les blocages des têtes.   "));
					wdvarflagReplace.setValeur(true);
				}

				if (wdvarflagReplace.opEgal(false)) {
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(false));
				}
			}
			else if (wdvarTypeElement.opEgal(5)) {
				fWD_adapteTailleInterne(wdparamNomPere.opPlus(".").opPlus(wdparamNom));

				fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(false));
			}
			else if (!wdvarTypeElement.opEgal(20001) && !wdvarTypeElement.opEgal(4)) {
				fWD_adapteTailleInterne(wdparamNomPere.opPlus(".").opPlus(wdparamNom));
			}
			else {
				WDObjet wdvarflagReplace = new WDBooleen();
				wdvarflagReplace.setValeur(false);

				if ((WDIndirection.get(wdparamNom.getString()).getProp(EWDPropriete.PROP_NOM).opEgal("SAI_Reponse"))) {
					// For this name the font is fitted before the resize below, so the fit
					// measures against the control's height before rescaling; other controls in
					// this branch are fitted after it.
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(false), new WDChaineU("Ff20yjg "));
					wdvarflagReplace.setValeur(true);
				}

				fWD_adapteTailleInterne(wdparamNomPere.opPlus(".").opPlus(wdparamNom));

				if (wdvarflagReplace.opEgal(false)) {
					fWD_adaptePolice(wdparamNomPere.opPlus(".").opPlus(wdparamNom), new WDBooleen(false));
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
