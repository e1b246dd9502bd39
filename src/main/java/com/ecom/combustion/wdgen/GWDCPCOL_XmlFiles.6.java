package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICollection;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIXmlDINO;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

class GWDCPCOL_XmlFiles extends WDCollProcAndroid
{

   /**
    * Merges two settings arrays of equal size element by element. Reception values win unless they
    * are empty.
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

         // Both arrays must have the same number of elements. Otherwise nothing is merged and NULL
         // is returned, so callers must test for NULL before using the result.
         if( vWD_TabTransmissionCopy.getOccurrence().opDiff(vWD_TabReceptionCopy.getOccurrence()) )
         {
            return WDObjet.NULL;
         }
         
        vWD_Tab_Nb_Datas.setValeur(vWD_TabTransmissionCopy.getOccurrence());

   		// Indices are 1-based and the loop stops at the shared size, so every cell of both arrays
   		// is visited exactly once.
   		WDObjet vWD_I = new WDEntier(1);
   		for( ; vWD_I.opInfEgal(vWD_Tab_Nb_Datas); vWD_I.opInc() )
   		{   
         // An empty reception cell means "no new value". The transmission value is kept in that
         // case, so a partial reception only overwrites the entries it actually carries.
         if( vWD_TabReceptionCopy.get(vWD_I).opDiff("") )
         {
            vWD_TabTransmissionCopy.get(vWD_I).setValeur(vWD_TabReceptionCopy.get(vWD_I));
         }
      }
         // The result is the transmission array with the non-empty reception values written into
         // it. For example, transmission [A,B,C] and reception ["",X,""] give [A,X,C].
         return vWD_TabTransmissionCopy;
      }
      finally
      {
         finExecProcGlobale();
      }
   }



   /**
    * Turns a settings buffer of "name=value" lines separated by CRLF into a fixed 61-slot array.
    * Each known name has a fixed slot, so callers can rely on positions rather than names.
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

         vWD_SettingBuffer = WDParametre.traiterParametre(pWD_Buffer, 1, false, 30);
         // Ajout de lignes au tableau pour correspondre au nombre d'enregistrement
         vWD_CurrentSettings = new WDTableauSimple( 1, new int[] {0}, 0, 16);
         
   		WDObjet vWD_I = new WDEntier(1);
   		// The array always holds exactly 61 slots, one per highest slot index used below. Adding a
   		// new setting with a slot above 61 requires raising this bound first.
   		for( ; vWD_I.opInfEgal(61); vWD_I.opInc() )
   		{
   			WDAPICollection.ajoute(vWD_CurrentSettings);	   		
   		}
         
         // An empty buffer skips parsing and returns the 61 slots still empty.
         if(!vWD_SettingBuffer.opEgalSouple("")){
            //Parcours du buffer
            IWDParcours parcours = null;
            try {
               // The buffer is converted from ANSI to Unicode before being split on CRLF. A line
               // ending in LF alone is not split and stays glued to the next line.
               parcours = WDParcoursSousChaine.pourTout( new WDChaineU(), WDAPIChaine.ansiVersUnicode(vWD_SettingBuffer).getString(), "\r\n", 2);
               while( parcours.testParcours() )
               {
                  //Extrait le nom des settings
                  vWD_ParamName = new WDChaineU();
                  // The name is the text before the first "=" and the value the text after it. A
                  // line without "=" yields an empty value and only matches a name if the whole
                  // line equals it.
                  vWD_ParamName.setValeur(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 1, new WDChaineU("=")));
                  //Extrait la valeur de ces settings
                  vWD_ParamValue = new WDChaineU();
                  // Only the second "="-separated part is taken, so a value that itself contains
                  // "=" is cut at that character.
                  vWD_ParamValue.setValeur(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 2, new WDChaineU("=")));
                  
                  //Attribue chaque valeurs à sa place en respectant l'ordre
                  
                  if(vWD_ParamName.opEgal("1001")){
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
                     // Slot 4 keeps the raw text while slot 6 holds a numeric value derived from
                     // it, scaled by 0.05 when the text is neither blank nor "---". For example,
                     // "200" gives 10 in slot 6.
                     if( (WDAPIChaine.sansEspace(vWD_ParamValue).opDiff("")) & (vWD_ParamValue.opDiff("---")) )
                     {
                        vWD_CurrentSettings.get(6).setValeur(WDAPIChaine.val(vWD_ParamValue).opMult(0.05));
                     } else {
                        // A blank value or "---" is stored through Val without scaling, so slot 6
                        // gets that conversion result as is.
                        vWD_CurrentSettings.get(6).setValeur(WDAPIChaine.val(vWD_ParamValue));
                     }
                  }
                  
                  else if(vWD_ParamName.opEgal("2204")){
                     vWD_CurrentSettings.get(5).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("2604")){
                     vWD_CurrentSettings.get(8).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("5121")){
                     vWD_CurrentSettings.get(10).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("5321")){
                     vWD_CurrentSettings.get(11).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("5221")){
                     vWD_CurrentSettings.get(12).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("9000")){
                     vWD_CurrentSettings.get(13).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("9200")){
                     vWD_CurrentSettings.get(14).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8000")){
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
                     vWD_CurrentSettings.get(20).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8022")){
                     // This single setting feeds two slots, 7 and 19, which therefore always hold
                     // the same value.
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
                     // This setting likewise fills two slots, 9 and 23, with the same value.
                     vWD_CurrentSettings.get(9).setValeur(vWD_ParamValue);
                     vWD_CurrentSettings.get(23).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8052")){
                     vWD_CurrentSettings.get(24).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8014")){
                     vWD_CurrentSettings.get(25).setValeur(vWD_ParamValue);
                     // Same rule as for slot 6: slot 25 keeps the text, and slot 26 gets it scaled
                     // by 0.05 unless it is blank or "---". For example, "40" gives 2.
                     if( (WDAPIChaine.sansEspace(vWD_ParamValue).opDiff("")) & (vWD_ParamValue.opDiff("---")) )
                     {
                        vWD_CurrentSettings.get(26).setValeur(WDAPIChaine.val(vWD_ParamValue).opMult(0.05));
                     } else {
                        vWD_CurrentSettings.get(26).setValeur(WDAPIChaine.val(vWD_ParamValue));
                     }
                  }
                  
                  else if(vWD_ParamName.opEgal("6420")){
                     vWD_CurrentSettings.get(27).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8103")){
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
                     vWD_CurrentSettings.get(37).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8124")){
                     vWD_CurrentSettings.get(38).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8125")){
                     vWD_CurrentSettings.get(39).setValeur(vWD_ParamValue);
                  }
                  
                  else if(vWD_ParamName.opEgal("8160")){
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
            // The traversal is closed even when a step above throws, so its resources are always
            // released.
            if( parcours != null ) { 
               parcours.finParcours(); 
            } 
         } 
   }
            
            return vWD_CurrentSettings;
         }
         finally
         {
            finExecProcGlobale();
         }
      }



   /**
    * Opens the settings XML file at the session path. It returns the document, or NULL after
    * telling the user why.
    */
   public static WDObjet fWD_getSettingsFile()
   {
      initExecProcGlobale("GetSettingsFile");
      try {
         WDVarNonAllouee wVarNonAllouee = WDVarNonAllouee.ref;
         
         WDObjet vWD_XMLSettings = new WDInstance( new WDXMLDocument() );
         vWD_XMLSettings.setValeur(WDAPIXmlDINO.xmlOuvre(GWDCSession.mWD_SettingsPath, 2) );
         
         // Opening failures do not throw. They are reported through the error flag, so the flag
         // has to be read right after the open call.
         if( WDObjet.ErreurDetectee.opEgal(true) )
         {
            WDAPIDialogue.info(WDAPIVM.erreurInfo().getString());
            return WDObjet.NULL;
         }
         
         // The document must contain at least one "settings" root. A file that opens but lacks
         // this root is refused the same way as an unreadable file.
         if( vWD_XMLSettings.get("settings").getProp(EWDPropriete.PROP_OCCURRENCE).opInf(1) )
         {
            WDAPIDialogue.info("Pas de racine dans le fichier XML");
            return WDObjet.NULL;
         }
         
         return vWD_XMLSettings;
         
      }
      finally
      {
         finExecProcGlobale();
      }
   }


}
