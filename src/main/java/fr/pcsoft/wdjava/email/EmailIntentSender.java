/*
 * Builds an Android Intent that hands an email to another app and starts it from the current
 * activity. When sendEmail gets arguments, they fill the recipient, subject and body; otherwise
 * the message is read from the WDAPIEmail fields: counts and 1-based lists of recipients, Cc,
 * Cci/Bcc and attachments, plus subject and message. The string constants are decoded once at
 * class load by passing each through decrypt and then toChars. If no installed activity can handle
 * the intent, a WDException is thrown with a message looked up by key.
 */
package fr.pcsoft.wdjava.email;

import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.api.WDAPIEmail;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import java.io.File;
import java.util.ArrayList;

public class EmailIntentSender
{
  /**
   * Used as the intent type on both paths of sendEmail.
   */
  private static final String mimeType = toChars(decrypt(""));
  private static final String sendMultipleAction = toChars(decrypt(""));

  /**
   * The role of each entry follows from its use in sendEmail: 0 is the attachment extra, 1 the
   * subject, 2 the single-send action, 3 the error message key, 4 the merged Cci/Bcc, 5 the
   * recipients, 6 the Cc and 7 the body.
   */
  private static final String[] strings = new String[] {
		  toChars(decrypt("")),
		  toChars(decrypt("")),
		  toChars(decrypt("")),
		  toChars(decrypt("")),
		  toChars(decrypt("")),
		  toChars(decrypt("")),
		  toChars(decrypt("")),
		  toChars(decrypt(""))
	  };

  /**
   * param[0] is the recipient, param[1] the subject and param[2] the body. A null or empty subject
   * or body is left out, but a null recipient still goes in as a one-element array holding "". A
   * null or zero-length param switches to the WDAPIEmail fields.
   */
  public static final void sendEmail(String... param) throws WDException
  {
    final Intent intent=new Intent();
    intent.setType(mimeType);

    if (param!=null && param.length>0)
    {
      String sTemp;
      intent.setAction(strings[2]);
      intent.putExtra(strings[5],new String[]{param[0]!=null?param[0]:""});

      if (param.length>1 && param[1]!=null)
        sTemp = param[1];
      else
        sTemp = "";
      if (!sTemp.equals(""))
        intent.putExtra(strings[1],sTemp);
      if (param.length>2 && param[2]!=null)
        sTemp = param[2];
      else
        sTemp = "";
      if (!sTemp.equals(""))
        intent.putExtra(strings[7],sTemp);
      // The handler check runs after the extras are set, so a failure throws before anything is
      // launched.
      if (intent.resolveActivity(WDAppManager.getPackageManager())==null)
        throw new WDException(Messages.getMessage(strings[3]));
    }
    else
    {
      boolean multiAttachement = false;
      // The multiple-send action is tried only for more than one attachment. If no activity
      // resolves it, the single-send action is used and only the first attachment is attached.
      if (WDAPIEmail.NbAttache.getInt()>1)
      {
        intent.setAction(sendMultipleAction);
        if (intent.resolveActivity(WDAppManager.getPackageManager())!=null)
          multiAttachement=true;
      }
      if (!multiAttachement)
      {
        intent.setAction(strings[2]);
        if (intent.resolveActivity(WDAppManager.getPackageManager())==null)
          throw new WDException(Messages.getMessage(strings[3]));
      }

      int cpt,nb;
      String tabstring[];
      // destinataire
      nb= WDAPIEmail.NbDestinataire.getInt();
      if (nb>0)
      {
        tabstring = new String[nb];
        // WDAPIEmail lists are 1-based, so cpt runs from 1 to nb and is stored at cpt-1.
        for(cpt=1;cpt<=nb;cpt++)
        {
          tabstring[cpt-1]= WDAPIEmail.Destinataire.get(cpt).getString();
        }
        intent.putExtra(strings[5],tabstring);
      }

      // Cc
      nb= WDAPIEmail.NbCc.getInt();
      if (nb>0)
      {
        tabstring = new String[nb];
        for(cpt=1;cpt<=nb;cpt++)
        {
          tabstring[cpt-1]= WDAPIEmail.Cc.get(cpt).getString();
        }
        intent.putExtra(strings[6],tabstring);
      }

      // Cci
      nb= WDAPIEmail.NbCci.getInt()+WDAPIEmail.NbBcc.getInt();
      if (nb>0)
      {
        tabstring = new String[nb];
        int nbCci = WDAPIEmail.NbCci.getInt();
        for(cpt=1;cpt<=nbCci;cpt++)
        {
          tabstring[cpt-1]= WDAPIEmail.Cci.get(cpt).getString();
        }
        // the Bcc entries follow the Cci entries
        int nbBcc = WDAPIEmail.NbBcc.getInt();
        for(cpt=1;cpt<=nbBcc;cpt++)
        {
          tabstring[cpt+nbCci-1]= WDAPIEmail.Bcc.get(cpt).getString();
        }
        intent.putExtra(strings[4],tabstring);
      }

      String sTemp = WDAPIEmail.Sujet.getString();
      if (!sTemp.equals(""))
        intent.putExtra(strings[1],sTemp);

      sTemp= WDAPIEmail.Message.getString();
      if (!sTemp.equals(""))
        intent.putExtra(strings[7],sTemp);

      // ajout des attachements
      if (multiAttachement)
      {
        nb = WDAPIEmail.NbAttache.getInt();
        ArrayList<Uri> arrayOfuri = new ArrayList<Uri>(nb);

        // Empty paths and missing files are skipped without error. If none remain, no attachment
        // extra is added.
        for(cpt=1;cpt<=nb;cpt++)
        {
          sTemp= WDAPIEmail.Attache.get(cpt).getString();
          if (!sTemp.equals(""))
          {
            File file=FileUtils.getFile(sTemp);
            if (file.exists())
              arrayOfuri.add(Uri.fromFile(file));
          }
        }
        if (arrayOfuri.size()>0)
        {
          intent.putParcelableArrayListExtra(strings[0], arrayOfuri);
        }
      }
      else
      {
        if (WDAPIEmail.NbAttache.getInt()>0)
        {
          // Only entry 1 is read, even when more attachments exist.
          sTemp = WDAPIEmail.Attache.get(1).getString();
          if (!sTemp.equals(""))
          {
            File file=FileUtils.getFile(sTemp);
            if (file.exists())
              intent.putExtra(strings[0],Uri.fromFile(file));
          }
        }
      }
    }
    // Lancement de l'intent
    WDActivityHolder.getCurrentActivity().startActivity(intent);
  }

  /**
   * XORs each char in place with a key chosen by position mod 5 (96, 73, 93, 96, 43), so the
   * caller's array is changed. For example, index 7 uses 7%5=2, which gives 93. The result is
   * interned.
   */
  private static String toChars ( char[] list ) {
    char[] aList = null;
    aList = list;
    int  idx  =  0 ;

    int  aListCount  =  aList.length ;
    String  aResults  =  "" ;

    for ( int  itemcont =  0  ; aListCount > itemcont ; itemcont ++) {
      switch (itemcont %  5 ) {
        case 0  :
          idx  =  96 ;
          break ;
        case 1  :
          idx  =  73 ;
          break ;
        case 2  :
          idx  =  93 ;
          break ;
        case 3  :
          idx  =  96 ;
          break ;
        default :
          idx  =  43 ;
      }
      aList[itemcont] = ( char )(aList[itemcont] ^ idx);
    }
    aResults  =  new String(aList);

    return  aResults.intern();
  }

  private static char[] decrypt ( String list ) {
    char[] aListAr  =  list.toCharArray(); ;

    // Only a one-char input is XORed with 43; any other length is returned unchanged.
    if (aListAr.length ==  1 ) {
      aListAr[0] = ( char )(aListAr[0] ^ 43 );
    }

    return  aListAr;
  }



}
