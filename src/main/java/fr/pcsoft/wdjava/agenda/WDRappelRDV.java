/*
 * Holds one reminder entry attached to a WDRendezVous parent: a delay and a type, loaded from a
 * calendar Cursor row or set through the generic property interface. The setters flag the
 * inherited modified field when a value changes. The build*Operation methods turn the current
 * state into ContentProviderOperation builders against the Android Reminders provider. Update and
 * delete are keyed by the inherited id, and insert by the given event id. Column and message keys
 * come from the static strings table, built once when the class loads.
 */
package fr.pcsoft.wdjava.agenda;

import static android.content.ContentProviderOperation.newDelete;
import static android.content.ContentProviderOperation.newInsert;
import static android.content.ContentProviderOperation.newUpdate;

import android.content.ContentProviderOperation.Builder;
import android.database.Cursor;
import android.provider.CalendarContract.Reminders;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.element.WDChildElement;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.database.cursor.CursorUtils;

public class WDRappelRDV extends WDChildElement<WDRendezVous> {
  /**
   * Delay, read from and written to the column named by strings[2]; 0 until loaded or set.
   */
  private int delay = 0;
  /**
   * Type, kept under the strings[3] column; setType only stores values 0 to 3.
   */
  private int type = 0;

  public WDRappelRDV() {
  }

  public WDRappelRDV(Cursor donnees) {
    super(donnees);
    // Both columns are read by name through CursorUtils, after the superclass constructor has been
    // given the same row.
    this.delay = CursorUtils.getIntValue(donnees, strings[2]);
    this.type = CursorUtils.getIntValue(donnees, strings[3]);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected int getTypeCode() {
    return 2028;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean isEvaluable() {
    return false;
  }

  @Override
  public void release() {
  }

  @Override
  public EWDPropriete[] getProperties() {
    return properties;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setProp(EWDPropriete prop, int val) {
    // Both setProp overloads route delay and type through the same setters, so both keep the
    // change check; other properties go to WDChildElement.
    switch(prop) {
      case PROP_DELAI:
        setDelay(val);
        break;
      case PROP_TYPE:
        setType(val);
        break;
      default:
        super.setProp(prop, val);
        break;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDObjet getProp(EWDPropriete prop) {
    WDObjet res;
    switch(prop) {
      case PROP_DELAI:
        // Delay and type are both wrapped with WDAllocation.fromLong, so callers get a WDObjet
        // either way.
        res = WDAllocation.fromLong(getDelay());
        break;
      case PROP_TYPE:
        res = getType();
        break;
      default:
        res = super.getProp(prop);
        break;
    }
    return res;
  }

  @Override
  public void setProp(EWDPropriete prop, WDObjet newVal) {
    switch(prop) {
      case PROP_DELAI:
        setDelay(newVal.getInt());
        break;
      case PROP_TYPE:
        setType(newVal.getInt());
        break;
      default:
        super.setProp(prop, newVal);
        break;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setValeur(WDObjet newval) {
    // checkType yields null when newval is not a WDRappelRDV, and then the superclass handles the
    // assignment.
    WDRappelRDV newRappel = newval.checkType(WDRappelRDV.class);
    if(newRappel != null) {
      this.copyRappel(newRappel);
    }
    else {
      super.setValeur(newval);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDObjet getValeur() {
    // Reading this element as a single value is refused: an error built from the type name is
    // raised and null is returned.
    WDErreurManager.raiseError(new String[]{Messages.formatMessage(strings[0], getNomType())});
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getNomType() {
    return Messages.getLabel(strings[4]);
  }

  private final int getDelay() {
    return this.delay;
  }

  private final void setDelay(int delai) {
    // Comparing first means that setting the current value again leaves modified untouched.
    if(this.delay != delai) {
      this.delay = delai;
      this.modified = true;
    }
  }

  @Override
  public WDObjet getType() {
    return WDAllocation.fromLong(this.type);
  }

  @Override
  public void setType(int type) {
    if(this.type != type) {
      // Only 0 to 3 are stored; the fall-through sets modified for any value that differs from the
      // current one.
      switch(type) {
        case 0:
        case 1:
        case 2:
        case 3:
          this.type = type;
          //$FALL-THROUGH$
        default:
          this.modified = true;
          break;
      }
    }
  }

  /**
   * Copies inherited state through copyFrom and then assigns both fields directly, so the setters'
   * change check is not applied to delay and type.
   */
  private final void copyRappel(WDRappelRDV right) {
    super.copyFrom(right);
    this.delay = right.delay;
    this.type = right.type;
  }

  @Override
  public Builder buildDeleteOperation() {
    // A negative id gives null instead of a builder; otherwise the row is matched by passing the
    // id as the sole selection argument.
    return id < 0 ? null : newDelete(Reminders.CONTENT_URI).withSelection(strings[5], new String[]{String.valueOf(id)});
  }

  @Override
  public Builder buildInsertOperation(long eventId) {
    // Insert needs no id of its own: the row is linked to eventId under strings[1] and carries the
    // current type and delay.
    return newInsert(Reminders.CONTENT_URI).withValue(strings[1], eventId).withValue(strings[3], this.type).withValue(strings[2], delay);
  }

  @Override
  public Builder buildUpdateOperation() {
    // Follows the delete rule: null for a negative id, otherwise an update of type and delay on
    // the row matched by id.
    return id >= 0 ? newUpdate(Reminders.CONTENT_URI).withSelection(strings[5], new String[]{String.valueOf(id)}).withValue(strings[3], this.type).withValue(strings[2], delay) : null;
  }

  // Décode la chaîne par un XOR cyclique sur 5 valeurs
  private static String decode( char chars[] ) {
    // Each char is XORed with the key for its index modulo 5, so index 7 uses the case 2 key; the
    // array is changed in place and the result is interned.
    int nbrChar = chars.length;
    for( int i = 0; nbrChar > i; i++ ) {
      char c = chars[i];
      switch( i % 5 ) {
        case 0:
          c ^= 0xA;
          break;
        case 1:
          c ^= 0x15;
          break;
        case 2:
          c ^= 0x68;
          break;
        case 3:
          c ^= 0x51;
          break;
        default:
          c ^= 0x4;
          break;
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  private static char[] toDecodeChars( String msg ) {
    char chars[] = msg.toCharArray();
    // Les chaînes de moins de 2 caractères subissent un XOR supplémentaire sur le premier caractère
    if( chars.length == 1 ) {
      chars[0] ^= 0x4;
    }
    return chars;
  }

  /**
   * Every column, selection and message key in this class is read from here by index.
   */
  private static final String[] strings = new String[] { decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
      , decode(toDecodeChars(""))
  };

  /**
   * Returned by getProperties; it lists the two properties that setProp and getProp handle here
   * rather than in the superclass.
   */
  public static final EWDPropriete[] properties = new EWDPropriete[] { EWDPropriete.PROP_DELAI, EWDPropriete.PROP_TYPE };

  /**
   * {@inheritDoc}
   */
  @Override
  public void razVariable() {
    // Resets both fields directly, without going through the setters, so modified is not touched.
    this.delay = 0;
    this.type = 0;
  }


}
