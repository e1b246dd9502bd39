/*
 * Holds the process-wide current PersistenceStore and the mode that produced it, both in static
 * fields. The store starts as type-1 storage named after the project. setMode replaces it, mapping
 * mode 0 to store type 1, 1 to 3, 3 to 2 and 2 to 4. For modes 1 and 3 with no source, setMode
 * builds a default file path in the project's execution directory. flush is forwarded to the store
 * only in modes 1 and 2, the modes whose store type is XML.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.file.WDFileUtils;

public class PersistenceManager
{
  /**
   * Index 0 is the message key for an unknown mode; indexes 1 and 2 are the suffixes appended to
   * the project name for the default paths of modes 1 and 3.
   */
  private static final String[] messages = {decrypt(prepare("")), decrypt(prepare("")), decrypt(prepare(""))};
  private static int mode = 0;
  /**
   * Built during class initialization, so WDProjet.getInstance() must already return a project
   * when this class is first used.
   */
  private static PersistenceStore store = AbstractPersistence.create(1, WDProjet.getInstance().getNom());
  
  // XOR-decodes an obfuscated string literal.
  private static String decrypt(char[] chars)
  {
    int length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 3;
        break;
      case 1: 
        key = 37;
        break;
      case 2: 
        key = 20;
        break;
      case 3: 
        key = 116;
        break;
      default: 
        key = 36;
      }
      // Same position-keyed XOR as the other classes, with its own five-position key pattern.
      chars[index] = ((char)(chars[index] ^ key));
    }
    return new String(chars).intern();
  }
  
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 0x24));
    }
    return chars;
  }
  
  public static PersistenceStore getInstance()
  {
    return store;
  }
  
  public static void setMode(int newMode, WDObjet source)
  {
    // An unknown mode raises an error and leaves both mode and store unchanged.
    switch (newMode)
    {
    case 0: 
      mode = newMode;
      store = AbstractPersistence.create(1, WDProjet.getInstance().getNom());
      break;
    case 1: 
      mode = newMode;
      store = AbstractPersistence.create(3, (source == null) ? WDFileUtils.addSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + messages[1] : source.getString());
      break;
    case 3: 
      mode = newMode;
      store = AbstractPersistence.create(2, (source == null) ? WDFileUtils.addSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + messages[2] : source.getString());
      break;
    case 2: 
      mode = newMode;
      // Mode 2 passes source straight to the factory, even when it is null, unlike modes 1 and 3,
      // which substitute a default path.
      store = AbstractPersistence.create(4, source);
      break;
    default: 
      WDErreurManager.raiseError(WDMessages.getMessage(messages[0]));
    }
  }
  
  public static void flush()
  {
    if ((mode == 1) || (mode == 2)) {
      store.flush();
    }
  }
}
