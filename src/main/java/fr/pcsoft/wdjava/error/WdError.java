package fr.pcsoft.wdjava.error;

import fr.pcsoft.wdjava.core.exception.WdException;

public class WdError extends WdException
{
   /**
    * Construction à partir d'un message d'erreur.
    * 
    * @param pMessage
    *           Message d'erreur.
    */
   public WdError(String pMessage)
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
   public WdError(String pMessage, String pDetail)
   {
      super(pMessage, pDetail);
   }
}
