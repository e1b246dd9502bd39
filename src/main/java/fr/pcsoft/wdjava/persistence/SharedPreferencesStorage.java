/*
 * Stores persistent field values in the Android SharedPreferences file chosen by the project's APK
 * name, as flat keys made of a node name, the separator and a suffix. saveValue writes three
 * entries per field under its node name (value, QUID and checksum) and commits them together.
 * readValue returns the value only when the stored QUID and checksum still equal the field's own.
 * Path methods go through splitKey to get a node part and a final key. Layout and size methods
 * store nothing and read back null, and clearAll empties the whole preference file.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistentField;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class SharedPreferencesStorage extends AbstractPersistence
{
  
  /**
   * Key suffixes by index: 0 is stripped from incoming paths in splitKey, 1 names the value entry,
   * 2 the QUID entry and 3 the checksum entry; filled once at class load, before any instance
   * method can use them.
   */
  private static final String[] keys;
  
  static
  {
    keys =  new String[] { 
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        decrypt(prepare("")),
        
    };  
  }
  
  // Le paramètre n'est pas utilisé : les préférences sont liées à l'APK
  public SharedPreferencesStorage(String param_nom)
  {
  }
  
  /**
   * The preferences are looked up again on every call and not cached; each caller skips its read
   * or write when this returns null.
   */
  private final SharedPreferences getPreferences()
  {
    return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
  }
  
  /**
   * Each character is XORed in place with a key picked by its index modulo 5 (60, 33, 77, 99, 59,
   * then the cycle restarts), so index 7 uses 77; the input array is changed, and the interned
   * result lets equal strings share one instance.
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
        c = 60;
      }
      else if (k == 1)
      {
        c = 33;
      }
      else if (k == 2)
      {
        c = 77;
      }
      else if (k == 3)
      {
        c = 99;
      }
      else
        c = 59;

      param_name[j] = (char) (param_name[j] ^ c);
    }

    return new String(param_name).intern();
  }
  
  /**
   * A one-character string has that character XORed with 59 before decrypt applies its own key to
   * index 0; empty or longer strings pass through unchanged.
   */
  private static char[] prepare(String param_name)
  {
    char[] c = param_name.toCharArray();
    if (c.length == 1)
      c[0] = (char) (c[0] ^ 59);
    return c;
  }  
  
  @Override
  public String readValue(PersistentField param_fenetreInterne)
  {
    String result = null;
    // Building the name also records it on the field through setNomNoeudPersistance, and saveValue
    // reuses that recorded name later.
    String nodeName = buildNodeName((UIElement) param_fenetreInterne);
    SharedPreferences prefs = getPreferences();
    if (prefs != null)
    {
      // A missing entry reads as 0 for the QUID and as empty text for the checksum, so a field
      // that was never saved fails the match below unless its own values equal these defaults.
      long id = prefs.getLong(nodeName + getSeparator() + keys[2], 0);
      String checksum = prefs.getString(nodeName + getSeparator() + keys[3], "");

      // Both values must match, so a value saved before the field's QUID or checksum changed is
      // ignored and null is returned.
      if ((id == param_fenetreInterne.getQUID()) && checksum.equals(param_fenetreInterne.getChecksum()))
        result = prefs.getString(nodeName + getSeparator() + keys[1],null);
    }

    return result;
  }  
  
  @Override
  public String buildNodeName(UIElement param_fenetreInterne)
  {
    // Windows use their own name, columns use getNodeKey, and plain fields use their parent
    // window's name, the path from buildPath and their own name; an element of none of these kinds
    // gets an empty base.
    StringBuffer result = new StringBuffer("");
    if(param_fenetreInterne.isFenetre())
      result.append(param_fenetreInterne._getNom());
    else
    if(param_fenetreInterne.isColonne())
      result.append( getNodeKey(param_fenetreInterne));
    else
    if(param_fenetreInterne.isChamp())
    {
      result.append( param_fenetreInterne.getFenetreMere().getNomFenetre());
      result.append( buildPath("",(PersistentField) param_fenetreInterne, ""));
      result.append("").append(param_fenetreInterne._getNom());
    }
    
    // Lower-casing makes names that differ only in case share the same preference keys; support
    // type 0 is stored with the name so saveValue can tell who built it.
    String nodeName = StringUtils.normalize(result.toString()).toLowerCase();
    param_fenetreInterne.setNomNoeudPersistance(nodeName,getSupportType());
    return nodeName;
  }
  
  @Override
  public String readValueByPath(String param_path)
  {
    String result = null;
    // splitKey returns the node part and the final key, both normalized and lower-cased, so they
    // line up with names made by buildNodeName.
    String[] param_path2 = splitKey(param_path);
    SharedPreferences prefs = getPreferences();
    if (prefs != null)
      result = prefs.getString(param_path2[0] + getSeparator() + param_path2[1],null);
    return result;
  }  
  
  @Override
  public void saveValue(PersistentField param_fenetreInterne,String value)
  {
    String nodeName = param_fenetreInterne.getNomNoeudPersistance();
    // A cached name is reused only if it is non-empty and was built by this support type; a name
    // cached by another support has another form and is rebuilt.
    if(nodeName.equals("") || (param_fenetreInterne.getTypeSupportPersistance() != getSupportType()))
    {
      nodeName = buildNodeName((UIElement) param_fenetreInterne);
      param_fenetreInterne.setNomNoeudPersistance(nodeName,getSupportType());
    }

    // A null value is stored as empty text, so a later readValue on this field gives "" rather
    // than null.
    if(value == null)
      value = "";
    
    SharedPreferences prefs = getPreferences();
    if (prefs != null)
    {
      // The three entries go through one editor, and commit writes them synchronously, so
      // readValue sees the value, QUID and checksum updated together.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(nodeName + getSeparator() + keys[1],value);
      editor.putLong(nodeName + getSeparator() + keys[2],param_fenetreInterne.getQUID());
      editor.putString(nodeName + getSeparator() + keys[3],param_fenetreInterne.getChecksum());
      editor.commit();    
    }
  }
  
  @Override
  public void saveValueByPath(String param_path,String param_valeur)
  {
    String[] param_path2 = splitKey(param_path);
    SharedPreferences prefs = getPreferences();
    if (prefs != null)
    {
      SharedPreferences.Editor editor = prefs.edit();
      // Only the bare key is written, with no QUID or checksum entries, and the value is stored as
      // given, without the null handling of saveValue.
      editor.putString(param_path2[0] + getSeparator() + param_path2[1],param_valeur);
      editor.commit();    
    }
  }
  
  /**
   * @callknown Ne supporte pas !
   */
  @Override
  public void saveFenetreInfo( String param_key, String param_dimensions, String param_alignement, String param_layout,   String param_checksum )
  {
  }
  
  /**
   * @callknown Ne supporte pas !
   *  
   */
  @Override
  public void saveChampInfo( String param_key,  String param_ancrage,  String param_cx,  String param_cy,  String param_dx,  String param_dy,  String param_checksum, String param_valeur, boolean param_ecrireLegerete)
  {
  }
  
  @Override
  public void saveGlobalInfo(String param_dimensions, String param_alignement, boolean OneFile, boolean DeuxFenetres, boolean DeuxFenetresModales, boolean ActiverApparenceAutomatique)
  {
  }

  /**
   * Every entry of the preference file is removed, including any this class did not write; true is
   * returned only when the preferences were available.
   */
  @Override
  public boolean clearAll()
  {
    boolean result = false;
    SharedPreferences prefs = getPreferences();
    if(prefs != null)
    {
      SharedPreferences.Editor editor = prefs.edit();
      editor.clear();
      editor.commit();    
      result = true;
    }
    return result;
  }
  
  /**
   * @callknown Ne supporte pas !
   */
  @Override
  public WDEntier[] readWindowSizes(WDFenetre param_pere)
  {
    return null;
  }
  
  /**
   * @callknown Ne supporte pas !
   */
  @Override
  public WDEntier readFieldEntier(PersistentField _pfWDFenetreInterne)
  {

    return null;
  }


  
  @Override
  public boolean removeValue(String param_path)
  {
    boolean result = false;
    // The exact key built from the node part and the final key is tried first.
    String[] param_path2 = splitKey(param_path);
    SharedPreferences prefs = getPreferences();
    if (prefs != null)
    {
      SharedPreferences.Editor editor = prefs.edit();
      String name = param_path2[0] + getSeparator() + param_path2[1];
      if(prefs.contains(name))
      {
        editor.remove(name);
        result = true;
      }
      else
      {
        // Fallback: with S as the separator, for node "win" a key "winSvalue" is removed, because
        // its last S sits right after the prefix, while "winSchildSvalue" is kept.
        Map<String,?> all = prefs.getAll();
        // Removals are queued on the editor and not applied to the map being iterated.
        Iterator<String> key = all.keySet().iterator();
        while(key.hasNext())
        {
          name = key.next();
          if(name.startsWith(param_path2[0]) && (name.lastIndexOf(getSeparator()) == param_path2[0].length()))
          {
            editor.remove(name);
            result = true;
          }
        }
      }
      // Nothing is committed when no key matched, and false is then returned.
      if(result) {
        editor.commit();
      }
    }
    return result;
  }
  
  /**
   * @callknown Ne supporte pas !
   */
  @Override
  public WDEntier[] readGlobalSizes()
  {
    return null;
  }
  
  /**
   * @callknown Ne supporte pas !
   */
  @Override
  public WDEntier[] readFieldSizes(UIElement param_fenetreInterne)
  {
    return null;
  }
  
  @Override
  public int getSupportType()
  {
    // Value 0 tags node names cached on fields by this support.
    return 0;
  }
  
  @Override
  public String[] splitKey(String param_path)
  {
    if(param_path == null)
      param_path = "";
    // replaceAll treats keys[0] as a regular expression, not as plain text.
    param_path = param_path.replaceAll(keys[0],"");

    StringTokenizer param_valeurTokenizer = new StringTokenizer(param_path, "");
    StringBuffer result1 = new StringBuffer("");
    String result2 = "";
    // Every token except the last is joined into the node part, and the last becomes the key:
    // tokens A, B, C give node A and B joined, and key C. A single token leaves the node part
    // empty, and a null path is treated as an empty one.
    while (param_valeurTokenizer.hasMoreElements())
    {
      String strToken = param_valeurTokenizer.nextToken();
      if (param_valeurTokenizer.countTokens() != 0)
      {
        if (!result1.equals(""))
          result1.append("");
        result1.append(strToken);
      }
      else
        result2 = strToken;
    }

    return new String[]
    {
        StringUtils.normalize(result1.toString()).toLowerCase(),
        StringUtils.normalize(result2.toString()).toLowerCase()
    };
  }
  
  @Override
  public String getSeparator()
  {
    return "";
  }
}
