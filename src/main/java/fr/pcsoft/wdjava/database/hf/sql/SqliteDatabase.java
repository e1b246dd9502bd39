/*
 * Wraps a local Android SQLite database behind the SqlUtils contract: openDatabase opens or
 * creates the file, the execute methods run SQL on it, and the fetch and read methods consume the
 * query cursor. The cursor field is shared state: executeSql with withCursor stores the result of
 * a query there, and fetchRowAt, fetchRows and readIntValue (when fetch is true) close and clear
 * it after reading, so each query result is read once. SQLite failures are mostly captured into
 * errorCode and errorMessage instead of being thrown, and successful executions call update().
 * Transactions map directly onto SQLiteDatabase begin, mark-successful and end calls.
 */
package fr.pcsoft.wdjava.database.hf.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.NumericUtils;
import fr.pcsoft.wdjava.core.WDEncoding;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.charset.TextUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.DataTable;
import fr.pcsoft.wdjava.database.hf.SqlUtils;
import fr.pcsoft.wdjava.database.hf.WDRowHandler;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.file.WDFileUtils;

import java.io.File;
import java.util.Iterator;

/**
 * 
 * Accès à une base de donnée SQLite locale.
 * 
 * 
 */
public class SqliteDatabase extends SqlUtils {


	/**
	 * Strings rebuilt at class load by decode(toChars(...)) and used by index for trace messages,
	 * error messages, SQL fragments and names, so each entry must keep its position in the array.
	 */
	private static final String []das={decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))};
		
	/**
	 * Connection à la base de donnée sqlite interne.
	 * 
	 */
	private SQLiteDatabase database=null;

	/**
	 * Curseur de parcours des enregistrements de la table sqlite.
	 * 
	 */
	private Cursor cursor=null;
	
	/**
	 * Identifiant du dernier enregistrement insérer.
	 * 
	 */
	private long lastInsertId=0l;

	@Override
	public int getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Maps a SQLite failure to one of two codes: 70018 when the lowercased exception message
	 * starts with das[0], 99 for any other message.
	 */
	private final int toErrorCode(SQLiteException e) {
		return e.getMessage().toLowerCase().startsWith(das[0])?70018:99;
	}

	@Override
	public void reset() {
		super.reset();
		// Closes a still-open connection before dropping the references, so the underlying file
		// handle is released and not just forgotten.
		if (isReady()) {
			closeDatabase();
		}
		cursor=null;
		database=null;
	}

	@Override
	public boolean isOpen() {
		return database!=null && database.isOpen();
	}
	
	@Override
	public boolean openDatabase(String source,String user, String password,String name,String options) {
		try {
		boolean fichierDisponible=true;
		try {
			// A second open replaces the first connection, which is closed here before the new one
			// is made.
			if (database!=null) {
				// Fermeture de la base de donnée sqlite déjà ouverte
				DebugLog.trace(das[10]);
				database.close();
			}
			// An empty name is replaced by the APK name without its extension followed by the
			// das[12] suffix.
			if (name.equals("")) {
				name=NumericUtils.removeExtension(WDProjet.getInstance().getNomAPK(), false)+das[12];
			}
			// A non-empty source that differs from name is treated as a file path: occurrences of
			// das[13] are replaced by the HF context directory, and a relative path not found as
			// given is resolved under the application directory.
			if (!name.equalsIgnoreCase(source) && !source.equals("")) {
				String filePath=StringUtils.replace(source, das[13], WDFileUtils.normalizeDirectory(WDHF_Contexte.getInstance().getDirectory()));
				File df =WDFileUtils.getFile(filePath);
				if (!df.exists() && filePath.length()>0 && filePath.charAt(0)!=File.separatorChar) {
					df = new File(WDFileUtils.addSeparator(WDAppManager.getAppDirectory().getPath())+filePath);					
				}
				// A missing file gets its parent folders and an empty file created; if that fails
				// the error is shown but the open below is still attempted.
				if (!df.exists()) {
					// On va créer le dossier donné si nécessaire
					fichierDisponible=false;
					try {
						df.getParentFile().mkdirs();
						fichierDisponible = df.createNewFile();
					} catch (Exception e) {
						DebugLog.traceException(das[7],e);
					}
					if (!fichierDisponible) {
						WDErreurManager
								.showError(WDMessages.format(das[11], df.getPath()));
					}
				}
				
				// CREATE_IF_NECESSARY lets SQLite create the file itself, and
				// NO_LOCALIZED_COLLATORS skips the locale collator setup on open.
				database=SQLiteDatabase.openDatabase(df.getPath(),null,SQLiteDatabase.CREATE_IF_NECESSARY|SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			} else {
				// Without a usable source the database is a private application database; the
				// file-name form of name is used only when a file of that name already exists in
				// the application directory.
				source=NumericUtils.toFileName(name);
				if (new File(WDAppManager.getAppDirectory(),source).exists()) {
					name=source;
				}
				database=WDAppManager.getContext().openOrCreateDatabase(name,Context.MODE_PRIVATE,null);
			}
			this.databaseName=name;
		} catch (SQLiteException e) {
			// An open failure is reported to the user instead of being thrown, and databaseName is
			// not updated.
			WDErreurManager
					.showError(WDMessages
							.format(das[9], "", name) + "\n"+WDMessages
							.formatDetail(das[8], name, "", e.getMessage()));
		}
		}catch (Exception e) {
			throw e;
		}
		
		return (database!=null);
		
	}


	@Override
	public String getProviderName() {
		return das[17];
	}
	
	@Override
	public String getTypeName(int type) {
		// Type codes 42 and 44 share the das[5] name and 97 maps to das[6]; every other code uses
		// the parent's naming.
		switch (type) {
		case 42:
		case 44:
			return das[5]; 
		case 97:
			return das[6]; 
		}
		return super.getTypeName(type);
	}

	@Override
	public String normalizeName(String name,String separator) {
		return name;
	}
	
	@Override
	public String buildSqlFragment(String from,String origin,String separator,String param,int mode) {
		return SqlBuilder.buildKeyClause( from, origin, separator, param, mode);
	}
	
	
	
	@Override
	public String buildSqlExpression(String param,String from,String origin,String param2,long sens,long nbelements,String param3, boolean startAt) {
		return SqlBuilder.buildRangeClause( param, from, origin, param2, sens, nbelements, param3, startAt);
	}

	

	/**
	 * The type argument lands in runStatement's nbparam, which runStatement does not read;
	 * forSelect true means the statement runs with execute() and lastInsertId is left untouched.
	 */
	@Override
	public boolean executeQuery(String query,int type,Object []parametres) {
		return runStatement(query, parametres, type, true);
	}

	@Override
	public boolean executeSql(String query, boolean withCursor) {
		if (!isOpen()) {
			DebugLog.trace(das[2]);
			return false;
		}
		boolean result=true;
		Cursor cur=null;
		try {
			// Only calls that need no cursor and whose trimmed, uppercased text does not start
			// with das[14] go through execSQL, which returns no rows; every other query goes
			// through rawQuery.
			if (!withCursor && !query.trim().toUpperCase().startsWith(das[14])) {
				database.execSQL(query);
			} else {			
				cur = database.rawQuery(query, null);
				// Storing the cursor in the shared field is what lets fetchRowAt, fetchRows and
				// readIntValue read the result afterwards.
				cursor=cur;
			}
		} catch (SQLiteException e) {
			errorCode=toErrorCode(e);
			errorMessage=e.getLocalizedMessage();
			result=false;
		} finally {
			// When no cursor was requested, a rawQuery cursor is closed at once and the field
			// cleared, so its rows are discarded.
			if (!withCursor && cur!=null) {
				try {
					cursor=null;
					cur.close();
				} catch (SQLiteException e) {
					errorCode=toErrorCode(e);
					errorMessage=e.getLocalizedMessage();
					result=false;					
				}
			}
		}
		if (result) {
			update();
		}
		
		return result;
	}

	@Override
	public boolean executeStatement(String query,Object []parametres) {
		// Runs through executeInsert, so each successful call refreshes lastInsertId; Android's
		// executeInsert gives -1 when no row was inserted.
		return runStatement(query, parametres, 0, false);
	}




	@Override
	public boolean executeSimple(String query,int type) {
		return runStatement(query, null, type, true);
	}
	
	
	/**
	 * Transforme un tableau de caractères en chaine de caractères.
	 * 
	 * @param d
	 *            Tableau de caractères.
	 * @return
	 */
	private static String decode(char []d) {
		// XORs each character in place with a key that cycles every five positions (0x50, 0x47,
		// 0x28, 0x78, 0x77), so position 6 uses 6 % 5 = 1, key 0x47; the result is interned.
		for(int k=0,len=d.length;len>k;k++) {
			d[k]^=(k%5==0?0x50:(k%5==1?0x47:(k%5==2?0x28:(k%5==3?0x78:0x77))));
		}
		return new String(d).intern();
	}
	
	/**
	 * Transforme une chaine de caractères en tableau de caractères.
	 * 
	 * @param d
	 *            Chaine à transformer.
	 * @return
	 */
	private static char []toChars(String d) {
		char []s=d.toCharArray();
		// A single-character string is XORed with 0x77 first, so after decode its total mask is
		// 0x77 ^ 0x50 = 0x27; longer arrays pass through unchanged.
		if (s.length==1) {
			s[0]^=0x77;
		}
		return s;
	}

	@Override
	public boolean executeAll(String[] sql) {
		boolean result=true;
		// Stops at the first statement that fails and returns false; the statements that already
		// ran are not undone here.
		for (int k=0,len=sql.length;k<len;k++) {
			if (!executeSql(sql[k],false)) {
				result=false;
				break;
			}
		}
		return result;
	}

	/**
	 * Methode interne pour valider l'execution d'un SQL.
	 * 
	 * @param query
	 * @param bind
	 * @param nbparam
	 * @param forSelect
	 * @return
	 */
	public boolean runStatement(String query,Object []bind,int nbparam,boolean forSelect) {
		if (!isOpen()) {
			DebugLog.trace(das[2]);
			return false;
		}
		boolean retour=true;
		SQLiteStatement statement=null;
		try {
			// The statement is compiled against the open connection and closed in the finally
			// block whether execution succeeds or fails.
			statement=database.compileStatement(query);
			// With bind null or empty no value is bound, and SQLite treats unbound placeholders as
			// NULL.
			if (bind!=null && bind.length>0) {
				bindArguments(statement,bind);
			}
			if (forSelect) {
				statement.execute();
			} else {
				lastInsertId=statement.executeInsert();
			}
		} catch (SQLiteException e) {
			errorCode=toErrorCode(e);
			errorMessage=e.getLocalizedMessage();
			retour=false;
		} finally {
			if (statement!=null) {
				statement.close();
			}			
		}
		if (retour) {
			update();
		}
		return retour;		
	}	

	/**
	 * Association des parametres au SQL préparé auparavant.
	 * 
	 * @param statement
	 *            SQL préparé.
	 * @param val
	 *            Parametres à associer au SQL.
	 * @throws SQLiteException
	 */
	private void bindArguments(SQLiteStatement statement, Object[] val) throws SQLiteException {
		// SQLite parameter positions start at 1, so position k reads val[k-1]; entries that are
		// not WDObjet are skipped and their placeholders stay unbound.
		int k=1;
		for (int len=val.length;k<=len;k++) {
			if (val[k-1] instanceof WDObjet) {
				boolean result=false;
				byte []data=null;
				// A binary memo binds its raw bytes; any other value has its text handed to
				// WDFileUtils.readBytes, and a WDFileException from that falls back to binding
				// NumericUtils.toBytes of the text.
				if (((WDObjet)val[k-1]).isMemoBinaire()) {
					data=((WDObjet)val[k-1]).getDonneeBinaire();
					result=true;
				} else {
					String text=((WDObjet)val[k-1]).getString();
					try {
						data=WDFileUtils.readBytes(text, (WDEncoding) null);
						result=true;
					} catch (WDFileException e) {
						result=false;
						DebugLog.traceException(das[24], e);
					}
				}
				if (!result) {
					statement.bindBlob(k,NumericUtils.toBytes(((WDObjet)val[k-1]).getString()));
				} else {
					// A null or empty byte array binds SQL NULL rather than an empty blob, so
					// every bound value is either a blob or NULL.
					if (data==null || data.length<=0) {
						statement.bindNull(k);
					} else {
						statement.bindBlob(k,data);
					}
					
				}
			}
		}		
	}

	
	/**
	 * methode interne pour le calcul de l'identifiant suivant l'attribut
	 * correspondant
	 * 
	 * @param table
	 *            fichier courant
	 * @param attid
	 *            attribut étant identifiant automatique
	 * @return Prochaine identifiant choisi
	 */
	@Override
	public long computeNextId(DataTable table,Column attid) {
		if (!isOpen()) {
			DebugLog.trace(das[2]);
			return -1;
		}
		SQLiteStatement statement=null;
		long noenreg=-1;

		try {
			StringBuffer st=new StringBuffer();
			// Builds das[4] + column name + das[3] + table name and reads one long from it; a
			// result of 41 gives a next id of 42.
			st.append(das[4]).append(attid.getSqlName(true,this)).append(das[3]).append(table.getSqlName(true, this));
			statement = database.compileStatement(st.toString());
			// Returns -1 when the database is closed or the query fails, so callers can tell
			// failure from a real id.
			noenreg=statement.simpleQueryForLong()+1;
		} catch (SQLiteException e) {
			errorCode=toErrorCode(e);
			errorMessage=e.getLocalizedMessage();	
		} finally {
			if (statement!=null) {
				statement.close();
			}
		}
		return noenreg;
	}
	

	

	@Override
	public String escapeString(String data) {
		return SqlBuilder.prefixName(data);
	}
	
	@Override
	public Object []fetchRowAt(Object []attribs,int nbattributshf,int noenr) {
		if (!isOpen()) {
			DebugLog.trace(das[16]);
			return null;
		}
		Object []result=null;
		if (cursor==null || cursor.isClosed()) {
			DebugLog.trace(das[15]);
			return null;
		}
		try {
			boolean pass=true;
			int i=0;
			// Advances from the cursor's current position noenr times, so noenr 3 means three
			// moveToNext calls and the row read is the third one; running out of rows leaves the
			// result null.
			while (pass && i<noenr) {
				pass=cursor.moveToNext();
				i++;
			}
						
			if (pass && i>=noenr) {
				result=new Object[nbattributshf];
				int noatt,nbColonnesVirtuelles=0;
				int k=0;
				for (int len=attribs.length;k<len;k++) {
					Column att=(Column)attribs[k];
					if (att.isVirtual()) {
						nbColonnesVirtuelles++;
						continue;
					}
					// Virtual columns have no cursor column, so each one met shifts later cursor
					// indexes down by one: with HF indexes 0 real, 1 virtual, 2 real, cursor
					// columns 0 and 1 are read into result[0] and result[2].
					noatt=att.getIndex()-nbColonnesVirtuelles;
					int nohf=att.getIndex();
					result[nohf]=readColumn(noatt, att.getType());
				}									
			}
		} catch (SQLiteException e) {
			errorCode=toErrorCode(e);
			errorMessage=e.getLocalizedMessage();	
			return null;
		} finally {
			// The cursor is closed in every case, so a single call consumes the whole query
			// result.
			if (cursor!=null) {
				cursor.close();
				cursor=null;
			}			
		}
		update();
		return result;
	
	}

	/**
	 * Lecture de la colonne correspondant à la l'attribut.
	 * 
	 * @param noatt
	 *            Position de l'attribut dans le recordset de sqlite.
	 * @param typehf
	 *            Type d'attribut associé à cette colonne
	 * @return Valeur à retourner pour l'attribut.
	 */
	private Object readColumn(int noatt,int typehf) {
		Object result=null;
		// SQL NULL gives null; otherwise the HF type code picks the cursor getter, codes 28 and 30
		// wrap the blob in a WDChaine, 99 and 100 yield null, and all others are read as text.
		if (!cursor.isNull(noatt)) {
			switch (typehf) {
				case 3:
				case 4:
				case 9:
				case 36:
				case 37:
					result = cursor.getShort(noatt);
					break;
				case 5:
				case 26:
				case 38:
					result = cursor.getInt(noatt);
					break;
				case 6:
					result = cursor.getFloat(noatt);
					break;
				case 7:
				case 41:
					result = cursor.getDouble(noatt);
					break;
				case 24:
				case 25:
				case 27:
					result = cursor.getLong(noatt);
					break;
				case 28:
				case 30:
					result = new WDChaine(cursor.getBlob(noatt));
					break;
				case 99:
				case 100:
					break;
				default:
					result=cursor.getString(noatt);
			}
		}
		return result;
	}

	@Override
	public String[] buildColumnNames(DataTable table) {
		return SqlBuilder.buildCreateStatements(table);
	}

	@Override
	public String buildColumnSql(DataTable table,Column attribut) {
		return SqlBuilder.columnDefinition(table,attribut);
	}


	@Override
	public boolean supportsColumn(DataTable table,Column attribut) {
		return true;
	}

	@Override
	public Object convertValue(Object o,int typehf) {
		return SqlBuilder.convertValue(o, typehf);
	}

	@Override
	public Integer readIntValue(int noattribut,boolean fetch) {
		// noattribut is 1-based and converted here to the 0-based cursor index.
		int noatt=noattribut-1;
		if (!isOpen()) {
			DebugLog.trace(das[16]);
			// Returns 0 when there is no open database or cursor, but null when no row is left or
			// SQLite fails.
			return 0;
		}
		Integer result=null;
		if (cursor==null || cursor.isClosed()) {
			DebugLog.trace(das[15]);
			return 0;
		}
		try {
			if (cursor.moveToNext()) {
				int value = cursor.getInt(noatt);
				result = new Integer(value);
			}
		} catch (SQLiteException e) {
			errorCode=toErrorCode(e);
			errorMessage=e.getLocalizedMessage();	
		} finally {
			// The cursor is closed only when fetch is true, so repeated calls with fetch false
			// step through successive rows.
			if (fetch && cursor!=null) {
				cursor.close();
				cursor=null;			
			}
		}
		return result;
	}

	
	
	
	@Override
	public int fetchRows(DataTable table,WDRowHandler gestionnaireLignes) {
		if (!isOpen()) {
			DebugLog.trace(das[20]);
			return 0;
		}
		if (cursor==null || cursor.isClosed()) {
			DebugLog.trace(das[21]);
			return 0;
		}
		int nbl=0,cpt=0;
		int lineSize=0;
		int totalSize=0;
		try {
			lineSize=0;
			while (cursor.moveToNext()) {
				// Each row array is sized to the column count and indexed by HF index, with
				// virtual columns shifted out of the cursor index as in fetchRowAt; unlike
				// readColumn, type 100 is read as a double.
				Object []result=new Object[table.getColumns().size()];
				int nohf=0;			
				int nbColonnesVirtuelles=0;
				lineSize=0;
				for (Iterator<Column> iter=table.getColumns().values().iterator();iter.hasNext();) {
					Column att=iter.next();
					if (att.isVirtual()) {
						nbColonnesVirtuelles++;
						continue;
					}
					int noatt=att.getIndex()-nbColonnesVirtuelles;
					nohf=att.getIndex();
					switch (att.getType()) {
						case 3:
						case 4:
						case 9:
						case 36:
						case 37:
							result[nohf]=cursor.getShort(noatt);
							// lineSize estimates a row's memory: 16 per numeric value, the byte
							// size for blobs and TextUtils.sizeOf for text.
							lineSize+=16;
							break;
						case 5:
						case 26:
						case 38:
							result[nohf]=cursor.getInt(noatt);
							lineSize+=16;
							break;
						case 6:
							result[nohf]=cursor.getFloat(noatt);
							lineSize+=16;
							break;
						case 7:
						case 41:
						case 100:
							result[nohf]=cursor.getDouble(noatt);
							lineSize+=16;
							break;
						case 24:
						case 25:
						case 27:
							result[nohf]=cursor.getLong(noatt);
							lineSize+=16;
							break;
						case 28:
						case 30:
							WDChaine chaine = new WDChaine(cursor.getBlob(noatt));
							result[nohf] = chaine;
							lineSize+=chaine.getByteSize();
							break;
						case 99:
							break;
						default:
							String vl=cursor.getString(noatt);
							result[nohf]=vl;
							lineSize+=TextUtils.sizeOf(vl);
							break;
					}
					// A SQL NULL column ends up as null in the row whatever the getter returned.
					if (cursor.isNull(noatt)) {
						result[nohf]=null;
						lineSize=0;						
					}
				}
				gestionnaireLignes.addRow(result,cpt++);
				nbl++;
				totalSize+=lineSize;
			}
			// Block size is about 0.9 MiB (943718.4 bytes) divided by the average row size from
			// integer division, clamped to 10..500: an average of 2000 bytes gives 471 rows per
			// block, 100 bytes gives 500.
			if (totalSize != 0 && cpt != 0) {
				// Nombre de lignes par bloc pour environ 0,9 Mo de données
				float tailleBlocCible=1024.0f*1024.0f*0.9f;
				float lignesParBloc=tailleBlocCible/(totalSize/cpt);
				gestionnaireLignes.setBlockSize((int)Math.min(500, Math.max(10, lignesParBloc)));
			}
		} catch (IllegalStateException e) {
			// A cursor state error is shown to the user and the rows delivered so far are still
			// counted, while a SQLite error returns -1.
			WDErreurManager.showErrors(new String[]{WDMessages.format(das[22], table.getName())});
		} catch (SQLiteException e) {
			errorCode=toErrorCode(e);
			errorMessage=e.getLocalizedMessage();	
			return -1;
		} finally {
			if (cursor!=null) {
				cursor.close();
				cursor=null;
			}
		}
		return nbl;
	}
	

	@Override
	public String getDefaultName() {
		return ("");
	}
	
	@Override
	public String getIdColumnName() {
		return das[23];
	}

	@Override
	public boolean isReady() {
		return isOpen();
	}
	
	@Override
	public boolean closeDatabase() {
		// The cursor goes first so no open cursor outlives the connection it reads from.
		if (cursor!=null) {
			cursor.close();
			cursor=null;			
		}
		if (isOpen()) {
			database.close();
		} else {
			DebugLog.trace(das[18]);
		}
		// Returns true once no open connection remains, including when it was already closed; the
		// reference is dropped only in that case.
		boolean cloture=!isOpen();
		if (cloture) {
			database=null;
		}
		return cloture;
	}

	@Override
	public boolean beginTransaction() {
		boolean result=true;
		try {
			database.beginTransaction();
		} catch (IllegalStateException e) {
			DebugLog.traceException(das[1], e);
			result=false;
		}
		
		return result; 
	}

	@Override
	public boolean commitTransaction() {
		// setTransactionSuccessful before endTransaction makes the end commit; without an active
		// transaction nothing is called and false is returned.
		if (!database.inTransaction()) {
			return false;
		}
		boolean result=true;
		try {
			database.setTransactionSuccessful();
			database.endTransaction();				
		} catch (IllegalStateException e) {
			DebugLog.traceException(das[1], e);
			result=false;
		}
		
		return result; 
	}

	@Override
	public boolean rollbackTransaction() {
		// Ending without setTransactionSuccessful makes SQLite roll back the transaction's
		// changes.
		if (!database.inTransaction()) {
			return false;
		}
		boolean result=true;
		try {
			database.endTransaction();				
		} catch (IllegalStateException e) {
			DebugLog.traceException(das[1], e);
			result=false;
		}
		
		return result; 
	}
	
	@Override
	public boolean supportsTransactions() {
		return true;
	}
	
	@Override
	public boolean supportsLimit() {
		return true;
	}
	
	@Override
	public void closeAll() {
		// Unlike closeDatabase, both references are dropped right after closing, and a SQLite
		// failure is shown in an error dialog.
		try {
			if (cursor!=null) {
				cursor.close();
				cursor=null;
			}			
			if (database!=null) {
				database.close();
				database=null;
			}
		} catch (SQLiteException e) {
			WDErreurManager
			.showError(WDMessages
					.get(das[19])+
							"\n"
					+ WDMessages
							.formatDetail(das[8], "", String.valueOf(0), e.getMessage()));
		}
	}
	
	@Override
	public Object getLastInsertId() {
		// Holds the row id from the last executeStatement or other non-select runStatement, and 0
		// before any such call.
		return new Long(lastInsertId);
	}
}
