package fr.pcsoft.wdjava.xml;

/**
 * Qualified name used in the description of a well-formed element or XML tag.
 */
public class QName
{
   private static final String EMPTY_PREFIX = "";
   private static final String EMPTY_NAMESPACE_URI = "";
   private static final boolean RESERVED_FLAG = false;
   private final String prefix;
   private final String localName;
   private final String namespaceUri;

   /**
    * Create a new qualified name with the specified local name.
    *
    * @param name local name.
    */
   public QName( String name )
   {
      this(EMPTY_PREFIX,name,EMPTY_NAMESPACE_URI);
   }

   /**
    * Create a new qualified name with the specified prefix and local name.
    *
    * @param prefix  qualified name prefix.
    * @param name    local name.
    */
   public QName( String prefix, String name )
   {
      this(prefix,name,EMPTY_NAMESPACE_URI);
   }

   /**
    * Create a new qualified name for the specified namespace, prefix and local name.
    *
    * @param prefix    qualified name prefix.
    * @param name      local name.
    * @param namespace qualified name Uri corresponding to the namespace.
    */
   public QName( String prefix, String name, String namespace )
   {
      this.prefix = (prefix==null?EMPTY_PREFIX:prefix);
      localName = (name==null?EMPTY_PREFIX:name);
      namespaceUri = (namespace==null?EMPTY_NAMESPACE_URI:namespace);
   }

   public final String getLocalName()
   {
      return localName;
   }

   /**
    * Get the value identifying of the namespace associated to the qualified name.
    *
    * @return namespace identifier.
    */
   public final String getNamespaceUri()
   {
      return namespaceUri;
   }

   public final String getPrefix()
   {
      return prefix;
   }

   @Override
   public boolean equals(Object obj)
   {
      boolean returnFlag = false;
      if(obj instanceof QName ) {
         QName qName = (QName)obj;
         returnFlag = prefix.equalsIgnoreCase(qName.prefix) && localName.equalsIgnoreCase(qName.localName);
      }
      return returnFlag;
   }

   @Override
   public int hashCode()
   {
      return prefix.toLowerCase().hashCode() ^ localName.toLowerCase().hashCode();
   }

}
