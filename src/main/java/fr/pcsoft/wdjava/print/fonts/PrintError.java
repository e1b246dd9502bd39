package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.print.PrintException;

public class PrintError extends PrintException
{

   /**
    * Construction à partir d'un message d'erreur.
    * 
    * @param pMessage
    *           Message d'erreur.
    */
   public PrintError(String pMessage)
   {
      super(pMessage);
   }
   
   /**
    * Construction à partir d'un message d'erreur.
    * 
    * @param pMessage
    *           Message d'erreur.
    * @param pDetail
    *           Détail de l'erreur.
    */
   public PrintError(String pMessage, String pDetail)
   {
      super(pMessage, pDetail);
   }

}
