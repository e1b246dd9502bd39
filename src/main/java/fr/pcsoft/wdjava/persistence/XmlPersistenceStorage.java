/*
 * Holds persistent field values and window, field and global layout data in a DOM document, loaded
 * from a file (MODE_FILE) or from the XML text of a WDObjet (MODE_BUFFER). Paths from
 * buildNodeName or splitKey are walked element by element by findElementByPath, which creates
 * missing elements when writing, and each stored value is the text of a named child element. Reads
 * and writes only touch the in-memory document, and flush serialises it back to the file or into
 * the WDObjet. Field values come back only when the stored QUID and checksum match the field.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlPersistenceStorage extends AbstractPersistence
{
  /**
   * Names by index, as the code uses them: 20 QUID, 21 value, 13 checksum, 6 dimensions, 1
   * alignment, 3 layout, 12 anchoring, 7 to 11 field position and size data, 4 the global node, 0,
   * 2 and 5 global flags, 14 stripped from paths, 15 to 18 transformer output settings, and 19 a
   * log message.
   */
  private static final String[] tags;
  private static final String ELEMENT_TAG;
  /**
   * First element of every window and field path and of every node part built by splitKey.
   */
  private static final String ROOT_TAG;
  
  static
  {
    ELEMENT_TAG = decrypt(prepare(""));
    ROOT_TAG = decrypt(prepare(""));

    tags =  new String[] { 
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")), 
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
    };  
  }
  
  /**
   * Stays null when parsing fails in file mode; findElementByPath then returns null, so reads give
   * nothing and writes and flush do nothing.
   */
  private Document document = null;
  
  private String filePath = "";
  /**
   * In MODE_FILE filePath locates the file for flush and clearAll; valueObject is set and used
   * only in MODE_BUFFER.
   */
  private int mode = MODE_FILE;
  private WDObjet valueObject = null;
  
  static final int MODE_FILE = 0;
  static final int MODE_BUFFER = 1;
  
  /**
   * The first token is searched anywhere in the document, and each later one only among the direct
   * children of the element found before it. Without allowCreate the walk stops at the first
   * missing element, so with path R, W, F and W missing the result is null; an empty path also
   * gives null.
   */
  private Element findElementByPath(String param_path, boolean param_allowCreate)
  {
    Element result = null;
    if (document != null)
    {
      StringTokenizer param_valeurTokenizer = new StringTokenizer(param_path, "");
      Element node = null;
      Element parent = null;
      boolean encore = true;
      while (param_valeurTokenizer.hasMoreElements() && encore)
      {
        String strToken = param_valeurTokenizer.nextToken();
        node = findOrCreateChild(parent, strToken, param_allowCreate);
        if (node == null)
          encore = false;
        parent = node;
      }
      result = node;
    }
    return result;
  }  
  
  /**
   * Returns the first text child that is not exactly "\n", which skips line-break-only nodes; null
   * when the child element or such text is missing.
   */
  private String getElementText(Element param_element, String param_name)
  {
    String result = null;
    if(param_element != null)
    {
      Element n = findOrCreateChild(param_element, param_name, false);
      if (n != null)
      {
        NodeList nl = n.getChildNodes();
        int j = nl.getLength();
        for (int i = 0; i < j; i++)
        {
          Node param_element2 = nl.item(i);
          if (param_element2.getNodeType() == Node.TEXT_NODE)
          {
            String param_valeur = param_element2.getNodeValue();
            if (!param_valeur.equals("\n"))
            {
              result = param_valeur;
              break;
            }
          }
        }
      }
    }
    return result;
  }  
  
  private Element findOrCreateChild(Element param_parent,String param_name,boolean param_allowCreate)
  {
    Element result = null;
    // With no parent, the first element of that name at any depth in the document is used, and a
    // created one is appended to the document itself.
    if (param_parent == null)
    {
      NodeList nl = document.getElementsByTagName(param_name);
      if( (nl == null) || (nl.getLength() < 1))
      {
        if (param_allowCreate)
        {
          result = document.createElement(param_name);
          document.appendChild(result);
        }
      }
      else
      {
        result = (Element) nl.item(0);
      }
    }
    else
    {
      NodeList nl = param_parent.getElementsByTagName(param_name);
      // Seul un enfant direct du parent convient, pas un descendant plus profond
      int i = 0;
      // Example: if the parent holds a grandchild named X before its own child X, the loop skips
      // past the grandchild to the child.
      while ((nl != null) && (i < nl.getLength()) && (nl.item(i).getParentNode() != param_parent))
        i++;
      if((nl == null) || (i >= nl.getLength()))
      {
        if (param_allowCreate)
        {
          result = document.createElement(param_name);
          param_parent.appendChild(result);
        }
      }
      else
      {
        result = (Element) nl.item(i);
      }
    }
    return result;
  }
  
  @Override
  public String readValue(PersistentField param_fenetreInterne)
  {
    String result = null;
    // Building the name also caches it on the field with support type 1.
    String nodeName = buildNodeName((UIElement) param_fenetreInterne);
    
    Element node = findElementByPath(nodeName,false);
    if(node != null)
    {
      String param_id = getElementText(node,tags[20]);
      String chksum = getElementText(node,tags[13]);
      // The QUID is compared as decimal text: QUID 42 matches a stored "42".
      if((("" + param_fenetreInterne.getQUID()).equals(param_id)) && param_fenetreInterne.getChecksum().equals(chksum))
      {
        result = getElementText(node,tags[21]); 
      }
    }
    return result;
  }
  
  @Override
  public String buildNodeName(UIElement param_fenetreInterne)
  {
    StringBuffer result = new StringBuffer("");
    // A window path is the root tag and its name; a column path extends the full path of its
    // parent (recursively) with its own name; a field path is the root tag, its window's name, the
    // buildPath segment and its own name.
    if (param_fenetreInterne.isFenetre())
    {
      result.append(ROOT_TAG);
      result.append("").append(param_fenetreInterne._getNom());
    }
    else if (param_fenetreInterne.isColonne())
    {
      result.append(buildNodeName(param_fenetreInterne.getPere()));
      result.append("").append(param_fenetreInterne._getNom());
    }
    else if (param_fenetreInterne.isChamp())
    {
      result.append(ROOT_TAG);
      result.append("").append(param_fenetreInterne.getFenetreMere().getNomFenetre());

      result.append(buildPath("", (PersistentField) param_fenetreInterne, ""));
      result.append("").append(param_fenetreInterne._getNom());
    }
   
    // Spaces become underscores, since XML element names cannot contain spaces; the case is kept
    // as is.
    String nodeName = result.toString().replace(' ','_');
    param_fenetreInterne.setNomNoeudPersistance(nodeName,getSupportType());
    return nodeName;
  }
  
  @Override
  public String readValueByPath(String param_path)
  {
    String result = null;
    String[] param_path2 = splitKey(param_path);
    // The node part begins with the root tag, and the final key names the child whose text is
    // returned.
    Element node = findElementByPath(param_path2[0].toString(),false);
    if(node != null)
      result = getElementText(node,param_path2[1]);
    return result;
  }
  
  
  @Override
  public void saveValue(PersistentField param_fenetreInterne,String value)
  {
    String nodeName = param_fenetreInterne.getNomNoeudPersistance();
    // A cached name is reused only if non-empty and built by this support (type 1); otherwise it
    // is rebuilt and cached again.
    if(nodeName.equals("") || (param_fenetreInterne.getTypeSupportPersistance() != getSupportType()))
    {
      nodeName = buildNodeName((UIElement) param_fenetreInterne);
      param_fenetreInterne.setNomNoeudPersistance(nodeName,getSupportType());
    }

    // The whole path is created if missing, so the three values below land under one element.
    Element node = findElementByPath(nodeName,true);
    if(node != null)
    {
      setElementText(node,tags[21],value);
      setElementText(node,tags[13],param_fenetreInterne.getChecksum());
      setElementText(node,tags[20],""+param_fenetreInterne.getQUID());
    }
  }
    
  @Override
  public void saveValueByPath(String param_path,String param_valeur)
  {
    String[] param_path2 = splitKey(param_path);
    Element node = findElementByPath(param_path2[0].toString(),true);
    if(node != null)
      setElementText(node,param_path2[1],param_valeur); 
  }
  
  @Override
  public void saveFenetreInfo( String param_key, String param_dimensions, String param_alignement, String param_layout,   String param_checksum )
  {
    // The key is used directly as a path, not passed through splitKey, so the caller supplies the
    // full element path.
    Element node = findElementByPath(param_key,true);
    if(node != null)
    {
      setElementText(node,tags[6],param_dimensions);
      setElementText(node,tags[1],param_alignement);
      setElementText(node,tags[3],param_layout);
      setElementText(node,tags[13],param_checksum);
    }
  }
  
  @Override
  public void saveChampInfo( String param_key,  String param_ancrage,  String param_cx,  String param_cy,  String param_dx,  String param_dy,  String param_checksum, String param_valeur, boolean param_ecrireLegerete)
  {
    Element node = findElementByPath(param_key,true);
    if(node != null)
    {
      // The flag picks one of two groups: false writes anchoring and its checksum under tags[13],
      // which readFieldEntier checks; true writes position and size with their own checksum under
      // tags[7], which readFieldSizes returns.
      if(!param_ecrireLegerete)
      {
        setElementText(node,tags[12],param_ancrage);
        setElementText(node,tags[13],param_checksum);
      }
      else
      {
        setElementText(node,tags[9],param_cx);
        setElementText(node,tags[8],param_cy);
        setElementText(node,tags[11],param_dx);
        setElementText(node,tags[10],param_dy);
        setElementText(node,tags[7],param_checksum);
      }
    }
  }
  
  @Override
  public void saveGlobalInfo(String param_dimensions, String param_alignement, boolean OneFile, boolean DeuxFenetres, boolean DeuxFenetresModales, boolean ActiverApparenceAutomatique)
  {
    // A single-token path, so the global node is found at any depth, or created directly under the
    // document.
    Element node = findElementByPath(tags[4],true);
    if(node != null)
    {
      // Dimensions, alignment and layout are written only when this flag is set; the three flags
      // below are written in every case.
      if(ActiverApparenceAutomatique)
      {
        setElementText(node,tags[6],param_dimensions);
        setElementText(node,tags[1],param_alignement);
        setElementText(node,tags[3],OneFile ? "" : "");
      }
      setElementText(node,tags[0],DeuxFenetres ? "" : "");
      setElementText(node,tags[5],DeuxFenetresModales ? "" : "");
      setElementText(node,tags[2],ActiverApparenceAutomatique ? "" : "");
    }
  }
  
  /**
   * Missing children are created, and when the first child is already a text node it is
   * overwritten, so repeated saves replace the text rather than add to it.
   */
  private void setElementText(Element param_parent, String param_name, String param_valeur)
  {
    if (param_parent != null)
    {
      Element n = findOrCreateChild(param_parent, param_name, true);

      Node nl = n.getFirstChild();
      if ((nl == null) || (nl.getNodeType() != Node.TEXT_NODE))
        n.appendChild(document.createTextNode(param_valeur));
      else
        nl.setNodeValue(param_valeur);
    }
  }

  /**
   * Only a direct child is removed; the result tells whether one existed.
   */
  private boolean removeElement(Element param_parent, String param_name)
  {
    boolean result = false;
    if (param_parent != null)
    {
      Element n = findOrCreateChild(param_parent, param_name, false);
      if (n != null)
      {
        param_parent.removeChild(n);
        result = true;
      }
    }
    return result;
  }
  
  /**
   * Gives an empty document when the file does not exist yet; elements appear as writes create
   * their paths, and null is returned on a parser configuration error.
   */
  private Document createDocument()
  {
    Document result = null;
    DocumentBuilderFactory dbf = null;
    DocumentBuilder db = null;

    try
    {
      dbf = DocumentBuilderFactory.newInstance();
      db = dbf.newDocumentBuilder();
      result = db.newDocument();
      result.createElement(ROOT_TAG);
    }
    catch (ParserConfigurationException e)
    {
      result = null;
    }
    return result;
  }
  
  /**
   * Same scheme as elsewhere: each character is XORed in place with 75, 11, 108, 77 or 7 chosen by
   * its index modulo 5, and the interned string is returned.
   */
  private static String decrypt(char[] param_name)
  {
    int i = param_name.length;
    for(int j=0;j<i;j++)
    {
      char c;
      int k = j % 5;

      if (k == 0)
      {
        c = 75;
      }
      else if (k == 1)
      {
        c = 11;
      }
      else if (k == 2)
      {
        c = 108;
      }
      else if (k == 3)
      {
        c = 77;
      }
      else
        c = 7;

      param_name[j] = (char) (param_name[j] ^ c);
    }

    return new String(param_name).intern();
  }
  
  /**
   * Only a one-character string is changed, its character XORed with 7 before decrypt runs.
   */
  private static char[] prepare(String param_name)
  {
    char[] c = param_name.toCharArray();
    if (c.length == 1)
      c[0] = (char) (c[0] ^ 7);
    return c;
  }
  
  public XmlPersistenceStorage(Object param_filePath,int param_mode)
  {
    mode = param_mode;
    if(mode == MODE_FILE)
    {
      // The resolved path is kept so flush and clearAll reach the same file.
      File param_filePath2 = WDFileUtils.getFile(param_filePath.toString());
      filePath = param_filePath2.getPath();
      if (!param_filePath2.exists())
      {
        document = createDocument();
        return;
      }

      try {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        document = db.parse(param_filePath2);
        
      } catch (Exception e1) {
        // A parse failure is logged and document stays null, so this storage then reads and writes
        // nothing.
        DebugLog.log(tags[19], e1);
      }
      
    }
    else
    {
      // A null or non-WDObjet argument is replaced by a new empty WDChaine, so valueObject is
      // never null in this mode; flush then writes into that new object, not into anything the
      // caller holds.
      if(param_filePath == null || !(param_filePath instanceof WDObjet))
        param_filePath = new WDChaine("");
        
      valueObject = (WDObjet) param_filePath;
      
      if(valueObject.getString().equals(""))
      {
        try
        {
          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
          DocumentBuilder db = dbf.newDocumentBuilder();
          document = db.newDocument();
        }
        catch(Exception e) {}
      }
      else
      {
        ByteArrayInputStream param_html = new ByteArrayInputStream(NumericUtils.toBytes(valueObject.getString()));
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        
        try
        {
          // Text that fails to parse falls back to an empty document, so later writes still work
          // and flush replaces the old text.
          document = dbf.newDocumentBuilder().parse(param_html);
        }
        catch(Exception e1)
        {
          try
          {
            document = dbf.newDocumentBuilder().newDocument();
          }
          catch (ParserConfigurationException e) {}
        }
      }
      
    }
  }

  @Override
  public boolean clearAll()
  {
    boolean result = false;
    // In file mode the result is the outcome of deleting the file, and false when no file exists;
    // in buffer mode the text is emptied and true is returned.
    if(mode == MODE_FILE)
    {
      File param_path2 = WDFileUtils.getFile(filePath);
      if(param_path2.exists())
        result = param_path2.delete();
    }
    else
    {
      if(valueObject != null)
      {
        valueObject.setValeur("");
        result = true;
      }
    }
    // Le document en mémoire est vidé aussi, sinon flush réécrirait les valeurs effacées
    while ((document != null) && (document.getFirstChild() != null))
      document.removeChild(document.getFirstChild());
    return result;
  }
  
  @Override
  public WDEntier[] readWindowSizes(WDFenetre param_fenetre)
  {  
    String nodeName = buildNodeName((UIElement) param_fenetre);
    // Slots 0 and 1 come from the dimensions, 2 and 3 from the alignment and 4 from the layout;
    // slots stay null for missing or short values, and all five stay null when the node is
    // missing.
    WDEntier[] result = new WDEntier[5];

    Element node = findElementByPath(nodeName,false);
    if(node != null)
    {
      String chksum = getElementText(node,tags[13]);
      if(!param_fenetre.getChecksum().equals(chksum))
      {
        // A checksum mismatch, including a missing checksum, gives null instead of the array.
        result = null;  
      }
      else
      {
        String dim = getElementText(node,tags[6]);
        String al = getElementText(node,tags[1]);
        String tmp  = getElementText(node,tags[3]);
        
        if(dim != null)
        {
          // Only the first two parts are used, and only when there are at least two.
          String[] wh = dim.split("");
          if(wh.length >= 2)
          {
            result[0] = new WDEntier(wh[0]);
            result[1] = new WDEntier(wh[1]);
          }
        }
  
        if(al != null)
        {
          String[] al2 = al.split("");
          if(al2.length >= 2)
          {
            result[2] = new WDEntier(al2[0]);
            result[3] = new WDEntier(al2[1]);
          }
        }
  
        if(tmp != null)
          result[4] = new WDEntier(tmp);
      }
      
    }
    return result; 
  }
  
  @Override
  public WDEntier readFieldEntier(PersistentField _pfWDFenetreInterne)
  {
    WDEntier result = null;
    String chksum = "";
    String valeur = "";
    
    String nodeName = buildNodeName((UIElement) _pfWDFenetreInterne);
    Element node = findElementByPath(nodeName,false);
    if(node != null)
    {
      chksum = getElementText(node,tags[13]);
      // A missing checksum reads as null, so equals fails and null is returned; a match yields the
      // anchoring value from tags[12].
      if(_pfWDFenetreInterne.getChecksum().equals(chksum))
      {
        valeur = getElementText(node,tags[12]);  
        if(valeur != null)
          result = new WDEntier(valeur);
      }
    }
    
    return result;
  }
  
  @Override
  public boolean removeValue(String param_path)
  {
    String[] param_path2 = splitKey(param_path);
    // The leaf named by the final key is removed from the node found by the node part; nothing is
    // created.
    Element node = findElementByPath(param_path2[0].toString(),false);
    if(node != null)
    {
      removeElement(node, param_path2[1]);
    }
    return false;
  }
  
  @Override
  public WDEntier[] readGlobalSizes()
  {    
    
    // Slots 0 to 4 are filled as in readWindowSizes and slots 5 to 7 hold the three global flags;
    // no checksum is checked here.
    WDEntier[] result = new WDEntier[8];
    
    Element node = findElementByPath(tags[4],false);
    if (node != null)
    {
      String dim = getElementText(node, tags[6]);
      String al = getElementText(node, tags[1]);
      String tmp = getElementText(node, tags[3]);

      if (dim != null)
      {
        String[] wh = dim.split("");
        if (wh.length >= 2)
        {
          result[0] = new WDEntier(wh[0]);
          result[1] = new WDEntier(wh[1]);
        }
      }

      if (al != null)
      {
        String[] al2 = al.split("");
        if (al2.length >= 2)
        {
          result[2] = new WDEntier(al2[0]);
          result[3] = new WDEntier(al2[1]);
        }
      }

      if (tmp != null)
        result[4] = new WDEntier(tmp);

      tmp = getElementText(node, tags[0]);
      if(tmp != null)
        result[5] = new WDEntier(tmp);        
      
      tmp = getElementText(node, tags[5]);
      if(tmp != null)
        result[6] = new WDEntier(tmp);        
      
      tmp = getElementText(node, tags[2]);
      if(tmp != null)
        result[7] = new WDEntier(tmp);        


    }
    return result;
    
  }
  
  @Override
  public WDEntier[] readFieldSizes(UIElement param_fenetreInterne)
  {
    String nodeName = buildNodeName(param_fenetreInterne);
    // Slots 0 to 3 read tags 9, 8, 11 and 10, the order in which saveChampInfo wrote cx, cy, dx
    // and dy; slot 4 returns the checksum stored under tags[7] instead of checking it here.
    WDEntier[] result = new WDEntier[5];

    Element node = findElementByPath(nodeName,false);
    if(node != null)
    {
      String top = getElementText(node,tags[9]);
      String left = getElementText(node,tags[8]);
      String hauteur  = getElementText(node,tags[11]);
      String largeur  = getElementText(node,tags[10]);
      String tmp  = getElementText(node,tags[7]);

      if (top != null)
        result[0] = new WDEntier(top);

      if (left != null)
        result[1] = new WDEntier(left);

      if (hauteur != null)
        result[2] = new WDEntier(hauteur);

      if (largeur != null)
        result[3] = new WDEntier(largeur);
      
      if (tmp != null)
        result[4] = new WDEntier(tmp);
    }

    return result;
  }
  
  @Override
  public int getSupportType(){
    // Value 1 tags node names cached on fields by this support.
    return 1;
  }
  
  @Override
  public String[] splitKey(String param_path)
  {
  
    if(param_path == null)
      param_path = "";
    // replaceAll treats tags[14] as a regular expression; spaces then become underscores, as in
    // buildNodeName, so both build the same element names.
    param_path = param_path.replaceAll(tags[14],"");
    param_path = param_path.replace(' ', '_');
  
    StringTokenizer param_valeurTokenizer = new StringTokenizer(param_path, "");
    StringBuffer result1 = new StringBuffer("");
    result1.append("").append(ROOT_TAG);
    String result2 = "";
    // Tokens A, B, C give the node part root, A, B and the leaf C; a single token gives the root
    // alone as the node part.
    while (param_valeurTokenizer.hasMoreElements())
    {
      String strToken = param_valeurTokenizer.nextToken();
      if (param_valeurTokenizer.countTokens() != 0)
        result1.append("").append(strToken);
      else
        result2 = strToken;
    }
  
    return new String[]
    {
        result1.toString(),
        result2.toString()
    };
  }
  
  @Override
  public String getSeparator()
  {
    return "";
  }
      
  @Override
  public void flush()
  {
    // The whole document is serialised with two output settings taken from tags; nothing is
    // written when it is null.
    Document param_document = document;

    StreamResult tmpHtm = null;
    
    StringWriter outWriter = null;
    
    try
    {
      if (param_document != null)
      {
        DOMSource param_source = new DOMSource(document);
        
        File param_fichier = WDFileUtils.getFile(filePath);
        
        // Pour l'écriture
        outWriter = new StringWriter();
        
        // File mode writes straight to the file; in buffer mode the text is collected in memory
        // and stored in valueObject.
        tmpHtm = mode == MODE_FILE ? (new StreamResult(param_fichier)) : (new StreamResult(outWriter)); 
        
        TransformerFactory param_fabrique = TransformerFactory.newInstance();
        Transformer param_transformation = param_fabrique.newTransformer();
        try
        {
          param_transformation.setOutputProperty(tags[18], tags[15]);
          param_transformation.setOutputProperty(tags[16], tags[17]);
          param_transformation.transform(param_source, tmpHtm);
          
          if(mode == MODE_BUFFER)
          {
            valueObject.setValeur(outWriter.toString());
          }
        }
        catch (Exception e)
        {
          throw e;
        }
        outWriter.close();
      }
    }
    catch (Exception e)
    {
      // Any failure is only logged, so the caller is not told that nothing was written.
      DebugLog.log("", e);
    }
  }  
  
}
