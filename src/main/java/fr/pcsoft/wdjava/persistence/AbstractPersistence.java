/*
 * Base class for the persistence back ends: a static factory turns a numeric store type into a
 * concrete store, and the instance methods supply shared defaults. The factory builds
 * SharedPreferencesStorage for type 1 and FilePersistence for type 2. Types 3 and 4 both build
 * XmlPersistenceStorage, with mode argument 0 or 1, after checking the project's compatibility
 * against the FROYO option. buildPath climbs the chain of super fields so that subclasses can
 * build node names, and the other overrides are empty defaults.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.annotations.WDOption;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.ui.champs.PersistentChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class AbstractPersistence
  implements PersistenceStore
{
  /**
   * Message keys looked up through WDMessages when create raises an error: index 0 for an
   * incompatible project version, index 1 for an unknown store type.
   */
  private static final String[] messages = {decrypt(prepare("")), decrypt(prepare(""))};
  
  // XOR-decodes an obfuscated string literal.
  private static String decrypt(char[] chars)
  {
    int length = chars.length;
    // Each char is XORed in place with a key picked by its index modulo 5, so the key pattern
    // repeats every five chars; the passed array is modified and the resulting string is interned.
    for (int index = 0; length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 81;
        break;
      case 1: 
        key = 114;
        break;
      case 2: 
        key = 92;
        break;
      case 3: 
        key = 10;
        break;
      default: 
        key = 92;
      }
      chars[index] = ((char)(chars[index] ^ key));
    }
    return new String(chars).intern();
  }
  
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    // Only a one-char input gets this extra XOR before decrypt; empty and longer inputs pass
    // through unchanged.
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 0x5C));
    }
    return chars;
  }
  
  public static PersistenceStore create(int type, Object source)
  {
    Object store;
    switch (type)
    {
    case 1: 
      store = new SharedPreferencesStorage(source.toString());
      break;
    case 3: 
      // Types 3 and 4 both check the project version against the FROYO option before the XML store
      // is built.
      if (!WDProjet.getInstance().isVersionCompatible(WDOption.FROYO.getNumero())) {
        WDErreurManager.raiseError(new String[] { WDMessages.getMessage(messages[0]) });
      }
      store = new XmlPersistenceStorage(source, 0);
      break;
    case 2: 
      store = new FilePersistence(source.toString());
      break;
    case 4: 
      if (!WDProjet.getInstance().isVersionCompatible(WDOption.FROYO.getNumero())) {
        WDErreurManager.raiseError(new String[] { WDMessages.getMessage(messages[0]) });
      }
      store = new XmlPersistenceStorage(source, 1);
      break;
    default: 
      // For an unknown type an error is raised and store is set to null, so the cast returns null.
      WDErreurManager.raiseError(new String[] { WDMessages.getMessage(messages[1]) });
      store = null;
    }
    return (PersistenceStore)store;
  }
  
  // Prefixes the path with the names of all enclosing super fields.
  @Override
  public String buildPath(String path, PersistentChamp champ, String separator)
  {
    // Each step prepends the nearer super field, and the recursive call then prepends its own
    // parent: for a field inside A, which is inside B, the result is separator+B+separator+A+path.
    NumericEditField superChamp = champ.getSuperChamp();
    if (superChamp != null) {
      path = buildPath(separator + superChamp.getNom() + path, superChamp, separator);
    }
    return path;
  }
  
  @Override
  public void setAllowed(PersistentChamp champ, boolean allowed) {}
  
  protected AbstractPersistence() {}
  
  @Override
  public String getNodeKey(UIElement element)
  {
    return "";
  }
  
  @Override
  public void bindWindow(WDFenetre fenetre) {}
  
  @Override
  public void flush() {}
}
