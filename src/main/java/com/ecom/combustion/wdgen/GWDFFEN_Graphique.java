/*
 * Builds a chart window with a header image, a caption, a close button, a menu button and a chart.
 * The menu button slides in a settings panel hosted in the internal window FI_GraphSettings. The
 * window takes one GWDCGraphe object as its parameter in declarerGlobale, passes it to that panel
 * in init, and then schedules UpdateGraph through a timer. The update routine rebuilds up to
 * eleven series from that object's arrays, keeping only those whose visibility flag is set, labels
 * the categories from its abscissa array and redraws. Controls are built in two steps: creerChamps
 * allocates the inner control objects, then initialiserObjet configures each one and attaches it
 * to the window by name.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIGraphe;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.chart.WDChampGraphe;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;

/**
 * Extends WDFenetre and overrides the hooks the window calls: declarerGlobale for the parameter,
 * init for startup work, creerChamps and initialiserObjet for the controls, and the property
 * getters for display options.
 */
public class GWDFFEN_Graphique extends WDFenetre
{
   /**
    * Control instances stay null until creerChamps assigns them, and each must exist before the
    * outer initialiserObjet dereferences it.
    */
   public GWDGRF_Values mWD_GRF_Values;
   public GWDIMG_SansNom1 mWD_IMG_SansNom1;
   public GWDLIB_Analyse mWD_LIB_Analyse;
   public GWDBTN_Fermer mWD_BTN_Fermer;
   public GWDBTN_Menu mWD_BTN_Menu;
   public GWDFEN_Graphique_RightSliding mWD_FEN_Graphique_RightSliding;
   /**
    * Chart control filled by fWD_updateGraph_autoWX; its series data, series labels, colours and
    * category labels are set at run time through WDAPIGraphe, so this setup fixes only layout and
    * styling.
    */
   class GWDGRF_Values extends WDChampGraphe
   {
      public void initialiserObjet()
      {
         super.initialiserObjet();
         // Binds the control to the enclosing window instance through the outer class's this,
         // which only works because these control classes are inner, non-static classes.
         super.setFenetre( GWDFFEN_Graphique.this.getWDFenetreThis() );
         super.setQuid(2676595628991409795L);
         super.setChecksum("1049286358");
         super.setNom("GRF_Values");
         super.setType(33);
         super.setLibelle("Graphe");
         super.setMenuContextuelSysteme();
         super.setNote("");
         super.setNavigable(false);
         super.setValeurInitiale("");
         super.setEtatInitial(0);
         // Placed at (2, 54) with size 316x427, so it starts just below the 52-high header image
         // and ends at 481, inside the 483-high window.
         super.setPositionInitiale(2, 54);
         super.setTailleInitiale(316, 427);
         super.setPlan(0);
         super.setTailleMin(0, 0);
         super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         super.setVisibleInitial(true);
         super.setAltitude(1);
         super.setAncrageInitial(0, 1000, 1000, 500, 1000);
         super.setTransparence(2);
         super.setPositionImage(1);
         super.setSymetrie(0);
         super.setTypeGraphe(2);
         super.setParamTitre("", 0, super.creerRect_GEN(0, 0, 0, 0));
         super.setParamLegende(true, true, true, 4, super.creerRect_GEN(0, 0, 0, 0));
         super.setParamAxeX("", -2E09, -2E09, -2E09, 0, 10, false);
         super.setParamAxeY("", -2E09, -2E09, -2E09, 0, "");
         super.setParamRendu(false, true, true, true, true);
         super.setParamValeurs("");
         super.setParamZoom(true, true);
         super.setParamAnimation(false);
         super.setParamCourbe(2, 0, false);
         super.setParamSecteur(0, 0, false, "999%", 30);
         super.setEtiquettesCategories();
         super.setPresenceLibelle(false);
         super.setStyleTitre(creerPolice("Arial", -16.0, 0), 0);
         super.setStyleLegende(creerPolice("Arial", -8.0, 0), 8732703, -1, -1);
         super.setStyleGraphe(creerPolice("Arial", -15.0, 0), 8732703, creerPolice("Arial", -8.0, 0), 8732703, creerPolice("Arial", -8.0, 0), 0, 8732703, 0, 13158600);
         super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -11.0, 0), -1);
         super.setCadreExterieur(1, -1, -251658240, -218103808, 4, 4);

         activerEcoute();
         super.terminerInitialisation();
      }

      /**
       * Empty because the chart handles no events; the two buttons override this to register their
       * click listener before terminerInitialisation runs.
       */
      public void activerEcoute()
      {
      }

   }

   /**
    * Header image spanning the full 320 width at the top of the window, 52 high; it displays a
    * picture and registers no listeners.
    */
   class GWDIMG_SansNom1 extends WDChampImage
   {
      public void initialiserObjet()
      {
         super.initialiserObjet();
         super.setFenetre( GWDFFEN_Graphique.this.getWDFenetreThis() );
         super.setQuid(2676595628991475331L);
         super.setChecksum("1049340494");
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
         super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         super.setVisibleInitial(true);
         super.setAltitude(2);
         super.setAncrageInitial(0, 1000, 1000, 500, 1000);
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
         super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -11.0, 0), -1);
         super.setCadreExterieur(1, -1, -251658240, -218103808, 4, 4);

         activerEcoute();
         super.terminerInitialisation();
      }

      public void activerEcoute()
      {
      }

   }

   /**
    * Caption in the header band at (99, 10), 123 wide, so it sits between the menu button (x 2 to
    * 42) and the close button (x 278 to 318).
    */
   class GWDLIB_Analyse extends WDLibelle
   {
      public void initialiserObjet()
      {
         super.initialiserObjet();
         super.setFenetre( GWDFFEN_Graphique.this.getWDFenetreThis() );
         super.setQuid(2676595628991540867L);
         super.setChecksum("1049403750");
         super.setNom("LIB_Analyse");
         super.setType(3);
         super.setTypeSaisie(0);
         super.setMasqueSaisie(new WDChaineU("0"));
         super.setLibelle("Graphique");
         super.setNote("");
         super.setEtatInitial(0);
         super.setPositionInitiale(99, 10);
         super.setTailleInitiale(123, 35);
         super.setPlan(0);
         super.setCadrageHorizontal(1);
         super.setCadrageVertical(1);
         super.setTailleMin(0, 0);
         super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         super.setVisibleInitial(true);
         super.setAltitude(3);
         super.setAncrageInitial(0, 1000, 1000, 500, 1000);
         super.setEllipse(0);
         super.setPresenceLibelle(true);
         super.setStyleLibelle(8732703, -1, creerPolice("MS Shell Dlg", -13.0, 1), 3);
         super.setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);

         activerEcoute();
         super.terminerInitialisation();
      }

      public void activerEcoute()
      {
      }

   }

   /**
    * Close button at the top right: x 278 plus width 40 ends at 318, inside the 320-wide window.
    */
   class GWDBTN_Fermer extends WDBouton
   {
      public void initialiserObjet()
      {
         super.initialiserObjet();
         super.setFenetre( GWDFFEN_Graphique.this.getWDFenetreThis() );
         super.setQuid(2676595740661306064L);
         super.setChecksum("1050019733");
         super.setNom("BTN_Fermer");
         super.setType(4);
         super.setLibelle("");
         super.setMenuContextuelSysteme();
         super.setNote("");
         super.setNavigable(true);
         super.setEtatInitial(0);
         super.setPositionInitiale(278, 2);
         super.setTailleInitiale(40, 48);
         super.setPlan(0);
         super.setImageEtat(2);
         super.setImageFondEtat(1);
         super.setTailleMin(0, 0);
         super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         super.setVisibleInitial(true);
         super.setAltitude(4);
         super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
         super.setNumTab(2);
         super.setLettreAppel(65535);
         super.setTypeBouton(0);
         // Predefined-action type 1, the same action number clicSurBoutonGauche runs explicitly.
         super.setTypeActionPredefinie(1);
         super.setBoutonOnOff(false);
         super.setLibelleVAlign(1);
         super.setLibelleHAlign(1);
         super.setPresenceLibelle(true);
         super.setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS01620(FI).png?E2", 0, 2);
         super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
         super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
         super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -11.0, 0));
         super.setStyleCadreRepos(2, 8732703, 16777215, 8355711, 4, 4);
         super.setStyleCadreSurvol(2, -234881024, 16777215, 8355711, 4, 4);
         super.setStyleCadreEnfonce(2, 16777215, 16777215, 8355711, 4, 4);
         super.setImageFond("", 1, 0, 2, 1);

         activerEcoute();
         super.terminerInitialisation();
      }

      public void activerEcoute()
      {
         // Registers the click listener so left clicks are routed to clicSurBoutonGauche below.
         super.activerEcouteurClic();
      }

      public void clicSurBoutonGauche()
      {
         // Base click handling runs first, then predefined action 1 with a null argument.
         super.clicSurBoutonGauche();
         WDActionPredefinie.executeActionPredefinie( 1, null );
      }

   }

   /**
    * Menu button at the top left, the same size and frame styles as the close button; it uses
    * predefined-action type 0, and its click handler opens the sliding panel instead.
    */
   class GWDBTN_Menu extends WDBouton
   {
      public void initialiserObjet()
      {
         super.initialiserObjet();
         super.setFenetre( GWDFFEN_Graphique.this.getWDFenetreThis() );
         super.setQuid(2676595886690555239L);
         super.setChecksum("1050380878");
         super.setNom("BTN_Menu");
         super.setType(4);
         super.setLibelle("");
         super.setMenuContextuelSysteme();
         super.setNote("");
         super.setNavigable(true);
         super.setEtatInitial(0);
         super.setPositionInitiale(2, 2);
         super.setTailleInitiale(40, 48);
         super.setPlan(0);
         super.setImageEtat(2);
         super.setImageFondEtat(1);
         super.setTailleMin(0, 0);
         super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
         super.setVisibleInitial(true);
         super.setAltitude(5);
         super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
         super.setNumTab(1);
         super.setLettreAppel(65535);
         super.setTypeBouton(0);
         super.setTypeActionPredefinie(0);
         super.setBoutonOnOff(false);
         super.setLibelleVAlign(1);
         super.setLibelleHAlign(1);
         super.setPresenceLibelle(true);
         super.setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS18118b.png?E2", 0, 2);
         super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
         super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
         super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -11.0, 0));
         super.setStyleCadreRepos(2, 8732703, 16777215, 8355711, 4, 4);
         super.setStyleCadreSurvol(2, -234881024, 16777215, 8355711, 4, 4);
         super.setStyleCadreEnfonce(2, 16777215, 16777215, 8355711, 4, 4);
         super.setImageFond("", 1, 0, 2, 1);

         activerEcoute();
         super.terminerInitialisation();
      }

      public void activerEcoute()
      {
         super.activerEcouteurClic();
      }

      public void clicSurBoutonGauche()
      {
         super.clicSurBoutonGauche();
         // Opens the sliding menu
         WDAPIFenetre.fenCoulissanteVisible(1, true);
         if( WDObjet.ErreurDetectee.opEgal( true ) )
         {
         }
      }

   }

   /**
    * Sliding menu whose content is the internal window FI_GraphSettings; init hands that internal
    * window this window's gclGraph parameter.
    */
   class GWDFEN_Graphique_RightSliding extends WDSlidingMenu
   {
      public void initialiserObjet()
      {
         super.initialiserObjet();
         super.setFenetre( GWDFFEN_Graphique.this.getWDFenetreThis() );
         super.setFenetreInterne("FI_GraphSettings");
         super.setParamSlidingMenu(0, true, 1);

         super.terminerInitialisation();
      }

   }

   /**
    * Window parameter gclGraph holds the unallocated marker until declarerGlobale stores the first
    * argument; the update routine casts its value to GWDCGraphe on every array read, so any other
    * type there throws ClassCastException.
    */
   public WDObjet vWD_gclGraph = WDVarNonAllouee.ref;

   /**
    * Body of the UpdateGraph procedure. It clears series slots 1 to 11, loads each visible
    * measurement array into the next free slot, sets the category labels and draws.
    * initExecProcLocale and finExecProcLocale wrap the work in try/finally, so the local procedure
    * context is closed even if a graph call throws.
    */
   public void fWD_updateGraph_autoWX()
   {
      initExecProcLocale("UpdateGraph");
      try
      {
         // index is the next graph series slot to fill. It advances only for visible series, so
         // visible ones are packed without gaps: with series 2 hidden and 1 and 3 visible, series
         // 1 goes to slot 1 and series 3 to slot 2.
         WDObjet index = new WDEntier(  );
         WDObjet minVal = new WDReel(  );
         WDObjet maxVal = new WDReel(  );
         WDAPIVM.multitache( -1 );
         index.setValeur(1);
         {
            // Removes every slot from 1 to 11 before refilling, so slots filled by an earlier
            // update with more visible series do not linger.
            WDObjet boucleIdx = new WDEntier(1);
            while( boucleIdx.opInfEgal(11) )
            {
               WDAPIGraphe.grSupprimeSerie(mWD_GRF_Values, boucleIdx.getInt(), -2 );
               boucleIdx.opInc();
            }
         }

         minVal.setValeur(0);
         maxVal.setValeur(1000000);
         {
            // Source number i runs from 1 to 11 and picks a fixed array: 1 TabTAmb, 2 TabTFumee, 3
            // TabO2, 4 TabNO, 5 TabCO, 6 TabNOx, 7 TabCOAmb, 8 TabCO2, 9 TabExces, 10 TabPerte, 11
            // TabRendement.
            WDObjet i = new WDEntier(1);
            while( i.opInfEgal(11) )
            {
               WDVarNonAllouee unallocated = WDVarNonAllouee.ref;
               // A new one-dimensional array is created on each pass and then assigned from the
               // chosen GWDCGraphe array, so one series' data is not reused for the next.
               WDObjet serieData = new WDTableauSimple( 1, new int[] {0}, 0, 12);
               {
                  if( i.opEgal(1) )
                  {
                     {
                        serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabTAmb );
                     }
                  }
                  else
                  {
                     if( i.opEgal(2) )
                     {
                        {
                           serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabTFumee );
                        }
                     }
                     else
                     {
                        if( i.opEgal(3) )
                        {
                           {
                              serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabO2 );
                           }
                        }
                        else
                        {
                           if( i.opEgal(4) )
                           {
                              {
                                 serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabNO );
                              }
                           }
                           else
                           {
                              if( i.opEgal(5) )
                              {
                                 {
                                    serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabCO );
                                 }
                              }
                              else
                              {
                                 if( i.opEgal(6) )
                                 {
                                    {
                                       serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabNOx );
                                    }
                                 }
                                 else
                                 {
                                    if( i.opEgal(7) )
                                    {
                                       {
                                          serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabCOAmb );
                                       }
                                    }
                                    else
                                    {
                                       if( i.opEgal(8) )
                                       {
                                          {
                                             serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabCO2 );
                                          }
                                       }
                                       else
                                       {
                                          if( i.opEgal(9) )
                                          {
                                             {
                                                serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabExces );
                                             }
                                          }
                                          else
                                          {
                                             if( i.opEgal(10) )
                                             {
                                                {
                                                   serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabPerte );
                                                }
                                             }
                                             else
                                             {
                                                if( i.opEgal(11) )
                                                {
                                                   {
                                                      serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabRendement );
                                                   }
                                                }
                                                else
                                                {
                                                   {
                                                      serieData.setValeur( ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabTAmb );
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }

               }

               // Visibility, label and colour come from static arrays on GWDCGraphe indexed by the
               // source number i, while the chart series is addressed by the packed slot index.
               if( GWDCGraphe.mWD_SeriesVisible.get(i).opEgal(true) )
               {
                  {
                     // Data, label and colour are all written to the same slot index, so the three
                     // stay aligned for each displayed series.
                     WDAPIGraphe.grSourceSerie(mWD_GRF_Values, index.getInt(), 3, serieData);
                     WDAPIGraphe.grEtiquetteSerie(mWD_GRF_Values, index.getInt(), GWDCGraphe.mWD_SeriesEtiquette.get(i).getString());
                     WDAPIGraphe.grCouleurSerie(mWD_GRF_Values, index.getInt(), GWDCGraphe.mWD_SeriesColor.get(i).getInt());
                     // Moves to the next free slot only after a visible series has been placed.
                     index.setValeur( index.opPlus( 1) );
                  }
               }
               else
               {
                  {
                     // A hidden series is removed by its source number i, not by a packed slot
                     // index.
                     WDAPIGraphe.grSupprimeSerie(mWD_GRF_Values, i.getInt(), -1);
                  }
               }

               i.opInc();
            }
         }

         {
            // Labels categories 1 up to the occurrence count of TabAbscisse; with an empty
            // abscissa array the loop body never runs and no category labels are set.
            WDObjet i = new WDEntier(1);
            while( i.opInfEgal(((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabAbscisse.getOccurrence()) )
            {
               WDAPIGraphe.grEtiquetteCategorie(mWD_GRF_Values, i.getInt(), ((GWDCGraphe) vWD_gclGraph.getValeur()).mWD_TabAbscisse.get(i).getString());
               i.opInc();
            }
         }

         // Draws once, after every series and category label is in place.
         WDAPIGraphe.grDessine(mWD_GRF_Values);
      }
      finally
      {
         finExecProcLocale();
      }
   }

   /**
    * Does not draw inline: registers the UpdateGraph procedure with WDProcExecutorTimer, with an
    * initial timer value of 200.
    */
   public void fWD_updateGraph()
   {
      WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN(
         "UpdateGraph", // Procédure actuelle
         0,
         200L , // Timer initial
         0,
         1
         );
   }



   /**
    * Reads only the first argument and ignores any extras. With no arguments it sets the parameter
    * to null and calls erreurPassageParametreFenetre, reporting 0 passed where 1 is expected.
    */
   public void declarerGlobale( WDObjet[] aArguments )
   {
      super.declarerGlobale( aArguments );
      int nbParametre = (aArguments!=null)?aArguments.length:0;


      if( nbParametre > 0 )
      {
         vWD_gclGraph = aArguments[0];
      }
      else
      {
         vWD_gclGraph = null;
         erreurPassageParametreFenetre(nbParametre, 1);
      }
      // Registers the argument under the name gclGraph, then passes it through
      // traiterParametreClasse with GWDCGraphe.class as parameter 1; the update routine expects a
      // GWDCGraphe behind getValeur().
      super.ajouterVariableGlobale("gclGraph", vWD_gclGraph);
      vWD_gclGraph = WDParametre.traiterParametreClasse( vWD_gclGraph, 1, false, GWDCGraphe.class, 37);
   }

   /**
    * Reads vWD_gclGraph, so it relies on declarerGlobale having already stored the parameter. It
    * forwards the parameter to the settings panel, scales the controls, then schedules the first
    * chart update.
    */
   public void init()
   {
      super.init();
      // ~----------------------------------------------
      //                          Transfert des paramètres
      // ~----------------------------------------------
      GWDPECOM_Combustion.ms_Project.getFI_GraphSettings().vWD_gclGraph.setValeur(vWD_gclGraph);
      // Scales by the name of the project's FEN_Graphique instance, which initialiserObjet sets to
      // "FEN_Graphique".
      GWDCPCOL_Scaling.fWD_scaleElements(GWDPECOM_Combustion.ms_Project.mWD_FEN_Graphique.getNom());
      fWD_updateGraph();
   }

   public void activerEcoute()
   {
   }

   /**
    * Only allocates the control objects; initialiserObjet configures and attaches them and
    * dereferences these fields, so this must run first.
    */
   protected void creerChamps()
   {
      mWD_GRF_Values = new GWDGRF_Values(  );
      mWD_IMG_SansNom1 = new GWDIMG_SansNom1(  );
      mWD_LIB_Analyse = new GWDLIB_Analyse(  );
      mWD_BTN_Fermer = new GWDBTN_Fermer(  );
      mWD_BTN_Menu = new GWDBTN_Menu(  );
      mWD_FEN_Graphique_RightSliding = new GWDFEN_Graphique_RightSliding();

   }

   /**
    * Sets the window's own properties (320x483, persistent, a template in use), then initializes
    * each control and adds it under the same name its setNom uses. The sliding menu is attached
    * last, at position 0, before terminerInitialisation.
    */
   public void initialiserObjet()
   {
      super.setQuid(2676595628991344259L);
      super.setChecksum("1054355783");
      super.setNom("FEN_Graphique");
      super.setType(1);
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setCouleur(0);
      super.setCouleurFond(12304320);
      super.setPositionInitiale(0, 0);
      super.setTailleInitiale(320, 483);
      super.setTitre("ECOM Combustion - Graphique");
      super.setTailleMin(-1, -1);
      super.setTailleMax(20000, 20000);
      super.setVisibleInitial(true);
      super.setPersistant(true);
      super.setGFI( true );
      super.setAnimationFenetre(0);
      super.setImageFond("", 1, 0, 1);

      activerEcoute();
      mWD_GRF_Values.initialiserObjet();
      super.ajouter("GRF_Values", mWD_GRF_Values);
      mWD_IMG_SansNom1.initialiserObjet();
      super.ajouter("IMG_SansNom1", mWD_IMG_SansNom1);
      mWD_LIB_Analyse.initialiserObjet();
      super.ajouter("LIB_Analyse", mWD_LIB_Analyse);
      mWD_BTN_Fermer.initialiserObjet();
      super.ajouter("BTN_Fermer", mWD_BTN_Fermer);
      mWD_BTN_Menu.initialiserObjet();
      super.ajouter("BTN_Menu", mWD_BTN_Menu);

      mWD_FEN_Graphique_RightSliding.initialiserObjet();
      super.ajouterSlidingMenu(mWD_FEN_Graphique_RightSliding, 0);

      super.terminerInitialisation();
   }

   /**
    * Fixed display options read from this window: action bar mode 0, maximized, with a title bar,
    * system bar mode 1, automatic scrollbars and no dark theme.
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
      return true;
   }

   public boolean isThemeDark()
   {
      return false;
   }
   /**
    * Fixed template name for this window.
    */
   public String getNomGabarit()
   {
      return "ECOM";
   }

   /**
    * Activity bound to this window: instead of building its own window, it returns the
    * mWD_FEN_Graphique instance held by the project object GWDPECOM_Combustion.ms_Project.
    */
   public static class WDActiviteFenetre extends WDActivite
   {
      @Override
      protected WDFenetre getFenetre()
      {
         return GWDPECOM_Combustion.ms_Project.mWD_FEN_Graphique;
      }

   }

}
