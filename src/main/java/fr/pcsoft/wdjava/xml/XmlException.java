package fr.pcsoft.wdjava.xml;

/**
 * XML exception.
 * Error specific to Xml management.
 */
public class XmlException extends fr.pcsoft.wdjava.core.exception.WDBaseException
{
   public XmlException( String message )
   {
      super(message);
   }

   public XmlException( String message, String chainedMessage )
   {
      super(message,chainedMessage);
   }

}
