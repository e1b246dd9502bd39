/*
 * Writes one indexed dictionary block holding the application version and the current date,
 * formatted at write time. IndexedBlock.writeIndexed writes the surrounding index and closing
 * lines and calls writeBody, which brackets two lines between writeDictStart and writeDictEnd.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import fr.pcsoft.wdjava.core.application.AppInfo;

/**
 * Bloc du document contenant la version de l'application et la date courante.
 */
class DateWriter extends IndexedBlock
{

   /**
    * Labels and the date pattern used by writeBody, built once at class load.
    */
   private static final String[] strings = {
         decodeChars(toChars("")), decodeChars(toChars("")),
         decodeChars(toChars("")), decodeChars(toChars("")),
         decodeChars(toChars(""))};

   final PdfDocument doc;

   DateWriter(PdfDocument doc)
   {
      this.doc = doc;
   }

   /**
    * The block keeps no per-write state, so there is nothing to clear.
    */
   @Override
   public void reset()
   {
   }

   @Override
   protected void writeBody(PdfDocument doc) throws IOException
   {
      PdfWriter pw = doc.getWriter();
      pw.writeDictStart();
      // String.valueOf(200).substring(0,2) yields "20", written between strings[0] and strings[4]
      // and followed by the version and strings[1].
      pw.writeLine(strings[0],
            String.valueOf(200).substring(0,2),strings[4],
            AppInfo.getVersion(), strings[1]);
      // A new formatter is made on each call, with its pattern from strings[2]; the date is taken
      // when the body is written.
      SimpleDateFormat sdf = new SimpleDateFormat(strings[2]);
      pw.writeLine(strings[3], sdf.format(new Date()), "");
      pw.writeDictEnd();
   }

   /**
    * Same position-modulo-5 XOR scheme as the other tables, with its own five constants; the
    * result is interned.
    */
   private static String decodeChars(char[] cryptValue)
   {
      for (int i = 0, length = cryptValue.length; i < length; i++)
      {
         char c;
         switch (i % 5)
         {
            case 0:
               c = (char) (cryptValue[i] ^ 0x1d);
               break;
            case 1:
               c = (char) (cryptValue[i] ^ 0x01);
               break;
            case 2:
               c = (char) (cryptValue[i] ^ 0x26);
               break;
            case 3:
               c = (char) (cryptValue[i] ^ 0x5f);
               break;
            default:
               c = (char) (cryptValue[i] ^ 0x0b);
            break;
         }
         cryptValue[i] = c;
      }

      return new String(cryptValue).intern();
   }

   /**
    * Only a one-character input is altered, XORed with 0x0b.
    */
   private static char[] toChars(String value)
   {
      char[] t = value.toCharArray();
      if (t.length == 1)
      {
         t[0] ^= 0x0b;
      }
      return t;
   }
}
