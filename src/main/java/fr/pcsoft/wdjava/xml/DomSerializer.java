/*
 * Turns a DOM node into an XML string with the JAXP Transformer API. serialize builds an identity
 * transformer and sets three fixed output properties from a table of keys and values. It then
 * copies the doctype identifiers from the owning document when present, sets the declaration
 * property from p_xmlDeclaration and sets an encoding when one is given. Finally it writes p_node
 * into a StringWriter. Transformer failures are rethrown as XmlException carrying only their
 * message.
 */
package fr.pcsoft.wdjava.xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DomSerializer
{
   /**
    * Only p_node is written, while p_document is read just for its doctype, so one element of a
    * larger document can be serialized with that document's doctype identifiers.
    */
   public static String serialize( Document p_document, Node p_node, boolean p_xmlDeclaration, String p_encoding) throws XmlException
   {
      StringWriter out = new StringWriter();
      Transformer transformer;
      try
      {
         DOMSource xmlSource = new DOMSource(p_node);
         StreamResult outputTarget = new StreamResult(out);
         // Called with no stylesheet, newTransformer copies the source unchanged; its
         // configuration failure is a TransformerException subclass, so it also reaches the catch
         // below.
         transformer = TransformerFactory.newInstance().newTransformer();
         transformer.setOutputProperty(decodedStrings[6], decodedStrings[8]);
         transformer.setOutputProperty(decodedStrings[0], decodedStrings[4]);
         transformer.setOutputProperty(decodedStrings[9], decodedStrings[7]);
         // Each identifier is set only when it is non-null, so a doctype with only a system id
         // sets one property.
         if (p_document.getDoctype() != null)
         {
            if (p_document.getDoctype().getPublicId() != null)
            {
               transformer.setOutputProperty(decodedStrings[5], p_document.getDoctype().getPublicId());
            }
            if (p_document.getDoctype().getSystemId() != null)
            {
               transformer.setOutputProperty(decodedStrings[10], p_document.getDoctype().getSystemId());
            }
         }
         // Both branches set the same key, decodedStrings[1], to one of two values, so the
         // declaration setting never relies on the transformer's default.
         if (p_xmlDeclaration == false)
         {
            transformer.setOutputProperty(decodedStrings[1], decodedStrings[8]);
         }
         else
         {
            transformer.setOutputProperty(decodedStrings[1], decodedStrings[2]);
         }
         // A null or empty encoding leaves the transformer's own default encoding in place.
         if (p_encoding != null && p_encoding.equals("") == false)
         {
            transformer.setOutputProperty(decodedStrings[3], p_encoding);
         }
         transformer.transform(xmlSource, outputTarget);
         // The text is taken before the finally block runs, so closing the writer afterwards
         // cannot change the returned string.
         return out.toString();
      }
      catch (TransformerException ex)
      {
         throw new XmlException(ex.getMessage());
      }
      finally
      {
         if(out!=null)
         {
            try
            {
               // An IOException from close is swallowed, so only transformation errors reach the
               // caller.
               out.close();
            }
            catch (IOException ex)
            {
            }
         }
      }
   }

   // Prepares an obfuscated string constant for decoding
   private static char[] toXorChars (String p_name) {
      char[] arr = p_name.toCharArray();
      if (arr.length == 1) {
         // For a single character this value differs from decode's index-0 key, so the two XORs
         // combine rather than cancel.
         arr[0] ^= 0x5e;
      }
      return arr;
   }

   // XOR-decodes an obfuscated string constant with a rotating key
   private static String decode (char[] p_chars) {
      int len = p_chars.length;
      for (int i = 0; i < len; i++) {
         char c = p_chars[i];
         char c2 = 0;
         char[] cArr = p_chars;
         int i2 = i;
         // Each character is XORed in place with a key picked by its index modulo 5, and the
         // result is interned so equal strings share one instance.
         switch (i % 5) {
            case 0:
               c2 = 108;
               break;
            case 1:
               c2 = 98;
               break;
            case 2:
               c2 = '>';
               break;
            case 3:
               c2 = '.';
               break;
            default:
               c2 = 94;
               break;
         }
         cArr[i2] = (char) (c2 ^ c);
      }
      return new String(p_chars).intern();
   }

   private static final String[] decodedStrings = {decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars(""))};
}
