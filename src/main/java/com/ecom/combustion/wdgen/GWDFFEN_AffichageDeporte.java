/*
 * Runs a window that connects to a remote combustion analyser over Bluetooth or Wi-Fi, polls it
 * for readings and shows them both as a grid of labelled values and as a multi-series chart. Every
 * connection goes through fWD_connectAnalyseurEcom. It opens the socket named in GWDCSession and
 * saves the address to the XML settings, then either starts the ReceptionDatas timer for live
 * display or fetches stored records for a questionnaire or PDF child window. Live readings flow
 * from fWD_getRemoteDatas into tabAffichageDatas, then to the grid rows and to the shared
 * GWDCGraphe instance, which UpdateGraph redraws on its own timer. Each path shown that stops
 * ReceptionDatas also clears gbIsRunning and puts the play image back. Plane 1 of the window holds
 * the device lists and plane 2 the measurements.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIBluetooth;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIGraphe;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPISocketBT;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIWiFi;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.executor.WDProcExecutorTimer;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.chart.WDChampGraphe;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.FabriquePolices;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.liste.WDListe;
import fr.pcsoft.wdjava.ui.champs.onglet.WDOnglet;
import fr.pcsoft.wdjava.ui.champs.onglet.WDVoletOnglet;
import fr.pcsoft.wdjava.ui.champs.slidingmenu.WDSlidingMenu;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.menu.WDMenuContextuel;
import fr.pcsoft.wdjava.ui.menu.WDOptionMenu;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

/**
 * Controls are instantiated in creerChamps and configured in initialiserObjet. Window-global
 * variables are built in declarerGlobale, and init fills the measurement screen and may reconnect
 * automatically. Nested classes each describe one control and hold its event code, which reaches
 * the window state through GWDFFEN_AffichageDeporte.this.
 */
public class GWDFFEN_AffichageDeporte
  extends WDFenetre
{

  /**
   * Shared measurement array. declarerGlobale gives it 27 empty elements, so index 27 (checked
   * after a stored-record fetch) and index 13 (checked after each PDF block) can be read before
   * any data arrives. Elements 1 to 12 are the live readings sent to the grid and the chart.
   */
  public WDObjet vWD_tabAffichageDatas = WDVarNonAllouee.ref;
  public WDObjet vWD_gsEcomName = WDVarNonAllouee.ref;
  /**
   * True while the ReceptionDatas automatic procedure is meant to run. The Play/Pause button reads
   * it to choose between stopping and starting, and the ticket button refuses to continue while it
   * is false.
   */
  public WDObjet vWD_gbIsRunning = WDVarNonAllouee.ref;
  /**
   * Image names swapped into buttons at run time. The play image shows whenever streaming is
   * stopped and the pause image while it runs. The graph and analyse images alternate on
   * BTN_Graph, so that the button always offers the view that is not shown.
   */
  public WDObjet vWD_gsBtnImagePlay = WDVarNonAllouee.ref;
  public WDObjet vWD_gsBtnImagePause = WDVarNonAllouee.ref;
  public WDObjet vWD_gsBtnImageGraph = WDVarNonAllouee.ref;
  public WDObjet vWD_gsBtnImageAnalyse = WDVarNonAllouee.ref;
  /**
   * In-memory XML settings document. Its settings node holds lastAdresse, firstLaunch,
   * automaticConnection, xScale and yScale. Before each change it is reloaded through
   * GWDCPCOL_XmlFiles, and afterwards it is written back to GWDCSession.mWD_SettingsPath with
   * xmlSauve.
   */
  public WDObjet vWD_gSettingsFile = WDVarNonAllouee.ref;
  public WDObjet vWD_gtabGraph = WDVarNonAllouee.ref;
  /**
   * Holds the single GWDCGraphe instance that accumulates chart data. declarerGlobale hands the
   * same instance to the FI_GraphSettings internal window, so changes made there act on the data
   * charted here.
   */
  public WDObjet vWD_gclDataGraph = WDVarNonAllouee.ref;

  /**
   * Timer body of ReceptionDatas. Each tick makes two remote requests: the first answer replaces
   * the array and the second is merged into it. Both answers are therefore needed before the chart
   * or grid is updated. A slow link stretches every tick by two round trips.
   */
  public void fWD_receptionDatas_autoWX()
  {
    // initExecProcLocale opens a named procedure context, and the finally block closes it with
    // finExecProcLocale. This happens even when a return or an exception leaves the method early.
    // Every procedure in this window follows the same pairing.
    initExecProcLocale("ReceptionDatas");
    try 
    {
      WDObjet vWDL_String = new WDChaineA();
      
      // Commands end in CR LF. This first answer overwrites the whole array, so readings from an
      // earlier tick are dropped instead of being merged.
      vWDL_String.setValeur(">8000\r\n");
      vWD_tabAffichageDatas.setValeur(fWD_getRemoteDatas(vWDL_String));
      
      vWDL_String.setValeur(">9000\r\n");
      // The second answer is combined with the first through GWDCPCOL_XmlFiles.fWD_mergeTabDatas
      // and stored back. The statement that follows converts elements 1 to 12 for the chart: every
      // comma becomes a dot before val, so a reading "21,5" becomes "21.5" and then the number
      // 21.5. The grid keeps the raw strings.
      vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
      
      ((GWDCGraphe)vWD_gclDataGraph.getValeur()).fWD_addDatas(WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(1), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(2), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(3), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(4), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(5), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(6), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(7), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(8), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(9), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(10), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(11), new WDChaineU(","), new WDChaineU("."), 4)), WDAPIChaine.val(WDAPIChaine.remplace(vWD_tabAffichageDatas.get(12), new WDChaineU(","), new WDChaineU("."), 4)));
      
      // Copies element i into row i for every row of ZR_Analyse. init creates exactly 12 rows, so
      // elements 13 and above never appear in the grid.
      WDObjet vWDL_Entier = new WDEntier(1);
      while (vWDL_Entier.opInfEgal(mWD_ONG_SansNom1.mWD_ZR_Analyse.getOccurrence()))
      {
        mWD_ONG_SansNom1.mWD_ZR_Analyse.get(vWDL_Entier).get("LIB_Data").setValeur(vWD_tabAffichageDatas.get(vWDL_Entier));
        vWDL_Entier.opInc();
      }
    } finally {
      finExecProcLocale();
    }
  }
  /**
   * Registers ReceptionDatas with the timer executor as an automatic procedure, passing 40 as its
   * period argument. UpdateGraph is registered the same way with 200, five times that value.
   * Callers stop it by the name "FEN_AffichageDeporte.ReceptionDatas", so the window name set in
   * initialiserObjet and the procedure name must stay in step with those strings.
   */
  public void fWD_receptionDatas() {  WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("ReceptionDatas", 0, 40L, 0, 1); }

  /**
   * Opens the analyser link and then acts on the two mode flags. isQuestionnaire fetches the
   * stored record and opens FEN_Questionnaire. isPdf fetches four stored blocks and opens
   * FEN_GenerationPDF. With both false, live streaming starts. isWifi picks the transport: for
   * Wi-Fi the address argument is the network to join, for Bluetooth it is the device address.
   * Each failure shows a message and returns with streaming stopped.
   */
  public void fWD_connectAnalyseurEcom(WDObjet vWDP_adresse, WDObjet vWDP_isQuestionnaire, WDObjet vWDP_isWifi, WDObjet vWDP_isPdf)
  {
    initExecProcLocale("ConnectAnalyseurEcom");
    try {
      // Any running stream is stopped first, so the timer cannot use the socket while it is being
      // closed and reopened below. Flag and button image are reset in the same step so that they
      // match.
      WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_AffichageDeporte.ReceptionDatas"));
      this.vWD_gbIsRunning.setValeur(false);
      this.mWD_BTN_PlayPause.setImage(this.vWD_gsBtnImagePlay.getString());
      // Moves to plane 2, the measurement screen, unless it is already shown.
      if (GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.getPlan().opDiff(2)) {
        GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.setPlan(2);
      }

      
      // Reloads the settings, so the address and firstLaunch written below go on top of the
      // current file contents rather than on the copy read when the window started.
      this.vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
      
      // multitache(-1) gives pending events a turn, so the title and hourglass changes can be
      // displayed before the blocking connection calls that follow.
      WDAPIVM.multitache(-1);
      // The title depends on the mode: one text when only connecting for live data, another when a
      // questionnaire or PDF fetch follows. Both sides of & are evaluated.
      if ((vWDP_isQuestionnaire.opEgal(false)) & (vWDP_isPdf.opEgal(false)))
      { WDAPIFenetre.titreSuivant("Connexion en cours ...");
      } else 
      { WDAPIFenetre.titreSuivant("Récupération des données ..."); }
      WDAPIDivers.sablier(true);
      WDAPIVM.multitache(-1);
      // A socket left under the same session name by an earlier connection is closed first. If it
      // still exists afterwards the method returns, because the new connection reuses that name.
      if (WDAPISocket.socketExiste(GWDCSession.mWD_SocketName.getString()).opEgal(true)) { WDAPISocket.socketFerme(GWDCSession.mWD_SocketName.getString()); }
      if (WDAPISocket.socketExiste(GWDCSession.mWD_SocketName.getString()).opEgal(true)) { return; }
      
      if (vWDP_isWifi.opEgal(false))
      {
        // Bluetooth branch. The radio is switched on, then a serial-port-profile socket is opened
        // to the device address. Only if that works is the transmission mode of the same socket
        // changed to mode 3. Either failure turns off the hourglass, shows a message and returns
        // without touching the session or the settings.
        GWDCPCOL_Bluetooth.fWD_activeBluetooth();
        if (WDAPISocketBT.socketConnecteBluetooth(GWDCSession.mWD_SocketName.getString(), "SerialPortServiceClass_UUID", vWDP_adresse.getString()).opEgal(false))
        {
          WDAPIVM.multitache(-1);
          WDAPIDivers.sablier(false);
          WDAPIDialogue.info("Impossible de créer la connexion Bluetooth pour ce périphérique !");
          return;
        } 
        else if (WDAPISocket.socketChangeModeTransmission(GWDCSession.mWD_SocketName.getString(), 3).opEgal(false))
        {
          WDAPIVM.multitache(-1);
          WDAPIDivers.sablier(false);
          WDAPIDialogue.info("Impossible de changer le mode de transmission des données !");
          return;
        } 
        else 
        {
          // The address goes into the session only after both steps succeed. fWD_getRemoteDatas
          // and the buttons test these session fields to know that a link exists.
          GWDCSession.mWD_AdresseMacBluetooth.setValeur(vWDP_adresse);
          // Saving the address as lastAdresse lets init reconnect to it later, and setting
          // firstLaunch keeps declarerGlobale from showing the welcome message again.
          this.vWD_gSettingsFile.get("settings").get("lastAdresse").setValeur(GWDCSession.mWD_AdresseMacBluetooth);
          this.vWD_gSettingsFile.get("settings").get("firstLaunch").setValeur(true);
          
          // A save error is only reported; the socket is already open, so the connection goes on.
          WDAPIXmlDINO.xmlSauve(this.vWD_gSettingsFile, GWDCSession.mWD_SettingsPath.getString());
          if (WDObjet.ErreurDetectee.opEgal(true)) { WDAPIDialogue.info(WDAPIVM.erreurInfo().getString()); 
          }
        }
      } else
      {
        // Wi-Fi branch. The method joins the network named by the address argument, then sets the
        // session IP to a fixed literal and records it as lastAdresse before opening the socket on
        // GWDCSession.mWD_WifiPort. The IP is the same whichever network was chosen.
        GWDCPCOL_Wifi.fWD_activeWifi();
        WDAPIWiFi.wifiConnecte(vWDP_adresse.getString());
        GWDCSession.mWD_AdresseIpWifi.setValeur("192.168.55.1");
        this.vWD_gSettingsFile.get("settings").get("lastAdresse").setValeur(GWDCSession.mWD_AdresseIpWifi);
        if (WDAPISocket.socketConnecte(GWDCSession.mWD_SocketName.getString(), GWDCSession.mWD_WifiPort.getInt(), GWDCSession.mWD_AdresseIpWifi.getString()).opEgal(false))
        {
          WDAPIVM.multitache(-1);
          WDAPIDivers.sablier(false);
          // On failure the session IP is emptied again. fWD_getRemoteDatas and the connection
          // checks then fall back to the Bluetooth path or to no link. The settings are not saved
          // on this path, so the file keeps its previous lastAdresse.
          GWDCSession.mWD_AdresseIpWifi.setValeur("");
          WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
          return;
        } 
        else if (WDAPISocket.socketChangeModeTransmission(GWDCSession.mWD_SocketName.getString(), 3).opEgal(false))
        {
          WDAPIVM.multitache(-1);
          WDAPIDivers.sablier(false);
          GWDCSession.mWD_AdresseIpWifi.setValeur("");
          WDAPIDialogue.info("Impossible de changer le mode de transmission des données !");
          return;
        } 
        else 
        { this.vWD_gSettingsFile.get("settings").get("firstLaunch").setValeur(true);
          
          // Only firstLaunch changes here, because lastAdresse was already set to the IP above.
          // Save errors are reported the same way as in the Bluetooth branch.
          WDAPIXmlDINO.xmlSauve(this.vWD_gSettingsFile, GWDCSession.mWD_SettingsPath.getString());
          if (WDObjet.ErreurDetectee.opEgal(true)) { WDAPIDialogue.info(WDAPIVM.erreurInfo().getString()); }
        }
      }
      
      // Shared success path. The hourglass goes off before the mode-specific work, and the
      // questionnaire branch turns it on again only around opening its window.
      WDAPIVM.multitache(-1);
      WDAPIDivers.sablier(false);
      
      if (vWDP_isQuestionnaire.opEgal(true))
      {
        WDObjet vWDL_String = new WDChaineA();
        
        // Fetches the stored record with the >9000 command. An empty element 27 is taken to mean
        // the record did not arrive. One retry is then merged into the array, and if element 27 is
        // still empty the user is told to try again and no window opens.
        vWDL_String.setValeur(">9000\r\n");
        vWD_tabAffichageDatas.setValeur(fWD_getRemoteDatas(vWDL_String));
        if (vWD_tabAffichageDatas.get(27).opEgalSouple(""))
        {
          vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
          if (vWD_tabAffichageDatas.get(27).opEgalSouple(""))
          {
            WDAPIDialogue.info("Impossible de récupérer les données enregistrées, veuillez réessayer !");
            return;
          }
        }
        WDAPIVM.multitache(-1);
        WDAPIFenetre.titreSuivant("Chargement du formulaire correspondant ...");
        WDAPIVM.multitache(-1);
        WDAPIDivers.sablier(true);
        // The filled array is passed to FEN_Questionnaire as its only parameter. The hourglass is
        // cleared after the call.
        WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_Questionnaire, new WDObjet[] { this.vWD_tabAffichageDatas });
        WDAPIVM.multitache(-1);
        WDAPIDivers.sablier(false);
      } else if (vWDP_isPdf.opEgal(true))
      {
        WDObjet vWDL_String = new WDChaineA();
        
        // PDF branch. It fetches four blocks in turn: >9000 replaces the array, and >9100, >9200
        // and >9300 are each merged into it. After each block, one merged retry is sent when its
        // marker element is empty (27 for the first block, 13 for the others). For example, if the
        // >9200 answer leaves element 13 empty, the same command is sent once more before >9300.
        vWDL_String.setValeur(">9000\r\n");
        vWD_tabAffichageDatas.setValeur(fWD_getRemoteDatas(vWDL_String));
        if (vWD_tabAffichageDatas.get(27).opEgalSouple("")) {
          vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
        }
        WDAPIVM.multitache(-1);
        vWDL_String.setValeur(">9100\r\n");
        vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
        if (vWD_tabAffichageDatas.get(13).opEgalSouple("")) {
          vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
        }
        WDAPIVM.multitache(-1);
        vWDL_String.setValeur(">9200\r\n");
        vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
        if (vWD_tabAffichageDatas.get(13).opEgalSouple("")) {
          vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
        }
        WDAPIVM.multitache(-1);
        vWDL_String.setValeur(">9300\r\n");
        vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
        if (vWD_tabAffichageDatas.get(13).opEgalSouple("")) {
          vWD_tabAffichageDatas.setValeur(GWDCPCOL_XmlFiles.fWD_mergeTabDatas(vWD_tabAffichageDatas, fWD_getRemoteDatas(vWDL_String)));
        }
        WDAPIVM.multitache(-1);
        
        // The PDF window opens only when both marker elements hold data. It receives the array
        // followed by the booleans false and true. With | both sides are tested, and either one
        // empty blocks the window.
        if (
          (vWD_tabAffichageDatas.get(27).opEgalSouple("")) | (vWD_tabAffichageDatas.get(13).opEgalSouple("")))
        {
          WDAPIDialogue.info("Impossible de récupérer les données enregistrées, veuillez réessayer !");
        }
        else {
          WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF, new WDObjet[] { this.vWD_tabAffichageDatas, new WDBooleen(false), new WDBooleen(true) });
        }
      } else
      {
        // Live mode. The method shows plane 2, sets the running flag and shows the pause image,
        // then starts the ReceptionDatas timer and returns while streaming goes on in the timer.
        if (GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.getPlan().opDiff(2)) {
          GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.setPlan(2);
        }
        this.vWD_gbIsRunning.setValeur(true);
        this.mWD_BTN_PlayPause.setImage(this.vWD_gsBtnImagePause.getString());
        fWD_receptionDatas();
      }
    }
    finally {
      finExecProcLocale();
    }
  }

  /**
   * Short form: Bluetooth transport and PDF mode off.
   */
  public void fWD_connectAnalyseurEcom(WDObjet vWDP_adresse, WDObjet vWDP_isQuestionnaire)
  {
    fWD_connectAnalyseurEcom(vWDP_adresse, vWDP_isQuestionnaire, new WDBooleen(false), new WDBooleen(false));
  }
  /**
   * Short form with the transport given and PDF mode off.
   */
  public void fWD_connectAnalyseurEcom(WDObjet vWDP_adresse, WDObjet vWDP_isQuestionnaire, WDObjet vWDP_isWifi)
  {
    fWD_connectAnalyseurEcom(vWDP_adresse, vWDP_isQuestionnaire, vWDP_isWifi, new WDBooleen(false));
  }
  /**
   * Either resumes a remembered link or scans for analysers. Both radios are switched on first,
   * and if neither state equals 1 the user is told and nothing else happens. When the session
   * holds neither a Bluetooth nor a Wi-Fi address, devices and networks are listed on plane 1.
   * Otherwise the stored address is reconnected in live mode, with Wi-Fi taking priority when its
   * IP is set.
   */
  public void fWD_initialisation()
  {
    initExecProcLocale("Initialisation");
    try {
      GWDCPCOL_Bluetooth.fWD_activeBluetooth();
      GWDCPCOL_Wifi.fWD_activeWifi();
      
      if ((WDAPIBluetooth.btEtat().opEgal(1)) | (WDAPIWiFi.wifiEtat().opEgal(1))) {
        // Becomes true as soon as either list gets an entry. It stays false only when both scans
        // return nothing.
        WDObjet vWDL_Booleen = new WDBooleen();
        
        vWDL_Booleen.setValeur(false);
        
        if ((GWDCSession.mWD_AdresseMacBluetooth.opEgalSouple("")) & (GWDCSession.mWD_AdresseIpWifi.opEgalSouple("")))
        {
          WDAPIVM.multitache(-1);
          WDAPIFenetre.titreSuivant("Recherche des périphériques en cours ...");
          WDAPIVM.multitache(-1);
          
          WDObjet vWDL_StringTableau = new WDChaineU();
          // Both scans return one entry per line separated by CR LF. The lists are emptied before
          // being refilled, so that a repeated scan does not add duplicate lines.
          vWDL_StringTableau.setValeur(WDAPIBluetooth.btListePeripherique(1, 240, 5));
          WDObjet vWDL_listeWifi = new WDChaineU();
          vWDL_listeWifi.setValeur(WDAPIWiFi.wifiListeReseau());
          
          WDAPIListe.listeSupprimeTout(this.mWD_LISTE_BT);
          WDAPIListe.listeSupprimeTout(this.mWD_LISTE_Wifi);
          IWDParcours recherchePeripherique = null;
          try {
            // Walks each Bluetooth line and takes field 1 and field 3 with the default separator.
            // An empty field 3 is replaced by a btInfoPeripherique lookup. Each entry is shown as
            // "field1 | field3", so the LISTE_BT handler can split it back on " | ".
            recherchePeripherique = WDParcoursSousChaine.pourTout(new WDChaineU(), vWDL_StringTableau.getString(), "\r\n", 2);
            while (recherchePeripherique.testParcours()) {
              WDObjet MacName = new WDChaineU();
              
              WDObjet Name = new WDChaineU();
              MacName.setValeur(WDAPIChaine.extraitChaine(recherchePeripherique.getVariableParcours(), 1));
              Name.setValeur(WDAPIChaine.extraitChaine(recherchePeripherique.getVariableParcours(), 3));
              
              if (Name.opEgalSouple(""))
              { Name.setValeur(WDAPIBluetooth.btInfoPeripherique(MacName.getInt(), 1)); }
              WDAPIListe.listeAjoute(this.mWD_LISTE_BT, MacName.opPlus(" | ").opPlus(Name).getString());
              vWDL_Booleen.setValeur(true);
            } 
          } finally {
            // finParcours runs even if adding an entry throws, so the substring iteration is
            // always closed. The Wi-Fi walk below does the same.
            if (recherchePeripherique != null) {
              recherchePeripherique.finParcours();
            }
          }
          IWDParcours recherchePeripherique2 = null;
          try {
            recherchePeripherique2 = WDParcoursSousChaine.pourTout(new WDChaineU(), vWDL_listeWifi.getString(), "\r\n", 2);
            while (recherchePeripherique2.testParcours()) {
              WDObjet vWDL_NetworkName = new WDChaineU();
              
              WDObjet vWDL_SecureModeAndSignal = new WDChaineU();
              // Wi-Fi lines are tab-separated. Field 1 is placed before " | " and field 2 after
              // it, so the LISTE_Wifi handler gets the network name back as the text before " | ".
              vWDL_NetworkName.setValeur(WDAPIChaine.extraitChaine(recherchePeripherique2.getVariableParcours(), 1, new WDChaineU("\t")));
              vWDL_SecureModeAndSignal.setValeur(WDAPIChaine.extraitChaine(recherchePeripherique2.getVariableParcours(), 2, new WDChaineU("\t")));
              
              WDAPIListe.listeAjoute(this.mWD_LISTE_Wifi, vWDL_NetworkName.opPlus(" | ").opPlus(vWDL_SecureModeAndSignal).getString());
              vWDL_Booleen.setValeur(true);
            } 
          } finally {
            if (recherchePeripherique2 != null) {
              recherchePeripherique2.finParcours();
            }
          }
          WDAPIVM.multitache(-1);
          
          // When nothing is found the current plane stays on screen. Otherwise plane 1 is shown so
          // the user can pick an entry from the lists.
          if (vWDL_Booleen.opEgal(false)) {
            WDAPIDialogue.info("Aucun périphérique trouvé, assurez vous d'avoir activé le Bluetooth ou le Wifi de l'analyseur");
          } else {
            GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.setPlan(1);
          }
        } else {
          // A non-empty session IP means the last link was Wi-Fi, so that link is used. Otherwise
          // the Bluetooth MAC from the session is used.
          if (GWDCSession.mWD_AdresseIpWifi.opEgalSouple(""))
          { fWD_connectAnalyseurEcom(GWDCSession.mWD_AdresseMacBluetooth, new WDBooleen(false)); }
          else
          { fWD_connectAnalyseurEcom(GWDCSession.mWD_AdresseIpWifi, new WDBooleen(false), new WDBooleen(true)); }
        }
      } else {
        WDAPIDialogue.info("Le Bluetooth et le Wifi n'ont pas pu être activé, veuillez réessayer !");
      }
    } finally {
      finExecProcLocale();
    }
  }

  /**
   * Sends a command string and returns the analyser's answer. The transport is chosen only by
   * whether the session Wi-Fi IP is empty: an empty IP always sends the request to the Bluetooth
   * helper. Clearing the IP after a failed Wi-Fi connection therefore routes every later request
   * to Bluetooth.
   */
  public WDObjet fWD_getRemoteDatas(WDObjet vWDP_data)
  {
    initExecProcLocale("GetRemoteDatas");
    try {
      if (GWDCSession.mWD_AdresseIpWifi.opEgalSouple(""))
      { return GWDCPCOL_Bluetooth.fWD_getBluetoothMessage(vWDP_data);
      } else {
        return GWDCPCOL_Wifi.fWD_getWifiMessage(vWDP_data);
      }
    } finally {
      finExecProcLocale();
    }
  }

  /**
   * Timer body of UpdateGraph. It rebuilds every series of GRF_Values from the GWDCGraphe arrays
   * and redraws, so the chart follows new data and also visibility or colour changes made in
   * FI_GraphSettings.
   */
  public void fWD_updateGraph_autoWX()
  {
    initExecProcLocale("UpdateGraph");
    try {
      WDObjet vWDL_GraphIndex = new WDEntier();
      
      WDObjet vWDL_Min = new WDReel();
      
      WDObjet vWDL_Max = new WDReel();
      
      WDAPIVM.multitache(-1);
      
      // GraphIndex is the next chart position to fill. It is kept apart from the series number so
      // that hidden series leave no gaps.
      vWDL_GraphIndex.setValeur(1);
      
      WDObjet vWDL_Compteur = new WDEntier(1);
      // All 11 series are removed before rebuilding, so a series switched off since the last tick
      // does not stay on the chart.
      while (vWDL_Compteur.opInfEgal(11))
      {
        WDAPIGraphe.grSupprimeSerie(this.mWD_ONG_SansNom1.mWD_GRF_Values, vWDL_Compteur.getInt(), -2);
        vWDL_Compteur.opInc();
      }
      
      vWDL_Min.setValeur(0);
      vWDL_Max.setValeur(1000000);
      
      vWDL_Compteur.setValeur(1);
      // Chooses the array for series number Compteur in a fixed order, from 1 mWD_TabTAmb to 11
      // mWD_TabRendement. The same number indexes mWD_SeriesVisible, mWD_SeriesEtiquette and
      // mWD_SeriesColor, so those tables must follow this order. Eleven series are charted while
      // the grid shows twelve rows.
      while (vWDL_Compteur.opInfEgal(11))
      {
        WDVarNonAllouee vWDL_ChartSerie = WDVarNonAllouee.ref;
        WDObjet vWDL_ChartTab = new WDTableauSimple(1, new int[] { 0 }, 0, 12);
        if (vWDL_Compteur.opEgal(1))
        {
          vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabTAmb);
        } else {
          if (vWDL_Compteur.opEgal(2))
          {
            vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabTFumee);
          } else {
            if (vWDL_Compteur.opEgal(3))
            {
              vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabO2);
            } else {
              if (vWDL_Compteur.opEgal(4))
              {
                vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabNO);
              } else {
                if (vWDL_Compteur.opEgal(5))
                {
                  vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabCO);
                } else {
                  if (vWDL_Compteur.opEgal(6))
                  {
                    vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabNOx);
                  } else {
                    if (vWDL_Compteur.opEgal(7))
                    {
                      vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabCOAmb);
                    } else {
                      if (vWDL_Compteur.opEgal(8))
                      {
                        vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabCO2);
                      } else {
                        if (vWDL_Compteur.opEgal(9))
                        {
                          vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabExces);
                        } else {
                          if (vWDL_Compteur.opEgal(10))
                          {
                            vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabPerte);
                          } else {
                            if (vWDL_Compteur.opEgal(11))
                            {
                              vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabRendement);
                            } else
                            {
                              vWDL_ChartTab.setValeur(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabTAmb);
                            }
                          }}}}}}}}}}
        // A visible series goes to position GraphIndex, which then advances. For example, with
        // only series 1 and 3 visible, series 1 takes position 1 and series 3 takes position 2.
        if (GWDCGraphe.mWD_SeriesVisible.get(vWDL_Compteur).opEgal(true))
        {
          WDAPIGraphe.grSourceSerie(this.mWD_ONG_SansNom1.mWD_GRF_Values, vWDL_GraphIndex.getInt(), 3, vWDL_ChartTab);
          
          WDObjet vWDL_String = new WDChaineU();
          // The legend label is the text of mWD_SeriesEtiquette before "(", so an entry "O2 (%)"
          // is shown as "O2 ".
          vWDL_String.setValeur(WDAPIChaine.extraitChaine(GWDCGraphe.mWD_SeriesEtiquette.get(vWDL_Compteur), 1, new WDChaineU("(")));
          WDAPIGraphe.grEtiquetteSerie(this.mWD_ONG_SansNom1.mWD_GRF_Values, vWDL_GraphIndex.getInt(), vWDL_String.getString());
          
          WDAPIGraphe.grCouleurSerie(this.mWD_ONG_SansNom1.mWD_GRF_Values, vWDL_GraphIndex.getInt(), GWDCGraphe.mWD_SeriesColor.get(vWDL_Compteur).getInt());
          
          vWDL_GraphIndex.setValeur(vWDL_GraphIndex.opPlus(1));
        } else {
          // A hidden series is removed by its own series number rather than by a chart position.
          WDAPIGraphe.grSupprimeSerie(this.mWD_ONG_SansNom1.mWD_GRF_Values, vWDL_Compteur.getInt(), -1);
        }
        vWDL_Compteur.opInc();
      }

      
      // One category label is set per occurrence of mWD_TabAbscisse. grDessine then applies every
      // series, label and colour change above in a single redraw.
      vWDL_Compteur.setValeur(1);
      while (vWDL_Compteur.opInfEgal(((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabAbscisse.getOccurrence()))
      { WDAPIGraphe.grEtiquetteCategorie(this.mWD_ONG_SansNom1.mWD_GRF_Values, vWDL_Compteur.getInt(), ((GWDCGraphe)this.vWD_gclDataGraph.getValeur()).mWD_TabAbscisse.get(vWDL_Compteur).getString());
        vWDL_Compteur.opInc();
      }
      WDAPIGraphe.grDessine(this.mWD_ONG_SansNom1.mWD_GRF_Values);
    }
    finally {
      finExecProcLocale();
    }
  }
  /**
   * Registers UpdateGraph with the timer executor, like fWD_receptionDatas but with 200 as its
   * period argument. init starts it, and no code in this window stops it.
   */
  public void fWD_updateGraph() {  WDProcExecutorTimer.getInstance().initExecAutoProcedure_GEN("UpdateGraph", 0, 200L, 0, 1); }

  /**
   * Creates the window-global variables and registers each one with ajouterVariableGlobale under
   * the name given there. The order matters at the end: the graph instance is created before it is
   * shared.
   */
  public void declarerGlobale(WDObjet[] parametres)
  {
    super.declarerGlobale(parametres);
    
    if (parametres != null)
    { int compteur = parametres.length; }
    // The measurement array starts with no elements and receives its 27 slots further down.
    this.vWD_tabAffichageDatas = new WDTableauSimple(1, new int[] { 0 }, 0, 16);
    super.ajouterVariableGlobale("tabAffichageDatas", this.vWD_tabAffichageDatas);
    this.vWD_gsEcomName = new WDChaineU();
    super.ajouterVariableGlobale("gsEcomName", this.vWD_gsEcomName);
    this.vWD_gbIsRunning = new WDBooleen();
    // Streaming is off when the window starts, matching the play image set on BTN_PlayPause in its
    // initialiserObjet.
    this.vWD_gbIsRunning.setValeur(false);
    super.ajouterVariableGlobale("gbIsRunning", this.vWD_gbIsRunning);
    this.vWD_gsBtnImagePlay = new WDChaineU();
    this.vWD_gsBtnImagePlay.setValeur("WPS01322b.png");
    super.ajouterVariableGlobale("gsBtnImagePlay", this.vWD_gsBtnImagePlay);
    this.vWD_gsBtnImagePause = new WDChaineU();
    this.vWD_gsBtnImagePause.setValeur("WPS01335.png");
    super.ajouterVariableGlobale("gsBtnImagePause", this.vWD_gsBtnImagePause);
    this.vWD_gsBtnImageGraph = new WDChaineU();
    this.vWD_gsBtnImageGraph.setValeur("WPS02212.png");
    super.ajouterVariableGlobale("gsBtnImageGraph", this.vWD_gsBtnImageGraph);
    this.vWD_gsBtnImageAnalyse = new WDChaineU();
    this.vWD_gsBtnImageAnalyse.setValeur("WPS18134b.png");
    super.ajouterVariableGlobale("gsBtnImageAnalyse", this.vWD_gsBtnImageAnalyse);
    // Appends 27 empty elements, so indexes 1 to 27 are valid from the start. The stored-record
    // checks read indexes 27 and 13 directly.
    WDObjet vWDL_Entier = new WDEntier(1);
    while (vWDL_Entier.opInfEgal(27))
    { WDAPICollection.ajoute(this.vWD_tabAffichageDatas);
      vWDL_Entier.opInc(); }
    this.vWD_gSettingsFile = new WDInstance(new WDXMLDocument());
    
    // Settings are read once here. The welcome message appears only when no address was ever saved
    // and firstLaunch is still false. Because & does not short-circuit, both settings are read.
    this.vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
    super.ajouterVariableGlobale("gSettingsFile", this.vWD_gSettingsFile);
    
    if ((this.vWD_gSettingsFile.get("settings").get("lastAdresse").opEgalSouple("")) & (this.vWD_gSettingsFile.get("settings").get("firstLaunch").opEgal(false)))
    { WDAPIDialogue.info("Nous vous remercions d'avoir choisi les analyseurs de combustion Pyrolis pour réaliser vos interventions techniques !\r\n\r\nSi vous n'avez pas d'analyseur certifié Pyrolis, vous pouvez tout de même utiliser l'application pour créer et envoyer l'attestation d'entretien.\r\n\r\nPour plus de détails concernant l'utilisation de Pyrolis Analyse, veuillez vous reportez à l'Aide disponible dans le menu.\r\n\r\nwww.pyrolis.example");
    }
    
    this.vWD_gtabGraph = new WDTableauSimple(1, new int[] { 0 }, 0, 12);
    super.ajouterVariableGlobale("gtabGraph", this.vWD_gtabGraph);
    // The GWDCGraphe instance must exist before the last line hands it to FI_GraphSettings. From
    // then on both windows work on one shared object.
    this.vWD_gclDataGraph = new WDInstance(new GWDCGraphe());
    super.ajouterVariableGlobale("gclDataGraph", this.vWD_gclDataGraph);
    GWDPECOM_Combustion.ms_Project.getFI_GraphSettings().vWD_gclGraph.setValeur(this.vWD_gclDataGraph);
  }

  /**
   * Fills the measurement screen: plane 2, tab pane 1, and 12 grid rows whose titles and units are
   * fixed here. Row i shows element i of tabAffichageDatas, so these titles must follow the
   * element order that ReceptionDatas copies into the rows. init ends by starting the chart timer
   * and, when the settings allow it, reconnecting.
   */
  public void init()
  {
    super.init();
    
    WDContexte.getMoiMeme().setPlan(2);
    this.mWD_ONG_SansNom1.setValeur(1);
    // The zone is emptied before rows are added, so it holds exactly 12 rows. ReceptionDatas loops
    // over getOccurrence and reads the same number of elements.
    WDAPIZoneRepetee.zoneRepeteeSupprimeTout(this.mWD_ONG_SansNom1.mWD_ZR_Analyse);
    WDObjet vWDL_Compteur = new WDEntier(1);
    while (vWDL_Compteur.opInfEgal(12))
    {
      WDAPIZoneRepetee.zoneRepeteeAjoute(this.mWD_ONG_SansNom1.mWD_ZR_Analyse);
      vWDL_Compteur.opInc();
    }
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Title").setValeur("T. Ambiante");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(1).get("LIB_Unite").setValeur("°C");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(2).get("LIB_Title").setValeur("T. Fumées");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(2).get("LIB_Unite").setValeur("°C");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(3).get("LIB_Title").setValeur("O2");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(3).get("LIB_Unite").setValeur("%");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(4).get("LIB_Title").setValeur("NO");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(4).get("LIB_Unite").setValeur("ppm");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(5).get("LIB_Title").setValeur("CO");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(5).get("LIB_Unite").setValeur("ppm");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(6).get("LIB_Title").setValeur("NOx");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(6).get("LIB_Unite").setValeur("ppm");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(7).get("LIB_Title").setValeur("CO Ambiant");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(7).get("LIB_Unite").setValeur("ppm");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(8).get("LIB_Title").setValeur("CO2");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(8).get("LIB_Unite").setValeur("%");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(9).get("LIB_Title").setValeur("Tirage");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(9).get("LIB_Unite").setValeur("hPa");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(10).get("LIB_Title").setValeur("Excès d'air");
    // Row 10 is given an empty unit string.
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(10).get("LIB_Unite").setValeur("");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(11).get("LIB_Title").setValeur("Pertes");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(11).get("LIB_Unite").setValeur("%");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(12).get("LIB_Title").setValeur("Rendement combustion");
    this.mWD_ONG_SansNom1.mWD_ZR_Analyse.get(12).get("LIB_Unite").setValeur("%");
    
    // Starts the chart refresh timer before any data has arrived. Until data comes in it draws
    // whatever GWDCGraphe holds.
    fWD_updateGraph();
    this.mWD_LIB_Analyse.setValeur("Graphique");
    // The scale factors go from the settings file into the session before scaling. LIB_Analyse
    // holds "Graphique" while GWDCPCOL_Scaling runs and is then set back to "Analyse", the text
    // for pane 1.
    GWDCSession.mWD_XScale.setValeur(this.vWD_gSettingsFile.get("settings").get("xScale"));
    GWDCSession.mWD_YScale.setValeur(this.vWD_gSettingsFile.get("settings").get("yScale"));
    GWDCPCOL_Scaling.fWD_scaleElements(GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.getNom());
    this.mWD_LIB_Analyse.setValeur("Analyse");
    
    // Automatic reconnection runs only when an address was saved and automaticConnection is true.
    // && skips the second read when the address is empty. An address starting with the
    // private-network prefix tested below is treated as Wi-Fi, and any other address as Bluetooth.
    if ((this.vWD_gSettingsFile.get("settings").get("lastAdresse").opDiff("")) && (this.vWD_gSettingsFile.get("settings").get("automaticConnection").opEgal(true))) {
      WDObjet adresse = new WDChaineU();
      adresse.setValeur(this.vWD_gSettingsFile.get("settings").get("lastAdresse"));
      
      if (WDAPIChaine.chaineCommencePar(adresse, new WDChaineU("192.168"), 16).opDiff(0)) {
        fWD_connectAnalyseurEcom(adresse, new WDBooleen(false), new WDBooleen(true));
      } else {
        fWD_connectAnalyseurEcom(adresse, new WDBooleen(false));
      }
    }
  }

  /**
   * Whenever the window loses focus, ReceptionDatas is stopped and the flag and Play/Pause image
   * are reset. The user then has to restart streaming.
   */
  public void perteDeFocus() {
    super.perteDeFocus();
    WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_AffichageDeporte.ReceptionDatas"));
    this.vWD_gbIsRunning.setValeur(false);
    this.mWD_BTN_PlayPause.setImage(this.vWD_gsBtnImagePlay.getString());
  }

  /**
   * Enables focus events for the window, which is what makes perteDeFocus get called.
   * initialiserObjet and the menu classes call it.
   */
  public void activerEcoute()
  {
    super.activerEcouteurFocus();
  }

  /**
   * Activity wrapper bound to the project-wide instance of this window held in
   * GWDPECOM_Combustion.ms_Project.
   */
  public static class WDActiviteFenetre extends WDActivite
  {
    protected WDFenetre getFenetre()
    {
      return GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte;
    }
  }

  /**
   * Creates one object per control. These fields stay null until this runs, and initialiserObjet
   * uses every one of them.
   */
  protected void creerChamps()
  {
    this.mWD_IMG_SansNom1 = new GWDIMG_SansNom1();
    this.mWD_LISTE_BT = new GWDLISTE_BT();
    this.mWD_LIB_Choix_du_peripherique = new GWDLIB_Choix_du_peripherique();
    this.mWD_LIB_Analyse = new GWDLIB_Analyse();
    this.mWD_BTN_TicketInstantane = new GWDBTN_TicketInstantane();
    this.mWD_BTN_Menu = new GWDBTN_Menu();
    this.mWD_BTN_Attestation = new GWDBTN_Attestation();
    this.mWD_BTN_Refresh = new GWDBTN_Refresh();
    this.mWD_BTN_PlayPause = new GWDBTN_PlayPause();
    this.mWD_LIB_Choix_du_peripheriqueWifi = new GWDLIB_Choix_du_peripheriqueWifi();
    this.mWD_LISTE_Wifi = new GWDLISTE_Wifi();
    this.mWD_BTN_Procedure = new GWDBTN_Procedure();
    this.mWD_BTN_Back = new GWDBTN_Back();
    this.mWD_BTN_Graph = new GWDBTN_Graph();
    this.mWD_ONG_SansNom1 = new GWDONG_SansNom1();
    this.mWD_BTN_Controle_Bouton_retour = new GWDBTN_Controle_Bouton_retour();
    this.mWD_FEN_AffichageDeporte_LeftSliding = new GWDFEN_AffichageDeporte_LeftSliding();
    this.mWD_FEN_AffichageDeporte_RightSliding = new GWDFEN_AffichageDeporte_RightSliding();
    this.mWD_MENU_SansNom1 = new GWDMMENU_SansNom1();
  }

  /**
   * Sets the window's own properties, then initialises each control and registers it with the
   * window under its name. The two sliding menus are attached with ajouterSlidingMenu and the menu
   * with ajouterMenuContextuel. terminerInitialisation ends the sequence.
   */
  public void initialiserObjet()
  {
    super.setQuid(2660674537075985149L);
    super.setChecksum("714243483");
    // This name is also the prefix in the "FEN_AffichageDeporte.ReceptionDatas" strings used to
    // stop the timer, so renaming the window means changing those strings too.
    super.setNom("FEN_AffichageDeporte");
    super.setType(1);
    super.setMenuContextuelSysteme();
    super.setNote("");
    super.setCouleur(0);
    super.setCouleurFond(15067882);
    super.setPositionInitiale(0, 0);
    super.setTailleInitiale(320, 483);
    super.setTitre("Pyrolis Analyse");
    super.setTailleMin(-1, -1);
    super.setTailleMax(20000, 20000);
    super.setVisibleInitial(true);
    super.setPersistant(true);
    super.setGFI(true);
    super.setAnimationFenetre(0);
    super.setImageFond("", 1, 0, 1);
    // Turns on focus listening before the controls are added, so perteDeFocus works from the first
    // display.
    activerEcoute();
    this.mWD_IMG_SansNom1.initialiserObjet();
    super.ajouter("IMG_SansNom1", this.mWD_IMG_SansNom1);
    this.mWD_LISTE_BT.initialiserObjet();
    super.ajouter("LISTE_BT", this.mWD_LISTE_BT);
    this.mWD_LIB_Choix_du_peripherique.initialiserObjet();
    super.ajouter("LIB_Choix_du_périphérique", this.mWD_LIB_Choix_du_peripherique);
    this.mWD_LIB_Analyse.initialiserObjet();
    super.ajouter("LIB_Analyse", this.mWD_LIB_Analyse);
    this.mWD_BTN_TicketInstantane.initialiserObjet();
    super.ajouter("BTN_TicketInstantane", this.mWD_BTN_TicketInstantane);
    this.mWD_BTN_Menu.initialiserObjet();
    super.ajouter("BTN_Menu", this.mWD_BTN_Menu);
    this.mWD_BTN_Attestation.initialiserObjet();
    super.ajouter("BTN_Attestation", this.mWD_BTN_Attestation);
    this.mWD_BTN_Refresh.initialiserObjet();
    super.ajouter("BTN_Refresh", this.mWD_BTN_Refresh);
    this.mWD_BTN_PlayPause.initialiserObjet();
    super.ajouter("BTN_PlayPause", this.mWD_BTN_PlayPause);
    this.mWD_LIB_Choix_du_peripheriqueWifi.initialiserObjet();
    super.ajouter("LIB_Choix_du_périphériqueWifi", this.mWD_LIB_Choix_du_peripheriqueWifi);
    this.mWD_LISTE_Wifi.initialiserObjet();
    super.ajouter("LISTE_Wifi", this.mWD_LISTE_Wifi);
    this.mWD_BTN_Procedure.initialiserObjet();
    super.ajouter("BTN_Procedure", this.mWD_BTN_Procedure);
    this.mWD_BTN_Back.initialiserObjet();
    super.ajouter("BTN_Back", this.mWD_BTN_Back);
    this.mWD_BTN_Graph.initialiserObjet();
    super.ajouter("BTN_Graph", this.mWD_BTN_Graph);
    this.mWD_ONG_SansNom1.initialiserObjet();
    super.ajouter("ONG_SansNom1", this.mWD_ONG_SansNom1);
    this.mWD_BTN_Controle_Bouton_retour.initialiserObjet();
    super.ajouter("BTN_Contrôle_Bouton_retour", this.mWD_BTN_Controle_Bouton_retour);
    this.mWD_FEN_AffichageDeporte_LeftSliding.initialiserObjet();
    super.ajouterSlidingMenu(this.mWD_FEN_AffichageDeporte_LeftSliding, 0);
    this.mWD_FEN_AffichageDeporte_RightSliding.initialiserObjet();
    super.ajouterSlidingMenu(this.mWD_FEN_AffichageDeporte_RightSliding, 0);
    this.mWD_MENU_SansNom1.initialiserObjet();
    ajouterMenuContextuel(this.mWD_MENU_SansNom1);
    
    super.terminerInitialisation();
  }

  /**
   * Fixed answers the framework reads for window style: action bar mode 0, maximised, title bar
   * shown, system bar mode 1, no automatic scrollbar, light theme and no template name.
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

  public boolean isThemeDark() {
    return false;
  }

  public String getNomGabarit() {
    return "";
  }

  class GWDBTN_Controle_fenetre extends WDBouton { GWDBTN_Controle_fenetre() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2678394249393765553L);
      super.setChecksum("817632562");
      super.setNom("BTN_Controle_fenetre");
      super.setType(4);
      super.setLibelle("Controle fenetre");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(-262, 58);
      super.setTailleInitiale(160, 64);
      super.setPlan(2);
      super.setImageEtat(1);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(16);
      super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
      super.setNumTab(6);
      super.setLettreAppel(65535);
      super.setTypeBouton(2);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("", 0, 2);
      super.setStyleLibelleRepos(0, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleEnfonce(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleCadreRepos(2, 
        -234881024, 
        -201326592, 
        0, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        -201326592, 
        0, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        0, 
        -201326592, 
        0, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    /**
     * From plane 1 it returns to plane 2; from any other plane it closes the window. In both cases
     * it then shows an information dialog.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      if (GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.getPlan().opEgal(1))
      {
        GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.setPlan(2);
      } else
      {
        WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte);
      }
      WDAPIDialogue.info("test");
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDBTN_Controle_Bouton_retour mWD_BTN_Controle_Bouton_retour;

  /**
   * Back control whose click behaves like the handler above but shows no dialog.
   */
  class GWDBTN_Controle_Bouton_retour extends WDBouton { GWDBTN_Controle_Bouton_retour() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2678398677566306964L);
      super.setChecksum("878892828");
      super.setNom("BTN_Contrôle_Bouton_retour");
      super.setType(4);
      super.setLibelle("Contrôle Bouton retour");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(-222, 3);
      super.setTailleInitiale(160, 73);
      super.setPlan(1);
      super.setImageEtat(1);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(16);
      super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
      super.setNumTab(1);
      super.setLettreAppel(65535);
      super.setTypeBouton(3);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("", 0, 2);
      super.setStyleLibelleRepos(0, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleEnfonce(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleCadreRepos(2, 
        -234881024, 
        -201326592, 
        0, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        -201326592, 
        0, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        0, 
        -201326592, 
        0, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      // From the device lists (plane 1) it returns to the measurements. From the measurements it
      // closes the window, which also ends streaming through the focus and timer handling.
      if (GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.getPlan().opEgal(1))
      {
        GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.setPlan(2);
      } else
      {
        WDAPIFenetre.ferme(GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte);
      }
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDMMENU_SansNom1 mWD_MENU_SansNom1;

  /**
   * Context menu with one option. isModeActionBar returns true and the option asks to be shown in
   * the action bar.
   */
  class GWDMMENU_SansNom1 extends WDMenuContextuel { public GWDMOPT_SansNom1 mWD_OPT_SansNom1 = new GWDMOPT_SansNom1(true);

    GWDMMENU_SansNom1() {  }
    public void initialiserSousObjets() { this.mWD_OPT_SansNom1.initialiserObjet();
      super.ajouterMenu(this.mWD_OPT_SansNom1); }

    public void initialiserObjet() {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2666239049813459047L);
      super.setNom("MENU_SansNom1");
      super.setType(40001);
      super.setTitreMenu("Menu");
      super.setStyleOptionRepos(-16777215, -16777215, FabriquePolices.creerPolice("Segoe UI", -12.0D, 0));
      super.setStyleOptionSurvol(-16777215, -16777215, FabriquePolices.creerPolice("Segoe UI", -12.0D, 0));
      
      // Calls the window-level activerEcoute rather than a menu listener, so menu initialisation
      // re-enables the window's focus events.
      GWDFFEN_AffichageDeporte.this.activerEcoute();
      initialiserSousObjets();
    }

    public boolean isModeActionBar() {
      return true;
    }

    class GWDMOPT_SansNom1 extends WDOptionMenu { public GWDMOPT_SansNom1(boolean paramBoolean) { super(paramBoolean); }

      public void initialiserObjet() {
        super.initialiserObjet();
        super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
        super.setConteneurMenu(GWDFFEN_AffichageDeporte.GWDMMENU_SansNom1.this);
        super.setQuid(2666239049813524583L);
        super.setNom("OPT_SansNom1");
        super.setType(40001);
        super.setLibelle("Option de menu");
        super.setEtat(0);
        super.setImage("");
        super.setVisible(true);
        super.setCochee(false);
        super.setNumero(2);
        super.setAffichageDansActionBar(true);
        super.setIconePredefinie(-1);
        GWDFFEN_AffichageDeporte.this.activerEcoute();
      }
    }
  }

  public GWDBTN_Graph mWD_BTN_Graph;

  class GWDBTN_Graph extends WDBouton { GWDBTN_Graph() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2674358118371418292L);
      super.setChecksum("886252126");
      super.setNom("BTN_Graph");
      super.setType(4);
      super.setLibelle("");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(236, 2);
      super.setTailleInitiale(40, 48);
      super.setPlan(2);
      super.setImageEtat(2);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(14);
      super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
      super.setNumTab(5);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS02212.png?E2", 0, 2);
      super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    /**
     * Toggles the tab between pane 1 (grid) and pane 2 (chart). The button image always offers the
     * other view: on the chart it carries the analyse image, on the grid the graph image.
     * LIB_Analyse names the pane now shown.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      if (GWDFFEN_AffichageDeporte.this.mWD_ONG_SansNom1.opEgal(1)) {
        GWDFFEN_AffichageDeporte.this.mWD_ONG_SansNom1.setValeur(2);
        setImage(GWDFFEN_AffichageDeporte.this.vWD_gsBtnImageAnalyse.getString());
        GWDFFEN_AffichageDeporte.this.mWD_LIB_Analyse.setValeur("Graphique");
      } else {
        GWDFFEN_AffichageDeporte.this.mWD_ONG_SansNom1.setValeur(1);
        setImage(GWDFFEN_AffichageDeporte.this.vWD_gsBtnImageGraph.getString());
        GWDFFEN_AffichageDeporte.this.mWD_LIB_Analyse.setValeur("Analyse");
      }
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDFEN_AffichageDeporte_LeftSliding mWD_FEN_AffichageDeporte_LeftSliding;

  /**
   * Left sliding menu showing the FI_Menu internal window. Its last setParamSlidingMenu argument
   * is 0, the value BTN_Menu passes to open it from the grid.
   */
  class GWDFEN_AffichageDeporte_LeftSliding extends WDSlidingMenu { GWDFEN_AffichageDeporte_LeftSliding() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setFenetreInterne("FI_Menu");
      super.setParamSlidingMenu(0, true, 0);
      
      super.terminerInitialisation(); }
  }

  public GWDFEN_AffichageDeporte_RightSliding mWD_FEN_AffichageDeporte_RightSliding;

  /**
   * Right sliding menu showing FI_GraphSettings. Its last argument is 1, the value BTN_Menu passes
   * when the chart is visible.
   */
  class GWDFEN_AffichageDeporte_RightSliding extends WDSlidingMenu { GWDFEN_AffichageDeporte_RightSliding() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setFenetreInterne("FI_GraphSettings");
      super.setParamSlidingMenu(0, true, 1);
      
      super.terminerInitialisation(); }
  }

  public GWDLIB_Choix_du_peripheriqueWifi mWD_LIB_Choix_du_peripheriqueWifi;

  /**
   * Heading above LISTE_Wifi on plane 1. Its activerEcoute is empty, so it receives no events.
   */
  class GWDLIB_Choix_du_peripheriqueWifi extends WDLibelle { GWDLIB_Choix_du_peripheriqueWifi() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2668075951383216159L);
      super.setChecksum("956067432");
      super.setNom("LIB_Choix_du_périphériqueWifi");
      super.setType(3);
      super.setTypeSaisie(0);
      super.setMasqueSaisie(new WDChaineU("0"));
      super.setLibelle("Choix du périphérique Wifi");
      super.setNote("");
      super.setEtatInitial(0);
      super.setPositionInitiale(14, 244);
      super.setTailleInitiale(214, 25);
      super.setPlan(1);
      super.setCadrageHorizontal(0);
      super.setCadrageVertical(0);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(10);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setEllipse(0);
      super.setPresenceLibelle(true);
      super.setStyleLibelle(8732703, -1, creerPolice("MS Shell Dlg", -9.0, 1), 3);
      super.setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void activerEcoute() {
    }
  }

  public GWDBTN_PlayPause mWD_BTN_PlayPause;

  class GWDBTN_PlayPause extends WDBouton { GWDBTN_PlayPause() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2666525085843918327L);
      super.setChecksum("862354311");
      super.setNom("BTN_PlayPause");
      super.setType(4);
      super.setLibelle("");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(false);
      super.setEtatInitial(0);
      super.setPositionInitiale(44, 2);
      super.setTailleInitiale(40, 48);
      super.setPlan(2);
      super.setImageEtat(2);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(9);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(-1);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS01322b.png?E2", 0, 2);
      super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    /**
     * When running, it stops ReceptionDatas, clears the flag and shows the play image. When
     * stopped, it needs a session address before it can restart.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      if (GWDFFEN_AffichageDeporte.this.vWD_gbIsRunning.opEgal(true)) {
        WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_AffichageDeporte.ReceptionDatas"));
        GWDFFEN_AffichageDeporte.this.vWD_gbIsRunning.setValeur(false);
        setImage(GWDFFEN_AffichageDeporte.this.vWD_gsBtnImagePlay.getString());
      }
      else if ((GWDCSession.mWD_AdresseMacBluetooth.opEgalSouple("")) & (GWDCSession.mWD_AdresseIpWifi.opEgalSouple("")))
      {
        WDAPIDialogue.info("Aucune connexion détectée !");
      } else
      {
        // Before restarting, it reloads the settings, stores the current address as lastAdresse
        // (the IP if set, else the MAC) and saves. ReceptionDatas then restarts on the existing
        // socket without reconnecting.
        GWDFFEN_AffichageDeporte.this.vWD_gSettingsFile.setValeur(GWDCPCOL_XmlFiles.fWD_getSettingsFile());
        
        if (GWDCSession.mWD_AdresseIpWifi.opEgalSouple("")) {
          GWDFFEN_AffichageDeporte.this.vWD_gSettingsFile.get("settings").get("lastAdresse").setValeur(GWDCSession.mWD_AdresseMacBluetooth);
        } else {
          GWDFFEN_AffichageDeporte.this.vWD_gSettingsFile.get("settings").get("lastAdresse").setValeur(GWDCSession.mWD_AdresseIpWifi);
        }
        
        WDAPIXmlDINO.xmlSauve(GWDFFEN_AffichageDeporte.this.vWD_gSettingsFile, GWDCSession.mWD_SettingsPath.getString());
        if (WDObjet.ErreurDetectee.opEgal(true)) { WDAPIDialogue.info(WDAPIVM.erreurInfo().getString()); }
        // Flag and image are set before the timer starts, so a click during the first tick already
        // sees the running state.
        GWDFFEN_AffichageDeporte.this.vWD_gbIsRunning.setValeur(true);
        setImage(GWDFFEN_AffichageDeporte.this.vWD_gsBtnImagePause.getString());
        GWDFFEN_AffichageDeporte.this.fWD_receptionDatas();
      }
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDLISTE_Wifi mWD_LISTE_Wifi;

  class GWDLISTE_Wifi extends WDListe { GWDLISTE_Wifi() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2668076101708875826L);
      super.setChecksum("957873598");
      super.setNom("LISTE_Wifi");
      super.setType(7);
      super.setLibelle("BT");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(18, 271);
      super.setTailleInitiale(277, 184);
      super.setValeurInitiale("");
      super.setPlan(1);
      super.setCadrageHorizontal(0);
      super.setContenuInitial("");
      super.setTriee(true);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(11);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(3);
      super.setModeSelection(99);
      super.setModeAscenseur(1, 1);
      super.setLettreAppel(65535);
      super.setRetourneValeurProgrammation(false);
      super.setPersistant(false);
      super.setScrollRapide(false, false);
      super.setPresenceLibelle(false);
      super.setStyleLibelle(8732703, creerPolice("MS Shell Dlg", -11.0, 1), -1);
      super.setCadreExterieur(1, -1, 
        -251658240, 
        -218103808, 
        4, 
        4);
      super.setStyleElement(8732703, 
        14409952, creerPolice("MS Shell Dlg", -8.0, 0), 26);
      super.setStyleSelection(8732703, 
        16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    /**
     * Reads the selected line of the list itself (getMoiMeme) and keeps the text before " | ". The
     * scan in fWD_initialisation put the network name there. It then connects over Wi-Fi in live
     * mode.
     */
    public void selectionLigne()
    {
      super.selectionLigne();
      
      WDObjet MacName = new WDChaineU();
      
      WDObjet Address = new WDChaineU();
      
      MacName.setValeur(WDContexte.getMoiMeme().get(WDAPIListe.listeSelect(WDContexte.getMoiMeme())));
      
      Address.setValeur(WDAPIChaine.extraitChaine(MacName, 1, new WDChaineU(" | ")));
      
      GWDFFEN_AffichageDeporte.this.fWD_connectAnalyseurEcom(Address, new WDBooleen(false), new WDBooleen(true));
    }

    public void activerEcoute()
    {
      super.activerEcouteurSelection();
    } }

  public GWDBTN_Procedure mWD_BTN_Procedure;

  class GWDBTN_Procedure extends WDBouton { GWDBTN_Procedure() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2669086986396502496L);
      super.setChecksum("668111225");
      super.setNom("BTN_Procedure");
      super.setType(4);
      super.setLibelle("Procédure");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(108, 434);
      super.setTailleInitiale(104, 31);
      super.setPlan(2);
      super.setImageEtat(1);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(12);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(7);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("", 0, 2);
      super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    /**
     * Requires a session address and the control directory. The directory is created when absent:
     * && calls fRepCree only when fRepertoireExiste is false, and the error appears only if
     * creation also fails. Streaming is then stopped, the user is reminded to store the values on
     * the device, and the link is reopened in PDF mode over the current transport.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      if ((GWDCSession.mWD_AdresseMacBluetooth.opEgalSouple("")) & (GWDCSession.mWD_AdresseIpWifi.opEgalSouple("")))
      {
        WDAPIDialogue.info("Aucune connexion détectée !");
      } else if ((WDAPIFichier.fRepertoireExiste(GWDCSession.mWD_EcomPathControle.getString()).opEgal(false)) && (WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathControle.getString()).opEgal(false))) {
        WDAPIDialogue.info("Impossible de créer le répertoire !");
      } else {
        WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_AffichageDeporte.ReceptionDatas"));
        GWDFFEN_AffichageDeporte.this.vWD_gbIsRunning.setValeur(false);
        GWDFFEN_AffichageDeporte.this.mWD_BTN_PlayPause.setImage(GWDFFEN_AffichageDeporte.this.vWD_gsBtnImagePlay.getString());
        
        WDAPIVM.multitache(-1);
        WDAPIDialogue.info("Assurez-vous d'avoir enregistré les valeurs sur l'appareil avant de continuer !");
        // The empty-IP test picks Bluetooth with the session MAC, otherwise Wi-Fi with the session
        // IP. Both calls pass isQuestionnaire false and isPdf true.
        if (GWDCSession.mWD_AdresseIpWifi.opEgalSouple(""))
        { GWDFFEN_AffichageDeporte.this.fWD_connectAnalyseurEcom(GWDCSession.mWD_AdresseMacBluetooth, new WDBooleen(false), new WDBooleen(false), new WDBooleen(true));
        } else {
          GWDFFEN_AffichageDeporte.this.fWD_connectAnalyseurEcom(GWDCSession.mWD_AdresseIpWifi, new WDBooleen(false), new WDBooleen(true), new WDBooleen(true));
        }
      }
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDBTN_Back mWD_BTN_Back;

  class GWDBTN_Back extends WDBouton { GWDBTN_Back() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2669159743504943051L);
      super.setChecksum("1030574480");
      super.setNom("BTN_Back");
      super.setType(4);
      super.setLibelle("");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(-86, 419);
      super.setTailleInitiale(59, 46);
      super.setPlan(1);
      super.setImageEtat(2);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(13);
      super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
      super.setNumTab(4);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS01360.png?E2", 0, 2);
      super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    /**
     * Returns from the device lists to the measurement plane without connecting.
     */
    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      GWDPECOM_Combustion.ms_Project.mWD_FEN_AffichageDeporte.setPlan(2);
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDIMG_SansNom1 mWD_IMG_SansNom1;

  /**
   * Banner image along the top of plane 2, with no event handlers.
   */
  class GWDIMG_SansNom1 extends WDChampImage { GWDIMG_SansNom1() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2670979254706745048L);
      super.setChecksum("877459091");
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
      super.setPlan(2);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(1);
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
      super.setCadreExterieur(1, -1, 
        -251658240, 
        -218103808, 
        4, 
        4);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void activerEcoute() {
    }
  }

  public GWDLISTE_BT mWD_LISTE_BT;

  class GWDLISTE_BT extends WDListe { GWDLISTE_BT() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2660680992413399487L);
      super.setChecksum("710666619");
      super.setNom("LISTE_BT");
      super.setType(7);
      super.setLibelle("BT");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(14, 37);
      super.setTailleInitiale(277, 182);
      super.setValeurInitiale("");
      super.setPlan(1);
      super.setCadrageHorizontal(0);
      super.setContenuInitial("");
      super.setTriee(true);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(2);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(2);
      super.setModeSelection(99);
      super.setModeAscenseur(1, 1);
      super.setLettreAppel(65535);
      super.setRetourneValeurProgrammation(false);
      super.setPersistant(false);
      super.setScrollRapide(false, false);
      super.setPresenceLibelle(false);
      super.setStyleLibelle(8732703, creerPolice("MS Shell Dlg", -8.0, 1), -1);
      super.setCadreExterieur(1, -1, 
        -251658240, 
        -218103808, 
        4, 
        4);
      super.setStyleElement(8732703, 
        14409952, creerPolice("MS Shell Dlg", -8.0, 0), 26);
      super.setStyleSelection(8732703, 
        16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    /**
     * Takes the text before " | " in the selected line, passes its integer value to
     * btInfoPeripherique with info code 0, and uses the result as the address for a live Bluetooth
     * connection.
     */
    public void selectionLigne()
    {
      super.selectionLigne();
      
      WDObjet MacName = new WDChaineU();
      
      WDObjet Address = new WDChaineU();
      
      MacName.setValeur(WDContexte.getMoiMeme().get(WDAPIListe.listeSelect(WDContexte.getMoiMeme())));
      
      Address.setValeur(WDAPIBluetooth.btInfoPeripherique(WDAPIChaine.extraitChaine(MacName, 1, new WDChaineU(" | ")).getInt(), 0));
      
      GWDFFEN_AffichageDeporte.this.fWD_connectAnalyseurEcom(Address, new WDBooleen(false));
    }

    public void activerEcoute() {
      super.activerEcouteurSelection();
    } }

  public GWDLIB_Choix_du_peripherique mWD_LIB_Choix_du_peripherique;

  class GWDLIB_Choix_du_peripherique extends WDLibelle { GWDLIB_Choix_du_peripherique() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2660929623730284355L);
      super.setChecksum("665809408");
      super.setNom("LIB_Choix_du_périphérique");
      super.setType(3);
      super.setTypeSaisie(0);
      super.setMasqueSaisie(new WDChaineU("0"));
      super.setLibelle("Choix du périphérique Bluetooth");
      super.setNote("");
      super.setEtatInitial(0);
      super.setPositionInitiale(14, 10);
      super.setTailleInitiale(261, 25);
      super.setPlan(1);
      super.setCadrageHorizontal(0);
      super.setCadrageVertical(0);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(3);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setEllipse(0);
      super.setPresenceLibelle(true);
      super.setStyleLibelle(8732703, -1, creerPolice("MS Shell Dlg", -9.0, 1), 3);
      super.setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void activerEcoute() {
    }
  }

  public GWDLIB_Analyse mWD_LIB_Analyse;

  /**
   * Title label on plane 2. init and BTN_Graph overwrite its text to name the visible pane.
   */
  class GWDLIB_Analyse extends WDLibelle { GWDLIB_Analyse() {}
    
    public void initialiserObjet()
    {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2661032423873191739L);
      super.setChecksum("766510967");
      super.setNom("LIB_Analyse");
      super.setType(3);
      super.setTypeSaisie(0);
      super.setMasqueSaisie(new WDChaineU("0"));
      super.setLibelle("Analyse");
      super.setNote("");
      super.setEtatInitial(0);
      super.setPositionInitiale(98, 8);
      super.setTailleInitiale(124, 42);
      super.setPlan(2);
      super.setCadrageHorizontal(1);
      super.setCadrageVertical(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(4);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setEllipse(0);
      super.setPresenceLibelle(true);
      super.setStyleLibelle(8732703, -1, creerPolice("MS Shell Dlg", -13.0, 1), 3);
      super.setCadreExterieur(1, -1, 14737632, 8421504, 4, 4);
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void activerEcoute() {
    }
  }

  public GWDBTN_Attestation mWD_BTN_Attestation;

  class GWDBTN_Attestation extends WDBouton { GWDBTN_Attestation() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2666483201119174621L);
      super.setChecksum("658671445");
      super.setNom("BTN_Attestation");
      super.setType(4);
      super.setLibelle("Attestation");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(false);
      super.setEtatInitial(0);
      super.setPositionInitiale(2, 434);
      super.setTailleInitiale(104, 31);
      super.setPlan(2);
      super.setImageEtat(1);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(7);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(-1);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("", 0, 2);
      super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      // With no session address the user may still fill in an attestation by hand. With an
      // address, the stored record is fetched from the analyser in questionnaire mode.
      if ((GWDCSession.mWD_AdresseMacBluetooth.opEgalSouple("")) & (GWDCSession.mWD_AdresseIpWifi.opEgalSouple("")))
      {
        WDObjet vWDL_Choix = WDAPIDialogue.dialogue("Aucun analyseur Pyrolis détecté, souhaitez-vous tout de même utiliser la partie ATTESTATION d'entretien ? \r\n\r\nPour bénéficier de l'ensemble des fonctionnalités de Pyrolis Analyse, un analyseur de combustion Pyrolis est nécessaire.", new String[] { "&Oui", "&Non" }, new int[] { 1, 2 }, 0, 1, 1, "");
        if (vWDL_Choix.opEgal(1))
        {
          WDVarNonAllouee vWDL_Ref = WDVarNonAllouee.ref;
          // Manual attestation array with 61 empty elements, indexes 1 to 61. Only element 27 is
          // set, from the fuel choice: choice 1 gives "6", 2 gives "1" and 3 gives "2". If the
          // result is none of 1 to 3, element 27 stays empty.
          WDObjet vDLO_Attestation = new WDTableauSimple(1, new int[] { 0 }, 0, 16);
          WDObjet vWDL_Compteur = new WDEntier(1);
          while (vWDL_Compteur.opInfEgal(61))
          {
            WDAPICollection.ajoute(vDLO_Attestation);
            vWDL_Compteur.opInc();
          }
          WDObjet vWDL_Type = WDAPIDialogue.dialogue("Choisissez le type de combustible", new String[] { "&Bois", "&Fioul", "&Gaz" }, new int[] { 1, 2, 3 }, 2, 1, 1, "");
          if (vWDL_Type.opEgal(1))
          {
            vDLO_Attestation.get(27).setValeur("6");
          }
          else if (vWDL_Type.opEgal(2))
          {
            vDLO_Attestation.get(27).setValeur("1");
          }
          else if (vWDL_Type.opEgal(3))
          {
            vDLO_Attestation.get(27).setValeur("2");
          }
          WDAPIFenetre.titreSuivant("Chargement du formulaire en cours ...");
          WDAPIDivers.sablier(true);
          // The same array and the boolean true are passed first to FEN_Questionnaire and then to
          // FEN_Pub.
          WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_Questionnaire, new WDObjet[] { vDLO_Attestation, new WDBooleen(true) });
          WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_Pub, new WDObjet[] { vDLO_Attestation, new WDBooleen(true) });
          WDAPIVM.multitache(-1);
          WDAPIDivers.sablier(false);
        }
        else if (vWDL_Choix.opEgal(2))
        {
        }
      }
      else if ((WDAPIFichier.fRepertoireExiste(GWDCSession.mWD_EcomPathAttestation.getString()).opEgal(false)) && (WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathAttestation.getString()).opEgal(false))) {
        // Shown only when the attestation directory is absent and cannot be created.
        WDAPIDialogue.info("Impossible de créer le répertoire !");
      }
      else {
        // Same preparation as BTN_Procedure, but against the attestation directory and ending in
        // questionnaire mode: stop streaming, remind the user, reconnect.
        WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_AffichageDeporte.ReceptionDatas"));
        GWDFFEN_AffichageDeporte.this.vWD_gbIsRunning.setValeur(false);
        GWDFFEN_AffichageDeporte.this.mWD_BTN_PlayPause.setImage(GWDFFEN_AffichageDeporte.this.vWD_gsBtnImagePlay.getString());
        
        WDAPIDialogue.info("Assurez-vous d'avoir enregistré les valeurs sur l'appareil avant de continuer !");
        if (GWDCSession.mWD_AdresseIpWifi.opEgalSouple(""))
        { GWDFFEN_AffichageDeporte.this.fWD_connectAnalyseurEcom(GWDCSession.mWD_AdresseMacBluetooth, new WDBooleen(true)); }
        else {
          GWDFFEN_AffichageDeporte.this.fWD_connectAnalyseurEcom(GWDCSession.mWD_AdresseIpWifi, new WDBooleen(true), new WDBooleen(true));
        }
      }
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDBTN_Refresh mWD_BTN_Refresh;

  class GWDBTN_Refresh extends WDBouton { GWDBTN_Refresh() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2666491524809281610L);
      super.setChecksum("702160724");
      super.setNom("BTN_Refresh");
      super.setType(4);
      super.setLibelle("");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(false);
      super.setEtatInitial(0);
      super.setPositionInitiale(2, 2);
      super.setTailleInitiale(40, 48);
      super.setPlan(2);
      super.setImageEtat(2);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(8);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(-1);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("C:\\Mes Projets Mobile\\ECOM Combustion\\WPS13196.png?E2", 0, 2);
      super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -11.0, 0));
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      // Clearing both session addresses before fWD_initialisation forces the scan branch instead
      // of a reconnection to the remembered device. ReceptionDatas is stopped first so the timer
      // does not poll while the lists are rebuilt.
      GWDCSession.mWD_AdresseMacBluetooth.setValeur("");
      GWDCSession.mWD_AdresseIpWifi.setValeur("");
      WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_AffichageDeporte.ReceptionDatas"));
      GWDFFEN_AffichageDeporte.this.fWD_initialisation();
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDBTN_Menu mWD_BTN_Menu;

  class GWDBTN_Menu extends WDBouton { GWDBTN_Menu() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2661326633305538165L);
      super.setChecksum("644183054");
      super.setNom("BTN_Menu");
      super.setType(4);
      super.setLibelle("");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(false);
      super.setEtatInitial(0);
      super.setPositionInitiale(278, 2);
      super.setTailleInitiale(40, 48);
      super.setPlan(2);
      super.setImageEtat(2);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(6);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(-1);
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
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      // Opens the sliding menu that matches the visible pane: 0 (FI_Menu) over the grid, 1
      // (FI_GraphSettings) over the chart.
      if (GWDFFEN_AffichageDeporte.this.mWD_ONG_SansNom1.opEgal(1)) {
        WDAPIFenetre.fenCoulissanteVisible(0, true);
      } else {
        WDAPIFenetre.fenCoulissanteVisible(1, true);
      }
      if (WDObjet.ErreurDetectee.opEgal(true)) {
      }
    }

    public void activerEcoute()
    {
      super.activerEcouteurClic();
    } }

  public GWDBTN_TicketInstantane mWD_BTN_TicketInstantane;

  class GWDBTN_TicketInstantane extends WDBouton { GWDBTN_TicketInstantane() {} 
    public void initialiserObjet() { super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2661326324067165982L);
      super.setChecksum("643456111");
      super.setNom("BTN_TicketInstantane");
      super.setType(4);
      super.setLibelle("Combustion");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setNavigable(false);
      super.setEtatInitial(0);
      super.setPositionInitiale(214, 434);
      super.setTailleInitiale(104, 31);
      super.setPlan(2);
      super.setImageEtat(1);
      super.setImageFondEtat(1);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(5);
      super.setAncrageInitial(0, 1000, 1000, 500, 1000);
      super.setNumTab(-1);
      super.setLettreAppel(65535);
      super.setTypeBouton(0);
      super.setTypeActionPredefinie(0);
      super.setBoutonOnOff(false);
      super.setLibelleVAlign(1);
      super.setLibelleHAlign(1);
      super.setPresenceLibelle(true);
      super.setImage("", 0, 2);
      super.setStyleLibelleRepos(16777215, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleLibelleSurvol(8421504, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleLibelleEnfonce(0, creerPolice("MS Shell Dlg", -8.0, 0));
      super.setStyleCadreRepos(2, 
        8732703, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreSurvol(2, 
        -234881024, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setStyleCadreEnfonce(2, 
        16777215, 
        16777215, 
        8355711, 
        4, 
        4);
      super.setImageFond("", 1, 0, 2, 1);
      
      activerEcoute();
      
      super.terminerInitialisation(); }

    public void clicSurBoutonGauche()
    {
      super.clicSurBoutonGauche();
      
      // A snapshot ticket needs a link, the ticket directory and live data that is running. These
      // are checked in that order, and the first failure shows its message and stops there.
      if ((GWDCSession.mWD_AdresseMacBluetooth.opEgalSouple("")) & (GWDCSession.mWD_AdresseIpWifi.opEgalSouple("")))
      {
        WDAPIDialogue.info("Aucune connexion détectée !");
      } else if ((WDAPIFichier.fRepertoireExiste(GWDCSession.mWD_EcomPathTicket.getString()).opEgal(false)) && (WDAPIFichier.fRepCree(GWDCSession.mWD_EcomPathTicket.getString()).opEgal(false))) {
        WDAPIDialogue.info("Impossible de créer le répertoire !");
      }
      else if (GWDFFEN_AffichageDeporte.this.vWD_gbIsRunning.opEgal(false)) {
        WDAPIDialogue.info("L'analyse doit être lancée !");
      } else {
        // The stream is stopped so the values on screen stop changing while the user confirms
        // them.
        WDAPIDivers.finAutomatismeProcedure(new WDChaineU("FEN_AffichageDeporte.ReceptionDatas"));
        GWDFFEN_AffichageDeporte.this.vWD_gbIsRunning.setValeur(false);
        GWDFFEN_AffichageDeporte.this.mWD_BTN_PlayPause.setImage(GWDFFEN_AffichageDeporte.this.vWD_gsBtnImagePlay.getString());
        
        WDAPIVM.multitache(-1);
        WDObjet vWDL_Continuer = WDAPIDialogue.dialogue("Veuillez vérifier les données affichées à l'écran pour continuer !", new String[] { "&Continuer", "&Annuler" }, new int[] { 1, 2 }, 0, 1, 1, "");
        // FEN_GenerationPDF receives the current tabAffichageDatas as its only parameter, whereas
        // the PDF mode of fWD_connectAnalyseurEcom passes two extra booleans.
        if (vWDL_Continuer.opEgal(1))
          WDAPIFenetre.ouvreFille(GWDPECOM_Combustion.ms_Project.mWD_FEN_GenerationPDF, new WDObjet[] { GWDFFEN_AffichageDeporte.this.vWD_tabAffichageDatas });
        else if (vWDL_Continuer.opEgal(2)) {
        }
      }
    }
    public void activerEcoute() {
      super.activerEcouteurClic();
    } }

  public GWDONG_SansNom1 mWD_ONG_SansNom1;

  /**
   * Two-pane tab. ZR_Analyse and GRF_Values are created as fields here but initialised by the pane
   * objects that hold them. Panes are added Volet1 then Volet2, so tab value 1 shows the grid and
   * value 2 the chart, as BTN_Graph and BTN_Menu expect.
   */
  class GWDONG_SansNom1 extends WDOnglet { public GWDZR_Analyse mWD_ZR_Analyse = new GWDZR_Analyse();
    public GWDONG_SansNom1_Volet1 mWD_ONG_SansNom1_Volet1 = new GWDONG_SansNom1_Volet1();
    public GWDGRF_Values mWD_GRF_Values = new GWDGRF_Values();
    public GWDONG_SansNom1_Volet2 mWD_ONG_SansNom1_Volet2 = new GWDONG_SansNom1_Volet2();

    GWDONG_SansNom1() {  }
    public void initialiserSousObjets() { super.initialiserSousObjets();
      this.mWD_ONG_SansNom1_Volet1.initialiserObjet();
      super.ajouterVolet(this.mWD_ONG_SansNom1_Volet1);
      this.mWD_ONG_SansNom1_Volet2.initialiserObjet();
      super.ajouterVolet(this.mWD_ONG_SansNom1_Volet2); }

    public void initialiserObjet() {
      super.initialiserObjet();
      super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
      super.setQuid(2674359033201959260L);
      super.setChecksum("888764731");
      super.setNom("ONG_SansNom1");
      super.setType(16);
      super.setLibelle("Onglet");
      super.setMenuContextuelSysteme();
      super.setNote("");
      super.setCouleurFond(-1);
      super.setNavigable(true);
      super.setEtatInitial(0);
      super.setPositionInitiale(0, 52);
      super.setTailleInitiale(322, 363);
      // Starts on pane 1; init also sets it explicitly.
      super.setValeurInitiale(1);
      super.setPlan(2);
      super.setTailleMin(0, 0);
      super.setTailleMax(2147483647, 2147483647);
      super.setVisibleInitial(true);
      super.setAltitude(15);
      super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
      super.setNumTab(6);
      super.setLettreAppel(65535);
      super.setPersistant(true);
      super.setScrollAuDoigt(false);
      super.setParamTabs(0, 2, 0);
      super.setStyleVoletActif(-167772160, 16777215, 
        creerPolice("MS Shell Dlg", -11.0, 0), 1, 0, 0);
      super.setStyleVoletInactif(16777215, 8732703, 
        creerPolice("MS Shell Dlg", -11.0, 0), 1, 0, 0);
      super.setCadreExterieur(1, 15067882, 16777215, 8355711, 4, 4);
      activerEcoute();
      initialiserSousObjets();
      
      super.terminerInitialisation();
    }

    public void activerEcoute(){}

    /**
     * Repeated zone in which each row holds a title, a value and a unit label. The names given to
     * ajouterChamp are the keys that init and ReceptionDatas pass to get, so they must match
     * exactly.
     */
    class GWDZR_Analyse extends WDZoneRepetee { public GWDLIB_Title mWD_LIB_Title = new GWDLIB_Title();
      public GWDLIB_Data mWD_LIB_Data = new GWDLIB_Data();
      public GWDLIB_Unite mWD_LIB_Unite = new GWDLIB_Unite();

      GWDZR_Analyse() {  }
      public void initialiserSousObjets() { super.initialiserSousObjets();
        this.mWD_LIB_Title.initialiserObjet();
        super.ajouterChamp("LIB_Title", this.mWD_LIB_Title);
        this.mWD_LIB_Data.initialiserObjet();
        super.ajouterChamp("LIB_Data", this.mWD_LIB_Data);
        this.mWD_LIB_Unite.initialiserObjet();
        super.ajouterChamp("LIB_Unite", this.mWD_LIB_Unite);
        creerAttributAuto(); }

      public void initialiserObjet() {
        super.initialiserObjet();
        super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
        super.setRectCompPrincipal(1, 1, 160, 60);
        super.setQuid(2661032879141600996L);
        super.setChecksum("768399266");
        super.setNom("ZR_Analyse");
        super.setType(30);
        super.setLibelle("Zone répétée");
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setNavigable(true);
        super.setEtatInitial(1);
        super.setPositionInitiale(0, 58);
        super.setTailleInitiale(322, 363);
        super.setValeurInitiale("");
        super.setPlan(2);
        super.setTailleMin(0, 0);
        super.setTailleMax(2147483647, 2147483647);
        super.setVisibleInitial(true);
        super.setAltitude(1);
        super.setAncrageInitial(0, 1000, 1000, 500, 1000);
        super.setNumTab(1);
        super.setModeAscenseur(2, 2);
        super.setModeSelection(5);
        super.setSaisieEnCascade(false);
        super.setLettreAppel(65535);
        super.setEnregistrementSortieLigne(true);
        super.setPersistant(false);
        super.setParamAffichage(2, 2, 160, 60);
        super.setBtnEnrouleDeroule(true);
        super.setScrollRapide(false, null);
        super.setDeplacementParDnd(0);
        super.setSwipe(0);
        super.setPresenceLibelle(false);
        super.setStyleLibelle(8732703, creerPolice("MS Shell Dlg", -11.0, 0), -1);
        super.setCadreExterieur(1, -1, 16777215, 8355711, 4, 4);
        super.setStyleSeparateurVerticaux(true, 8732703);
        super.setStyleSeparateurHorizontaux(1, 8732703);
        super.setDessinerLigneVide(false);
        super.setCouleurCellule(-1, -1, 
          -176160768, 
          -184549376);
        activerEcoute();
        initialiserSousObjets();
        
        super.terminerInitialisation(); }

      /**
       * Returns true, which turns on the zone's multi-column layout.
       */
      protected boolean isModeMultiColonne()
      {
        return true;
      }

      public void activerEcoute(){}

      /**
       * Per-row value label. ReceptionDatas writes the raw analyser string into it, commas
       * included.
       */
      class GWDLIB_Data extends WDLibelle { GWDLIB_Data() {}
        
        public void initialiserObjet()
        {
          super.initialiserObjet();
          super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
          super.setQuid(2661034455401978237L);
          super.setChecksum("775766930");
          super.setNom("LIB_Data");
          super.setType(3);
          super.setTypeSaisie(0);
          super.setMasqueSaisie(new WDChaineU("0"));
          super.setLibelle("");
          super.setNote("");
          super.setEtatInitial(0);
          super.setPositionInitiale(2, 26);
          super.setTailleInitiale(100, 32);
          super.setPlan(0);
          super.setCadrageHorizontal(2);
          super.setCadrageVertical(1);
          super.setTailleMin(0, 0);
          super.setTailleMax(2147483647, 2147483647);
          super.setVisibleInitial(true);
          super.setAltitude(2);
          super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
          super.setEllipse(0);
          super.setPresenceLibelle(true);
          super.setStyleLibelle(8732703, -1, creerPolice("MS Shell Dlg", -13.0, 1), 3);
          super.setCadreExterieur(1, -1, 0, 0, 4, 4);
          activerEcoute();
          
          super.terminerInitialisation();
        }

        public void activerEcoute(){}
      }
      
      /**
       * Per-row title label, set once by init.
       */
      class GWDLIB_Title extends WDLibelle { GWDLIB_Title() {}
        
        public void initialiserObjet()
        {
          super.initialiserObjet();
          super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
          super.setQuid(2661034047375795341L);
          super.setChecksum("771477059");
          super.setNom("LIB_Title");
          super.setType(3);
          super.setTypeSaisie(0);
          super.setMasqueSaisie(new WDChaineU("0"));
          super.setLibelle("");
          super.setNote("");
          super.setEtatInitial(0);
          super.setPositionInitiale(12, 2);
          super.setTailleInitiale(141, 22);
          super.setPlan(0);
          super.setCadrageHorizontal(0);
          super.setCadrageVertical(0);
          super.setTailleMin(0, 0);
          super.setTailleMax(2147483647, 2147483647);
          super.setVisibleInitial(true);
          super.setAltitude(1);
          super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
          super.setEllipse(0);
          super.setPresenceLibelle(true);
          super.setStyleLibelle(8732703, -1, creerPolice("MS Shell Dlg", -11.0, 0), 3);
          super.setCadreExterieur(1, -1, 0, 0, 4, 4);
          activerEcoute();
          
          super.terminerInitialisation();
        }

        public void activerEcoute(){}
      }
      
      /**
       * Per-row unit label, set by init.
       */
      class GWDLIB_Unite extends WDLibelle { GWDLIB_Unite() {}
        
        public void initialiserObjet()
        {
          super.initialiserObjet();
          super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
          super.setQuid(2661036255001951098L);
          super.setChecksum("784443186");
          super.setNom("LIB_Unite");
          super.setType(3);
          super.setTypeSaisie(0);
          super.setMasqueSaisie(new WDChaineU("0"));
          super.setLibelle("");
          super.setNote("");
          super.setEtatInitial(0);
          super.setPositionInitiale(108, 36);
          super.setTailleInitiale(39, 22);
          super.setPlan(0);
          super.setCadrageHorizontal(0);
          super.setCadrageVertical(1);
          super.setTailleMin(0, 0);
          super.setTailleMax(2147483647, 2147483647);
          super.setVisibleInitial(true);
          super.setAltitude(3);
          super.setAncrageInitial(0, 1000, 1000, 1000, 1000);
          super.setEllipse(0);
          super.setPresenceLibelle(true);
          super.setStyleLibelle(8732703, -1, creerPolice("MS Shell Dlg", -7.0, 0), 3);
          super.setCadreExterieur(1, -1, 0, 0, 4, 4);
          activerEcoute();
          
          super.terminerInitialisation();
        }

        public void activerEcoute(){}
      }
    }
    
    /**
     * Chart on pane 2. Series, legend labels, colours and categories are all set at run time by
     * UpdateGraph, so only display options are fixed here.
     */
    class GWDGRF_Values extends WDChampGraphe { GWDGRF_Values() {}
      
      public void initialiserObjet()
      {
        super.initialiserObjet();
        super.setFenetre(GWDFFEN_AffichageDeporte.this.getWDFenetreThis());
        super.setQuid(2674359651688075664L);
        super.setChecksum("899598407");
        super.setNom("GRF_Values");
        super.setType(33);
        super.setLibelle("Graphe");
        super.setMenuContextuelSysteme();
        super.setNote("");
        super.setNavigable(false);
        super.setValeurInitiale("");
        super.setEtatInitial(0);
        super.setPositionInitiale(0, 58);
        super.setTailleInitiale(318, 363);
        super.setPlan(2);
        super.setTailleMin(0, 0);
        super.setTailleMax(2147483647, 2147483647);
        super.setVisibleInitial(true);
        super.setAltitude(1);
        super.setAncrageInitial(10, 1000, 1000, 500, 1000);
        super.setTransparence(2);
        super.setPositionImage(1);
        super.setSymetrie(0);
        super.setTypeGraphe(2);
        super.setParamTitre("", 0, 
          super.creerRect_GEN(0, 0, 0, 0));
        super.setParamLegende(true, true, true, 4, 
          super.creerRect_GEN(0, 0, 0, 0));
        super.setParamAxeX("", -2.0E9D, -2.0E9D, -2.0E9D, 0, 10, false);
        super.setParamAxeY("", -2.0E9D, -2.0E9D, -2.0E9D, 0, "");
        super.setParamRendu(false, true, true, true, true);
        super.setParamValeurs("");
        super.setParamZoom(true, true);
        super.setParamAnimation(false);
        super.setParamCourbe(2, 0, false);
        super.setParamSecteur(0, 0, false, "999%", 30);
        super.setEtiquettesCategories();
        super.setPresenceLibelle(false);
        super.setStyleTitre(creerPolice("Arial", -16.0, 0), 0);
        super.setStyleLegende(creerPolice("Arial", -8.0, 0), 
          8732703, 
          -1, -1);
        super.setStyleGraphe(creerPolice("Arial", -15.0, 0), 8732703, 
          creerPolice("Arial", -8.0, 0), 8732703, 
          creerPolice("Arial", -8.0, 0), 0, 
          8732703, 0, 13158600);
        super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -11.0, 0), -1);
        super.setCadreExterieur(1, -1, 
          -251658240, 
          -218103808, 
          4, 
          4);
        
        activerEcoute();
        
        super.terminerInitialisation();
      }

      public void activerEcoute(){}
    }

    /**
     * Pane 1 holds ZR_Analyse. It initialises the field of the enclosing tab and adds it as its
     * child.
     */
    class GWDONG_SansNom1_Volet1 extends WDVoletOnglet { GWDONG_SansNom1_Volet1() {}

      public void initialiserSousObjets() { super.initialiserSousObjets();
        GWDFFEN_AffichageDeporte.GWDONG_SansNom1.this.mWD_ZR_Analyse.initialiserObjet();
        super.ajouterFils("ZR_Analyse", GWDFFEN_AffichageDeporte.GWDONG_SansNom1.this.mWD_ZR_Analyse); }

      public void initialiserObjet() {
        super.initialiserObjet();
        super.setOnglet(GWDFFEN_AffichageDeporte.GWDONG_SansNom1.this.getWDOngletThis());
        super.setLibelle("Volet 1");
        super.setEtatInitial(0);
        super.setVisibleInitial(true);
        super.setImage("");
        initialiserSousObjets();
        
        super.terminerInitialisation();
      }
    }
    
    /**
     * Pane 2 holds GRF_Values in the same way, so the chart shows only when the tab value is 2.
     */
    class GWDONG_SansNom1_Volet2 extends WDVoletOnglet { GWDONG_SansNom1_Volet2() {}
      
      public void initialiserSousObjets()
      {
        super.initialiserSousObjets();
        GWDFFEN_AffichageDeporte.GWDONG_SansNom1.this.mWD_GRF_Values.initialiserObjet();
        super.ajouterFils("GRF_Values", GWDFFEN_AffichageDeporte.GWDONG_SansNom1.this.mWD_GRF_Values);
      }

      public void initialiserObjet() {
        super.initialiserObjet();
        super.setOnglet(GWDFFEN_AffichageDeporte.GWDONG_SansNom1.this.getWDOngletThis());
        super.setLibelle("Volet 2");
        super.setEtatInitial(0);
        super.setVisibleInitial(true);
        super.setImage("");
        initialiserSousObjets();
        
        super.terminerInitialisation();
      }
    }
  }
}
