/*
 * Stores field values, window geometry and global settings in an INI file at a normalized path,
 * with every read and write going through IniFile. Each UI element maps to a section whose name
 * buildNodeName derives from the window, the super-field path and the element name, and records on
 * the element along with storageType. Field values are saved next to the field's QUID and
 * checksum, and loadChampValue returns a value only when both still match, so data saved for a
 * changed field definition is ignored. Line breaks are escaped on write and restored on read.
 * Free-form keys are split into a section and an entry by splitKey.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.WDFileUtils;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.NumericEditField;
import fr.pcsoft.wdjava.ui.champs.PersistentChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

public class FilePersistence
  extends AbstractPersistence
{
  /**
   * Section that holds the global position, size, state and the three persist flags written by
   * saveFlags and read by loadSettings.
   */
  private static final String SETTINGS_SECTION;
  /**
   * Section used by splitKey when a key has no section part.
   */
  private static final String DEFAULT_SECTION;
  /**
   * Entry names and replace patterns, used by index and filled once in the static block at the end
   * of the class.
   */
  private static final String[] KEYS;
  /**
   * Normalized INI path passed to every IniFile call; set by the constructor.
   */
  private String filePath = "";
  
  // XOR-decodes an obfuscated string literal.
  private static String decrypt(char[] chars)
  {
    int length = chars.length;
    // Same in-place scheme as the base class, with its own five-position key pattern.
    for (int index = 0; length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 20;
        break;
      case 1: 
        key = 45;
        break;
      case 2: 
        key = 60;
        break;
      case 3: 
        key = 61;
        break;
      default: 
        key = 120;
      }
      chars[index] = ((char)(chars[index] ^ key));
    }
    return new String(chars).intern();
  }
  
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 'x'));
    }
    return chars;
  }
  
  /**
   * The AbstractPersistence.create factory builds this store for type 2.
   */
  protected FilePersistence(String path)
  {
    this.filePath = WDFileUtils.normalizePath(path);
  }
  
  @Override
  public String loadChampValue(PersistentChamp champ)
  {
    String result = null;
    String nodeName = buildNodeName(champ);
    // QUID and checksum default to empty strings when missing; they must equal the field's current
    // values before the stored value is read.
    String quid = IniFile.readValue(nodeName, KEYS[1], "", this.filePath);
    String checksum = IniFile.readValue(nodeName, KEYS[3], "", this.filePath);
    if (quid.equals("" + champ.getQUID()) && (checksum.equals(champ.getChecksum())))
    {
      // A null default lets a missing value entry give a null result instead of an empty string.
      String value = IniFile.readValue(nodeName, KEYS[2], null, this.filePath);
      if (value != null) {
        // Turns the sequences matched by KEYS[0] and KEYS[4] back into line feed and carriage
        // return; replaceAll treats both keys as regular expressions.
        result = value.replaceAll(KEYS[0], "\n").replaceAll(KEYS[4], "\r");
      }
    }
    return result;
  }
  
  @Override
  public String buildNodeName(UIElement element)
  {
    StringBuffer buffer = new StringBuffer("");
    String nodeName;
    // A window uses its own name, a column uses its parent's node name plus its own name, and a
    // field uses its window name, its super-field path and its own name; any other element leaves
    // the buffer empty.
    if (element.isFenetre())
    {
      buffer.append(element._getNom());
    }
    else if (element.isColonne())
    {
      buffer.append(buildNodeName(element.getPere()));
      buffer.append("").append(element._getNom());
    }
    else if (element.isChamp())
    {
      buffer.append(element.getFenetreMere().getNomFenetre());
      buffer.append(buildPath("", (NumericEditField)element, ""));
      buffer.append("").append(element._getNom());
    }
    // The normalized name is also recorded on the element together with storageType, and
    // saveChampValue checks that pair later.
    nodeName = StringUtils.normalizeName(buffer.toString());
    element.setNomNoeudPersistance(nodeName, storageType());
    return nodeName;
  }
  
  @Override
  public String loadValue(String key)
  {
    String result = null;
    // Free keys are read without any QUID or checksum check.
    String[] parts = splitKey(key);
    String value = IniFile.readValue(parts[0], parts[1], null, this.filePath);
    if (value != null) {
      result = value.replaceAll(KEYS[0], "\n").replaceAll(KEYS[4], "\r");
    }
    return result;
  }
  
  @Override
  public void saveChampValue(PersistentChamp champ, String value)
  {
    String nodeName = champ.getNomNoeudPersistance();
    // The cached name is rebuilt when it is empty or was recorded for another storage type, so a
    // name from another back end is not reused.
    if ((nodeName.equals("")) || (champ.getTypeSupportPersistance() != storageType()))
    {
      nodeName = buildNodeName(champ);
      champ.setNomNoeudPersistance(nodeName, storageType());
    }
    // Line feed and carriage return are swapped for KEYS[5] and KEYS[6] before writing; value must
    // not be null here.
    String escaped = value.replaceAll("\n", KEYS[5]).replaceAll("\r", KEYS[6]);
    // The value, QUID and checksum are written together so that loadChampValue can validate them
    // on the next read.
    IniFile.writeValue(nodeName, new WDChaine(KEYS[2]), new WDChaine(escaped), this.filePath);
    IniFile.writeValue(nodeName, new WDChaine(KEYS[1]), new WDChaine("" + champ.getQUID()), this.filePath);
    IniFile.writeValue(nodeName, new WDChaine(KEYS[3]), new WDChaine(champ.getChecksum()), this.filePath);
  }
  
  @Override
  public void storeValue(String key, String value)
  {
    String[] parts = splitKey(key);
    String escaped = value.replaceAll("\n", KEYS[5]).replaceAll("\r", KEYS[6]);
    IniFile.writeValue(parts[0], new WDChaine(parts[1]), new WDChaine(escaped), this.filePath);
  }
  
  @Override
  public void saveGeometry(String section, String position, String size, String state, String checksum)
  {
    // Writes the window's position, size, state and checksum to its section; loadGeometry reads
    // them back only when the checksum matches.
    IniFile.writeValue(section, new WDChaine(KEYS[14]), new WDChaine(position), this.filePath);
    IniFile.writeValue(section, new WDChaine(KEYS[14]), new WDChaine(position), this.filePath);
    IniFile.writeValue(section, new WDChaine(KEYS[12]), new WDChaine(size), this.filePath);
    IniFile.writeValue(section, new WDChaine(KEYS[13]), new WDChaine(state), this.filePath);
    IniFile.writeValue(section, new WDChaine(KEYS[3]), new WDChaine(checksum), this.filePath);
  }
  
  @Override
  public void saveStyle(String section, String id, String posX, String posY, String sizeX, String sizeY, String state, String checksum, boolean saveState)
  {
    // With saveState false, only the id and checksum are written; with saveState true, only the
    // five position, size and state entries are written, with no checksum.
    if (!saveState)
    {
      IniFile.writeValue(section, new WDChaine(KEYS[15]), new WDChaine(id), this.filePath);
      IniFile.writeValue(section, new WDChaine(KEYS[3]), new WDChaine(checksum), this.filePath);
    }
    else
    {
      IniFile.writeValue(section, new WDChaine(KEYS[7]), new WDChaine(posX), this.filePath);
      IniFile.writeValue(section, new WDChaine(KEYS[8]), new WDChaine(posY), this.filePath);
      IniFile.writeValue(section, new WDChaine(KEYS[10]), new WDChaine(sizeX), this.filePath);
      IniFile.writeValue(section, new WDChaine(KEYS[9]), new WDChaine(sizeY), this.filePath);
      IniFile.writeValue(section, new WDChaine(KEYS[11]), new WDChaine(state), this.filePath);
    }
  }
  
  @Override
  public void saveFlags(String position, String size, boolean state, boolean persistPosition, boolean persistSize, boolean persistGeometry)
  {
    // Geometry goes to the settings section only when persistGeometry is set, but the three flags
    // are written on every call so that loadSettings finds them.
    if (persistGeometry)
    {
      IniFile.writeValue(SETTINGS_SECTION, new WDChaine(KEYS[14]), new WDChaine(position), this.filePath);
      IniFile.writeValue(SETTINGS_SECTION, new WDChaine(KEYS[12]), new WDChaine(size), this.filePath);
      IniFile.writeValue(SETTINGS_SECTION, new WDChaine(KEYS[13]), new WDChaine(state), this.filePath);
    }
    IniFile.writeValue(SETTINGS_SECTION, new WDChaine(KEYS[18]), new WDChaine(persistPosition), this.filePath);
    IniFile.writeValue(SETTINGS_SECTION, new WDChaine(KEYS[17]), new WDChaine(persistSize), this.filePath);
    IniFile.writeValue(SETTINGS_SECTION, new WDChaine(KEYS[16]), new WDChaine(persistGeometry), this.filePath);
  }
  
  @Override
  public boolean deleteFile()
  {
    File file = new File(this.filePath);
    // Returns false when the file does not exist, otherwise whatever File.delete reports.
    return file.exists() ? file.delete() : false;
  }
  
  @Override
  public WDEntier[] loadGeometry(WDFenetre fenetre)
  {
    // Returns null when the stored checksum differs from the window's; otherwise it returns five
    // slots (0-1 position, 2-3 size, 4 state), and any slot whose entry is missing or has fewer
    // than two parts stays null.
    WDEntier[] result = null;
    String nodeName = buildNodeName(fenetre);
    WDEntier[] values = new WDEntier[5];
    String checksum = IniFile.readValue(nodeName, KEYS[3], "", this.filePath);
    if (checksum.equals(fenetre.getChecksum()))
    {
      String position = IniFile.readValue(nodeName, KEYS[14], null, this.filePath);
      if (position != null)
      {
        String[] parts = position.split("");
        if (parts.length >= 2)
        {
          values[0] = new WDEntier(parts[0]);
          values[1] = new WDEntier(parts[1]);
        }
      }
      String size = IniFile.readValue(nodeName, KEYS[12], null, this.filePath);
      if (size != null)
      {
        String[] parts = size.split("");
        if (parts.length >= 2)
        {
          values[2] = new WDEntier(parts[0]);
          values[3] = new WDEntier(parts[1]);
        }
      }
      String state = IniFile.readValue(nodeName, KEYS[13], null, this.filePath);
      if (state != null) {
        values[4] = new WDEntier(state);
      }
      result = values;
    }
    return result;
  }
  
  @Override
  public WDEntier loadId(PersistentChamp champ)
  {
    WDEntier result = null;
    String nodeName = buildNodeName(champ);
    String checksum = IniFile.readValue(nodeName, KEYS[3], "", this.filePath);
    // The id written by saveStyle with saveState false is read only when the stored checksum
    // matches the field's checksum.
    if (checksum.equals(champ.getChecksum()))
    {
      String value = IniFile.readValue(nodeName, KEYS[15], null, this.filePath);
      WDChaine chaine = new WDChaine(value);
      if (chaine != null)
      {
        result = new WDEntier(chaine.getString());
      }
    }
    return result;
  }
  
  @Override
  public boolean exists(String key)
  {
    // Two forms are tried: first the section and entry joined into one section name, then the
    // entry inside the section.
    String[] parts = splitKey(key);
    boolean found = IniFile.writeValue(parts[0] + "" + parts[1], WDObjet.NULL, WDObjet.NULL, this.filePath);
    if (!found) {
      found = IniFile.writeValue(parts[0], new WDChaine(parts[1]), WDObjet.NULL, this.filePath);
    }
    return found;
  }
  
  @Override
  public WDEntier[] loadSettings()
  {
    // Eight slots in the order saveFlags writes them: 0-1 position, 2-3 size, 4 state, 5 persist
    // position, 6 persist size, 7 persist geometry; no checksum is checked, and missing entries
    // stay null.
    WDEntier[] values = new WDEntier[8];
    String position = IniFile.readValue(SETTINGS_SECTION, KEYS[14], null, this.filePath);
    if (position != null)
    {
      String[] parts = position.split("");
      if (parts.length >= 2)
      {
        values[0] = new WDEntier(parts[0]);
        values[1] = new WDEntier(parts[1]);
      }
    }
    String size = IniFile.readValue(SETTINGS_SECTION, KEYS[12], null, this.filePath);
    if (size != null)
    {
      String[] parts = size.split("");
      if (parts.length >= 2)
      {
        values[2] = new WDEntier(parts[0]);
        values[3] = new WDEntier(parts[1]);
      }
    }
    String state = IniFile.readValue(SETTINGS_SECTION, KEYS[13], null, this.filePath);
    if (state != null) {
      values[4] = new WDEntier(state);
    }
    String persistPosition = IniFile.readValue(SETTINGS_SECTION, KEYS[18], null, this.filePath);
    if (persistPosition != null) {
      values[5] = new WDEntier(persistPosition);
    }
    String persistSize = IniFile.readValue(SETTINGS_SECTION, KEYS[17], null, this.filePath);
    if (persistSize != null) {
      values[6] = new WDEntier(persistSize);
    }
    String persistGeometry = IniFile.readValue(SETTINGS_SECTION, KEYS[16], null, this.filePath);
    if (persistGeometry != null) {
      values[7] = new WDEntier(persistGeometry);
    }
    return values;
  }
  
  @Override
  public WDEntier[] loadFieldState(UIElement element)
  {
    // Reads the entries that saveStyle writes when saveState is true: slots 0 and 1 take X and Y,
    // slot 2 takes KEYS[10], slot 3 takes KEYS[9] and slot 4 takes the state, using the same
    // pairing saveStyle uses for sizeX and sizeY.
    String nodeName = buildNodeName(element);
    WDEntier[] values = new WDEntier[5];
    String posX = IniFile.readValue(nodeName, KEYS[7], null, this.filePath);
    if (posX != null) {
      values[0] = new WDEntier(posX);
    }
    String posY = IniFile.readValue(nodeName, KEYS[8], null, this.filePath);
    if (posY != null) {
      values[1] = new WDEntier(posY);
    }
    String sizeX = IniFile.readValue(nodeName, KEYS[10], null, this.filePath);
    if (sizeX != null) {
      values[2] = new WDEntier(sizeX);
    }
    String sizeY = IniFile.readValue(nodeName, KEYS[9], null, this.filePath);
    if (sizeY != null) {
      values[3] = new WDEntier(sizeY);
    }
    String state = IniFile.readValue(nodeName, KEYS[11], null, this.filePath);
    if (state != null) {
      values[4] = new WDEntier(state);
    }
    return values;
  }
  
  @Override
  public int storageType()
  {
    // This value is recorded with node names and compared in saveChampValue to decide whether a
    // cached name can be reused.
    return 3;
  }
  
  // Splits a key into its section and entry name.
  @Override
  public String[] splitKey(String key)
  {
    String[] parts;
    // A null key is treated as empty, and any text matching the KEYS[19] pattern is removed before
    // the split.
    String cleaned = (key == null ? "" : key).replaceAll(KEYS[19], "");
    int index = cleaned.lastIndexOf("");
    // The section is the text before the last separator and the entry is the text after it;
    // otherwise the whole cleaned key becomes an entry of DEFAULT_SECTION.
    if (index > -1 && index < cleaned.length())
    {
      String name = cleaned.substring(index + 1, cleaned.length());
      parts = new String[] { cleaned.substring(0, index), name };
    }
    else
    {
      parts = new String[] { DEFAULT_SECTION, cleaned };
    }
    return parts;
  }
  
  @Override
  public String getSuffix()
  {
    return "";
  }
  
  static
  {
    // Runs when the class loads, so KEYS and both section names are set before any instance method
    // can use them.
    String[] keys = new String[20];
    keys[0] = decrypt(prepare(""));
    keys[1] = decrypt(prepare(""));
    keys[2] = decrypt(prepare(""));
    keys[3] = decrypt(prepare(""));
    keys[4] = decrypt(prepare(""));
    keys[5] = decrypt(prepare(""));
    keys[6] = decrypt(prepare(""));
    keys[7] = decrypt(prepare(""));
    keys[8] = decrypt(prepare(""));
    keys[9] = decrypt(prepare(""));
    keys[10] = decrypt(prepare(""));
    keys[11] = decrypt(prepare(""));
    keys[12] = decrypt(prepare(""));
    keys[13] = decrypt(prepare(""));
    keys[14] = decrypt(prepare(""));
    keys[15] = decrypt(prepare(""));
    keys[16] = decrypt(prepare(""));
    keys[17] = decrypt(prepare(""));
    keys[18] = decrypt(prepare(""));
    keys[19] = decrypt(prepare(""));
    KEYS = keys;
    SETTINGS_SECTION = decrypt(prepare(""));
    DEFAULT_SECTION = decrypt(prepare(""));
  }
}
