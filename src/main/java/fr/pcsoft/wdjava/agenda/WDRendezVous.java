/*
 * Wraps one event of the Android calendar provider as a planning element whose properties are read
 * and set by name. A new instance is unsaved (eventId -1): save inserts the event row, its
 * reminders and its attendees, then reloads itself from the new id. On a stored event, setters
 * change only the in-memory RendezVousData and queue ContentProviderOperations, which update sends
 * in one applyBatch call together with reminder inserts and changes. Most event fields load
 * lazily, and every column, selection, message and permission name is read from the strings table
 * by index.
 */
package fr.pcsoft.wdjava.agenda;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Events;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.WDAllocation;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.charset.ResultTask;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.planning.WDElementPlanning;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.database.cursor.CursorUtils;
import fr.pcsoft.wdjava.ui.activite.WDActivityHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class WDRendezVous extends WDElementPlanning {
	/**
	 * -1 marks an event not yet in the provider; setters queue updates only when it is >= 0, while
	 * checkBeforeUpdate and openInCalendar require it to be > 0.
	 */
	private long eventId = -1;
	String title = null;
	/**
	 * Null until first needed; getters and setters call loadData first, while save and checkDates
	 * create an empty RendezVousData instead of querying.
	 */
	RendezVousData data = null;
	/**
	 * Entries are separated as StringUtils.split expects, each written as email, a tab, then the
	 * name; null means not yet read, "" means read and empty.
	 */
	String attendees = null;
	private WDAgenda agenda = null;

	/**
	 * Created on demand by getRappels; save and update walk it to write reminder rows.
	 */
	private WDListeRappels reminders = null;

	/**
	 * Built once at class load; entries are used by position throughout the class, so their order
	 * must not change.
	 */
	private final static String[] strings = {
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars("")),
		decode(splitChars(""))
	};

	/**
	 * getProp answers each of these itself except PROP_CONTENU, which falls through to the
	 * superclass.
	 */
	public final static EWDPropriete[] properties = new EWDPropriete[] {
			EWDPropriete.PROP_AUTEUR, EWDPropriete.PROP_AVECREPETITION, EWDPropriete.PROP_CONTENU, EWDPropriete.PROP_DATEDEBUT,
			EWDPropriete.PROP_DATEFIN, EWDPropriete.PROP_ID, EWDPropriete.PROP_INVITE, EWDPropriete.PROP_LIEU, EWDPropriete.PROP_REPETITION,
			EWDPropriete.PROP_TITRE, EWDPropriete.PROP_RAPPEL, EWDPropriete.PROP_CALENDRIER, EWDPropriete.PROP_FUSEAUHORAIRE
	};

	/**
	 * Targets the row of the current eventId, read when the operation is built, so the id must be
	 * set before anything is queued.
	 */
	private final ContentProviderOperation buildUpdate(String _column, Object _value) {
		return ContentProviderOperation.newUpdate(ContentUris.withAppendedId(Events.CONTENT_URI, eventId)).withValue(_column,_value).build();
	}

	/**
	 * Pairs names and values by index and ignores the surplus of the longer array; three columns
	 * with two values write only the first two.
	 */
	private final ContentProviderOperation buildUpdates(String[] _columns, Object[] _values) {
		ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(Events.CONTENT_URI, eventId));
		int n = Math.min(_columns.length, _values.length);
		for (int i = 0; i < n; i++) {
			builder.withValue(_columns[i], _values[i]);
		}
		return builder.build();
	}

	/**
	 * The caller positions the cursor on the row; unlike loadById, data is filled at once from the
	 * same row, and the calendar is resolved from the column that save fills with the calendar id.
	 */
	static final WDRendezVous fromCursor(long _eventId, Cursor _cursor) {
		WDRendezVous rdv = new WDRendezVous();
		rdv.eventId = _eventId;
		rdv.title = CursorUtils.getStringValue(_cursor, strings[25]);
		rdv.data = new RendezVousData(_cursor, true);
		rdv.agenda = WDAgenda.fromId(CursorUtils.getLongValue(_cursor, strings[21]));
		return rdv;
	}

	/**
	 * After this, setters stop queuing updates, every reminder is reset and queued operations are
	 * dropped; title and data are kept.
	 */
	@Override
	protected final void resetState() {
		eventId = -1;
		Iterator<WDRappelRDV> iterator = null;

		if (reminders != null) {
			iterator = reminders.getRappelsIterator();
		}
		if (iterator != null) {
			while (iterator.hasNext()) {
				iterator.next().reset();
			}
		}
		clearOperations();
	}

	/**
	 * validateAgenda must pass first: the instance must hold no calendar and no id, the target
	 * must be writable and the dates valid. On success loadById reloads the object from the new
	 * row, so the reminders and attendees written here are cleared from memory.
	 */
	public final void save(WDAgenda _agenda) throws AgendaException {
		validateAgenda(_agenda);

		Exception error = null;
		long newId = 0;

		try {
			ContentValues cv = new ContentValues();
			if (data==null) {
				data = new RendezVousData();
			}

			cv.put(strings[21], Long.valueOf(_agenda.getId()));
			cv.put(strings[16], data.getAuteur());
			cv.put(strings[25], title);
			cv.put(strings[22], data.getRepetition());
			cv.put(strings[3], data.getLieu());
			cv.put(strings[24], Long.valueOf(data.getDateDebut().toMillis()));
			cv.put(strings[17], Long.valueOf(data.getDateFin().toMillis()));
			cv.put(strings[23], data.getFuseauHoraire());
			cv.put(strings[18], data.getFuseauHoraire());

			// parseId takes the numeric last segment of the URI returned by insert.
			newId = ContentUris.parseId(WDAppManager.getContentResolver().insert(Events.CONTENT_URI, cv));

			if (reminders != null && reminders.getCount() > 0) {
				ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

				Iterator<WDRappelRDV> iterator = reminders.getRappelsIterator();
				if (iterator != null) {
					while (iterator.hasNext()) {
						// Each reminder is inserted under the new event id, all in one batch after
						// the event row exists.
						ops.add(iterator.next().buildInsertOperation(newId).build());
					}
				}
				WDAppManager.getContentResolver().applyBatch(strings[0], ops);
			}

			ContentValues[] cvs = buildAttendeeValues(newId);
			if (cvs != null && cvs.length > 0) {
				WDAppManager.getContentResolver().bulkInsert(Attendees.CONTENT_URI, cvs);
			}

			// Returning here keeps the cleanup below for the failure path only.
			loadById(newId);
			return;
		} catch (Exception e) {
			error = e;
		}

		if (newId >= 0) {
			// L'evenement a bien été inséré mais pour une raison quelconque une erreur est intervenue qui
			// a empêché la sauvegarde des attendees ou des rappels.
			WDAppManager.getContentResolver().delete(Events.CONTENT_URI, strings[20], new String[] { String.valueOf(newId) });
		}

		// The caught exception's message is passed as the detail of the raised error.
		throw new AgendaException(WDMessages.getMessage(strings[19]),error.getMessage());
	}

	@Override
	public WDObjet getDateDebut() {
		if (data==null) {
			loadData();
		}
		return data.getDateDebut();
	}

	@Override
	public WDObjet getDateFin() {
		if (data==null) {
			loadData();
		}
		return data.getDateFin();
	}

	@Override
	public String getNomType() {
		return WDMessages.getLibelle(strings[2]);
	}

	/**
	 * Each case goes through the lazy getters, so reading a property may query the provider;
	 * PROP_RAPPEL returns the live list, so changes made to it are seen by update.
	 */
	@Override
	public WDObjet getProp(EWDPropriete _prop) {
		WDObjet result = null;
		switch (_prop) {
			case PROP_AUTEUR :
				result = WDAllocation.fromString(getAuteur());
				break;
			case PROP_AVECREPETITION :
				result = new WDBooleen(isAvecRepetition());
				break;
			case PROP_FUSEAUHORAIRE :
				result = WDAllocation.fromString(getFuseauHoraire());
				break;
			case PROP_DATEDEBUT :
				result = getDateDebut();
				break;
			case PROP_DATEFIN :
				result = getDateFin();
				break;
			case PROP_ID :
				result = WDAllocation.fromLong(getEventId());
				break;
			case PROP_INVITE :
				result = WDAllocation.fromString(getAttendees());
				break;
			case PROP_LIEU :
				result = WDAllocation.fromString(getLieu());
				break;
			case PROP_REPETITION :
				result = WDAllocation.fromString(getRepetition());
				break;
			case PROP_RAPPEL :
				result = getRappels();
				break;
			case PROP_TITRE :
				result = getTitre();
				break;
			case PROP_CALENDRIER :
				result = getAgenda();
				break;
			default :
				result = super.getProp(_prop);
				break;
		}
		return result;
	}

	@Override
	public WDChaine getTitre() {
		return WDAllocation.fromString(title);
	}

	@Override
	public WDObjet getValeur() {
		// The value of an event is its title.
		return getProp(EWDPropriete.PROP_TITRE);
	}

	@Override
	protected int getTypeCode() {
		return 2027;
	}

	@Override
	protected boolean isEvaluable() {
		return true;
	}

	@Override
	public EWDPropriete[] getPropertyList() {
		return properties;
	}

	/**
	 * Runs EventSelectionTask on the current activity and reads its result as a Long; only a
	 * positive id loads that event and returns true, while null or a value <= 0 leaves the object
	 * unchanged and returns false.
	 */
	public boolean selectEvent() throws AgendaException {
		boolean result = false;

		Activity activity = WDActivityHolder.getCurrentActivity();

		ResultTask query = new EventSelectionTask(this,activity);

		try {
			query.execute( 0,"",0);
		} catch (Exception e) {
			// Any failure of the task becomes an AgendaException carrying only its message.
			throw new AgendaException(e.getMessage());
		}

		Long evenementId = (Long)query.getResult();
		if (evenementId!=null) {
			if (evenementId>0) {
					loadById(evenementId);
					result = true;
			}
		}
		return result;
	}

	/**
	 * The event must have an id > 0 and still be in the provider. Data is loaded so start and end
	 * can be passed as millisecond extras; with no current activity nothing is started.
	 */
	public void openInCalendar() throws AgendaException {
		if (eventId<=0 || !exists(eventId)) {
			WDErreurManager.raiseError(new String[] { WDMessages.getMessage(strings[36]) });
		}
		if (data==null) {
			loadData();
		}
		Activity activity = WDActivityHolder.getCurrentActivity();
		if (activity!=null) {
			Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
			Intent intent = new Intent(strings[34], uri);
			if (data!=null) {
				intent.putExtra(strings[33], data.getDateDebut().toMillis());
				intent.putExtra(strings[35], data.getDateFin().toMillis());
			}
			activity.startActivity(intent);
		}
	}

	/**
	 * Also used by loadById before reading, so any edit not yet saved or updated is lost when an
	 * event is reloaded.
	 */
	@Override
	public void razVariable() {
		super.razVariable();

		title = null;
		if (data!=null) {
			data.release();
			data = null;
		}
		agenda = null;

		attendees = null;

		resetState();

		if (reminders!=null)
			reminders.clear();
	}

	/**
	 * Unlike razVariable, this keeps eventId, the reminders and queued operations.
	 */
	@Override
	public void release() {
		super.release();

		title = null;
		if (data!=null) {
			data.release();
			data = null;
		}

		attendees = null;

		agenda = null;
	}

	final long getEventId() {
		return eventId;
	}

	@Override
	public void setProp(EWDPropriete _prop, WDObjet _valeur) {
		switch (_prop) {
			case PROP_AUTEUR : setAuteur(_valeur.getString());break;
			case PROP_AVECREPETITION : setAvecRepetition(_valeur.getBoolean());break;
			case PROP_DATEDEBUT : setDateDebut(_valeur);break;
			case PROP_DATEFIN : setDateFin(_valeur);break;
			// These three are read-only: setting them raises an error naming the property.
			case PROP_ID :
			case PROP_RAPPEL:
			case PROP_CALENDRIER :
				WDErreurManager.raiseError(new String[] { WDMessages.formatMessage(strings[37],_prop.getNom()) });
				break;
			case PROP_INVITE : setAttendees(_valeur.getString());break;
			case PROP_LIEU : setLieu(_valeur.getString());break;
			case PROP_REPETITION : setRepetition(_valeur.getString());break;
			case PROP_FUSEAUHORAIRE : setFuseauHoraire(_valeur.getString());break;
			case PROP_TITRE : setTitre(_valeur.getString());break;
			default :super.setProp(_prop, _valeur); break;
		}
	}

	/**
	 * Covers only the string-valued properties; everything else goes to the superclass.
	 */
	@Override
	public void setProp(EWDPropriete _prop,String _valeur) {
		switch (_prop) {
			case PROP_AUTEUR : setAuteur(_valeur);break;
			case PROP_INVITE : setAttendees(_valeur);break;
			case PROP_LIEU : setLieu(_valeur);break;
			case PROP_REPETITION : setRepetition(_valeur);break;
			case PROP_FUSEAUHORAIRE : setFuseauHoraire(_valeur);break;
			case PROP_TITRE : setTitre(_valeur);break;
			default :super.setProp(_prop, _valeur); break;
		}
	}

	@Override
	public void setProp(EWDPropriete _propriete, boolean _valeur) {
		switch (_propriete) {
			case PROP_AVECREPETITION :setAvecRepetition(_valeur);break;
			default :super.setProp(_propriete, _valeur);break;
		}
	}

	@Override
	public void setTitre(String _titre) {
		title = _titre;
	}

	/**
	 * Copies from another event: data through copy(), while title, calendar and attendees are
	 * shared; reminders and queued operations are not copied.
	 */
	@Override
	public void setValeur(WDObjet _valeur) {
		WDRendezVous rdv = _valeur.checkType(WDRendezVous.class);
		if (rdv!=null) {
			eventId = rdv.eventId;
			title = rdv.title;
			data = rdv.data!=null?rdv.data.copy():null;
			agenda = rdv.agenda;
			attendees = rdv.attendees;
		} else {
			super.setValeur(_valeur);
		}
	}

	/**
	 * An unsaved event deletes nothing, so it raises the same error as an id that matches no row;
	 * after a successful delete the object returns to the unsaved state.
	 */
	public final void delete() throws AgendaException {
		WDAppManager.checkPermission(strings[14],strings[12]);

		int nbSuppr = 0;

		if (eventId>=0) {
			Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
			 nbSuppr = WDAppManager.getContentResolver().delete(uri, null, null);
		}

		// A URI ending in a single id should match at most one row.
		DebugLog.assertTrue(nbSuppr<=1, strings[29]);

		if (nbSuppr==0) {
			throw new AgendaException(WDMessages.getMessage(strings[28]));
		}

		resetState();
	}

	/**
	 * checkBeforeUpdate runs first. The queued setter operations are then joined by one insert per
	 * new reminder (id < 0) and one update per modified reminder. The batch is skipped when empty,
	 * and the event is reloaded afterwards, which clears the queue.
	 */
	public final void update() throws AgendaException {
		checkBeforeUpdate();

		ArrayList<ContentProviderOperation> ops = getOperations();

		Iterator<WDRappelRDV> rappels = reminders!=null?reminders.getRappelsIterator():null;
		if (rappels!=null) {
			while (rappels.hasNext()) {
				WDRappelRDV rappel = rappels.next();
				if (rappel.getId()<0) {
					ops.add(rappel.buildInsertOperation(eventId).build());
				} else if (rappel.isModified()){
					ops.add(rappel.buildUpdateOperation().build());
				}
			}
		}

		try {
			if (!ops.isEmpty()) {
				WDAppManager.getContentResolver().applyBatch(strings[0], ops);
			}
		} catch (Exception e) {
			throw new AgendaException(WDMessages.getMessage(strings[1]),e.getMessage());
		}

		loadById(eventId);
	}

	private final WDObjet getAgenda() {
		return agenda!=null?agenda:WDObjet.NULL;
	}

	private final String getLieu() {
		if (data==null) {
			loadData();
		}
		return data.getLieu();
	}

	/**
	 * Only a changed value is recorded; on an unsaved event the change stays in memory until save
	 * writes it.
	 */
	private final void setLieu(String _lieu) {
		if (data==null) {
			loadData();
		}

		if (!data.getLieu().equals(_lieu)) {
			data.setLieu(_lieu);
			if (eventId>=0) {
				getOperations().add(buildUpdate(strings[3], _lieu));
			}
		}
	}

	private final String getAuteur() {
		if (data==null) {
			loadData();
		}
		return data.getAuteur();
	}

	private final void setAuteur(String _auteur) {
		if (data==null) {
			loadData();
		}

		if (!data.getAuteur().equals(_auteur)) {
			data.setAuteur(_auteur);
			if (eventId>=0) {
				getOperations().add(buildUpdate(strings[16], _auteur));
			}
		}
	}

	private final String getFuseauHoraire() {
		if (data==null) {
			loadData();
		}
		return data.getFuseauHoraire();
	}

	private final String getRepetition() {
		if (data==null) {
			loadData();
		}
		return data.getRepetition();
	}

	private final boolean isAvecRepetition() {
		if (data==null) {
			loadData();
		}
		return data.isAvecRepetition();
	}

	/**
	 * Same pattern as setLieu: compare, update data, queue a column update only for a stored
	 * event.
	 */
	private final void setRepetition(String _repetition) {
		if (data==null) {
			loadData();
		}

		if (!data.getRepetition().equals(_repetition)) {
			data.setRepetition(_repetition);
			if (eventId>=0) {
				getOperations().add(buildUpdate(strings[22], _repetition));
			}
		}
	}

	private final void setAvecRepetition(boolean _avecRepetition) {
		if (data==null) {
			loadData();
		}

		if (data.isAvecRepetition()!=_avecRepetition) {
			data.setAvecRepetition(_avecRepetition);
			if (eventId>=0) {
				getOperations().add(buildUpdate(strings[27], _avecRepetition?"":""));
			}
		}
	}

	/**
	 * Lazily creates the list bound to this event, so save and update see the reminders added
	 * through it.
	 */
	private final WDObjet getRappels() {
		if (reminders==null) {
			reminders = new WDListeRappels(this);
		}
		return reminders;
	}

	/**
	 * Changes the value in data and, for a stored event, queues one update built from parallel
	 * name and value arrays.
	 */
	private final void setFuseauHoraire(String _fuseauHoraire) {
		if (data==null) {
			loadData();
		}

		if (!data.getFuseauHoraire().equals(_fuseauHoraire)) {
			data.setFuseauHoraire(_fuseauHoraire);
			if (eventId>=0) {
				String[] names = new String[] {
						strings[23], strings[23]
				};

				String[] values = new String[] { data.getFuseauHoraire(), data.getFuseauHoraire() };

				getOperations().add(buildUpdates(names,values));
			}
		}
	}

	/**
	 * Accepts a WDDateHeure directly or builds one from the value's string form; opDiff decides
	 * whether anything changed, and the queued value is the end time in milliseconds.
	 */
	private final void setDateFin(WDObjet _dateFin) {
		if (data==null) {
			loadData();
		}

		WDDateHeure dh = _dateFin.checkType(WDDateHeure.class);
		if (dh==null) {
			dh = (WDDateHeure)WDAllocation.create(26,_dateFin.getString());
		}

		if (data.getDateFin().opDiff(dh)) {
			data.setDateFin(dh);
			if (eventId>=0) {
				getOperations().add(buildUpdate(strings[17], Long.valueOf(data.getDateFin().toMillis())));
			}
		}
	}

	/**
	 * Mirrors setDateFin for the start time.
	 */
	private final void setDateDebut(WDObjet _dateDebut) {
		if (data==null) {
			loadData();
		}

		WDDateHeure dh = _dateDebut.checkType(WDDateHeure.class);
		if (dh==null) {
			dh = (WDDateHeure)WDAllocation.create(26,_dateDebut.getString());
		}

		if (data.getDateDebut().opDiff(dh)) {
			data.setDateDebut(dh);
			if (eventId>=0) {
				getOperations().add(buildUpdate(strings[24],Long.valueOf(data.getDateDebut().toMillis())));
			}
		}
	}

	private final String getAttendees() {
		if (attendees==null) {
			loadAttendees();
		}
		return attendees;
	}

	/**
	 * Replaces the whole list: a delete of every attendee row of this event is queued before one
	 * insert per new entry, so the batch removes old rows before adding new ones.
	 */
	private final void setAttendees(String _attendees) {
		if (!_attendees.equals(attendees)) {
			attendees = _attendees;
			if (eventId>=0) {
				getOperations().add(ContentProviderOperation.newDelete(Attendees.CONTENT_URI).withSelection(strings[8], new String[] {String.valueOf(eventId)}).build());

				ContentValues[] newAttendees = buildAttendeeValues(eventId);
				if (newAttendees!=null && newAttendees.length>0) {
					for (ContentValues cv:newAttendees) {
						getOperations().add(ContentProviderOperation.newInsert(Attendees.CONTENT_URI).withValues(cv).build());
					}
				}
			}
		}
	}

	/**
	 * Returns null when attendees is empty, so callers must test for null. For "a@x\tAnn" the tab
	 * sits at 3, giving email "a@x" and name "Ann"; "b@y" has no tab, so email is the whole text
	 * and name is ""; "c@z\t" ends on the tab, so the length check also leaves name "".
	 */
	private ContentValues[] buildAttendeeValues(long _eventId) {
		ContentValues[] cvs = null;

		if (!StringUtils.isEmpty(attendees)) {
			String values[] = StringUtils.split(attendees);
			cvs = new ContentValues[values.length];

			for (int i = 0; i < cvs.length; i++) {
				String name = values[i];
				// Chaque invité est de la forme <email>\t<nom>
				int pos = name.indexOf("\t");
				String email = "";
				if (pos>=0) {
					email = name.substring(0,pos);
				} else {
					email = name;
				}
				String type = "";
				if (pos>=0 && pos<name.length()-1) {
					type = name.substring(pos+1);
				}

				ContentValues cv = new ContentValues();
				cv.put(strings[32], String.valueOf(_eventId));
				cv.put(strings[10], email);
				cv.put(strings[7], type);
				cv.put(strings[31], Integer.valueOf(0));
				cv.put(strings[30], Integer.valueOf(0));
				cv.put(strings[30], Integer.valueOf(3));

				cvs[i] = cv;
			}
		}
		return cvs;
	}

	/**
	 * Update needs a stored id > 0, a writable calendar when one is known, and valid dates.
	 */
	private final void checkBeforeUpdate() throws AgendaException {
		if (eventId<=0) {
			WDErreurManager.raiseError(new String[] { WDMessages.getMessage(strings[38]) });
		}
		if (agenda!=null && !(agenda.isWritable())) {
			WDErreurManager.raiseError(new String[] { WDMessages.getMessage(strings[6]) });
		}

		checkDates();
	}

	/**
	 * An instance holding a calendar or an id is already stored, so it must be changed through
	 * update rather than saved again.
	 */
	private final void validateAgenda(WDAgenda _agenda) throws AgendaException {
		if (agenda!=null) {
			WDErreurManager.raiseError(new String[] { WDMessages.formatMessage(strings[5],agenda.getNom()) });
		}
		if (eventId>=0) {
			WDErreurManager.raiseError(new String[] { WDMessages.getMessage(strings[4]) });
		}
		if (_agenda==null || !_agenda.isWritable()) {
			WDErreurManager.raiseError(new String[] { WDMessages.getMessage(strings[6]) });
		}

		checkDates();
	}

	/**
	 * Checks permission, then rejects a start after the end. For a repeating event, a start whose
	 * time text does not begin with strings[13] is cut to its date, and such an end moves to the
	 * date after it, so an end at 14:30 on the 5th becomes the 6th; on a stored event these
	 * setters also queue updates.
	 */
	private final void checkDates() throws AgendaException {
		WDAppManager.checkPermission(strings[14],strings[12]);
		if (data==null) {
			data = new RendezVousData();
		}
		if (data.getDateDebut().opSup(data.getDateFin())) {
			throw new AgendaException(WDMessages.getMessage(strings[15]));
		}

		if (data.isAvecRepetition()) {
			if (!data.equals(strings[11])) {
				setFuseauHoraire(strings[11]);
			}
			if (!(data.getDateDebut().getTimeString().startsWith(strings[13]))) {
				setDateDebut(data.getDateDebut().getPartieDate());
			}
			if (!(data.getDateFin().getTimeString().startsWith(strings[13]))) {
				WDDate date = data.getDateFin().getPartieDate();
				date.addDays(1);
				setDateFin(date);
			}
		}
	}

	private final void loadFields(Cursor _cursor) {
		eventId = CursorUtils.getLongValue(_cursor, strings[26]);
		title = CursorUtils.getStringValue(_cursor, strings[25]);
	}

	/**
	 * razVariable runs first, so if no row matches, the object stays reset with eventId -1; data
	 * and attendees are left null to load later.
	 */
	private final void loadById(long _eventId) {
		razVariable();

		Cursor cursor = null;
		try {
			String[] projection = new String[] {
					strings[26], strings[25], strings[21]
			};
			cursor = WDAppManager.getContentResolver().query(Events.CONTENT_URI,projection, strings[20], new String[] {
					String.valueOf(_eventId)
			}, null);
			if (cursor!=null && cursor.moveToFirst()) {
				loadFields(cursor);
				agenda = WDAgenda.fromId(CursorUtils.getLongValue(cursor,strings[21]));
			}
		} finally {
			CursorUtils.closeCursor(cursor);
		}
	}

	/**
	 * Rows are joined with the separator strings[9], each as email, a tab, then name. When there
	 * are no rows or the event is unsaved, the result is "" rather than null, so the next access
	 * does not query again.
	 */
	private final void loadAttendees() {
		Cursor cursor = null;
		try {
			cursor = eventId>=0?WDAppManager.getContentResolver().query(Attendees.CONTENT_URI,new String[] { strings[10], strings[7] }, strings[8], new String[] {String.valueOf(eventId)}, null):null;
			if (cursor!=null && cursor.moveToFirst()) {
				StringBuilder sb = new StringBuilder();
				int p = 0;
				// The cursor is already on its first row here; this second move keeps it there.
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					if (p>0) {
						sb.append(strings[9]);
					}
					String email = CursorUtils.getStringValue(cursor, strings[10]);
					String name = CursorUtils.getStringValue(cursor, strings[7]);
					sb.append(email).append("\t").append(name);
					p++;
					cursor.moveToNext();
				}
				attendees = sb.toString();
			} else {
				attendees = "";
			}
		} finally {
			CursorUtils.closeCursor(cursor);
		}
	}

	/**
	 * queryFields returns null for an unsaved event, so an empty RendezVousData is used then, as
	 * it is when no row matches.
	 */
	private void loadData() {
		Cursor cursor = null;

		String[] projection = new String[] {
				strings[16], strings[22], strings[3], strings[24], strings[17], strings[23], strings[27]
		};

		try {
			cursor = queryFields(projection);
			if (cursor!=null && cursor.moveToFirst()) {
				data = new RendezVousData(cursor, false);
			} else {
				data = new RendezVousData();
			}
		} finally {
			CursorUtils.closeCursor(cursor);
		}
	}

	/**
	 * Reads the first row in the sort order set by strings[26] and adds one; with no events the
	 * result is 1.
	 */
	static long nextId() {
		long nextId = 1;
		Cursor cursor = null;
		try {
			cursor = WDAppManager.getContentResolver().query(Events.CONTENT_URI,new String[] { strings[40] }, null, null, strings[26]);
			if (cursor!=null && cursor.moveToFirst()) {
				nextId = CursorUtils.getLongValue(cursor,strings[39]) + 1;
			}
		} finally {
			CursorUtils.closeCursor(cursor);
		}
		return nextId;
	}

	/**
	 * The caller owns the returned cursor and must close it; an unsaved event gets null without
	 * any query.
	 */
	public final Cursor queryFields(String... _names) {
		return eventId>=0?WDAppManager.getContentResolver().query(Events.CONTENT_URI, _names, strings[20], new String[] { String.valueOf(eventId)}, null):null;
	}

	// Décodage des chaînes de la table : XOR avec une clé tournante sur 5 positions
	private static String decode(char[] chars) {
		for (int i = 0,l=chars.length; l>i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 29;
					break;
				case 2:
					key = 82;
					break;
				case 3:
					key = 23;
					break;
				default:
					key = 119;
					break;
			}
			chars[i] = (char)(key^ch);
		}
		// Interning makes equal table entries share one String instance.
		return (new String(chars)).intern();
	}

	/**
	 * A one-character value is XORed with 0x77 here before decode applies its own key.
	 */
	private static char[] splitChars(String _value) {
		char[] chars = _value.toCharArray();
		if (chars.length==1) {
			chars[0] = (char)(chars[0]^0x77);
		}
		return chars;
	}

	/**
	 * Queries the URI ending in the id; at least one row means the event exists, and the finally
	 * block closes the cursor even after the early return.
	 */
	private static boolean exists(long eventId) {
		Cursor cursor = null;
		try {
			cursor = WDAppManager.getContentResolver().query(ContentUris.withAppendedId(Events.CONTENT_URI,eventId), null, null, null, null);
			if (cursor!=null && cursor.getCount()>0) {
				return true;
			}
			return false;
		} finally {
			CursorUtils.closeCursor(cursor);
		}
	}
}
