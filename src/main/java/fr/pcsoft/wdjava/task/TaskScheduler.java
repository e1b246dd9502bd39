/*
 * Keeps a static list of periodic tasks found by id, a counter used for new ids, and the id of the
 * task running now. Adding a task whose id is already listed pauses the listed task and inserts
 * the new one at its position. Removal pauses the task, takes it off the list and releases it.
 * Both operations are synchronized on the class.
 */
package fr.pcsoft.wdjava.task;

import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

import java.util.ArrayList;

public class TaskScheduler
{
	/**
	 * Created on the first add and null until then; holds PeriodicTask instances.
	 */
	static ArrayList		tasks			= null;
	
	/**
	 * At least the largest id given out or registered so far.
	 */
	static long				idTache			= 0;
	
	/**
	 * -1 while no task is running; AbstractTask.execute sets and resets it.
	 */
	static long				idTacheEnCours	= -1;
	
	private static final String errorKey = decodeChars(toXorChars(""));

	public static final int obtenirIDTacheEnCours()
	{
		return (int) idTacheEnCours;
	}
	
	/**
	 * Returns null when the list is missing or has no task with that id. The loop returns right
	 * after the removal, so the iteration never goes on over the changed list.
	 */
	public final static synchronized PeriodicTask enleverTache(int idTache)
	{
		if(tasks != null)
		{
			int i=0;
			for(PeriodicTask tache : (ArrayList<PeriodicTask>) tasks)
			{
				if(tache.getId()==idTache)
				{
					PeriodicTask tachePrec = tache;
					tache.pause();
					tasks.remove(i);
					tachePrec.release();
					return tachePrec;
				}
				i++;
			}
		}
		return null;
	}
	
	public final static synchronized PeriodicTask ajouterTache(WDRecord task,int delayMS,long idTacheSrc,boolean execute,int maxExecution,WDObjet... params)
	{
		if(tasks==null)
			tasks = new ArrayList();
		int i=0;
		for(PeriodicTask tache : (ArrayList<PeriodicTask>) tasks)
		{
			if(tache.getId()==idTacheSrc)
			{
				tache.pause();
				break;
			}
			i++;
		}
		// The task is tied to the current window, and execute stops the task once that window is
		// closed.
		Fenetre fenetreParente = (Fenetre) WDAppelContexte.getContexte().getCurrentWindow();
		PeriodicTask tache = new PeriodicTask((int) idTacheSrc,delayMS,task,fenetreParente,maxExecution);
		tache.setParams(params);
		tasks.add(i, tache);
		// Example: with idTache at 5, adding id 9 raises it to 9, so the next
		// obtenirIdTacheSuivant returns 10.
		idTache=Math.max(idTache, idTacheSrc);
		// When execute is false, the task is registered but not started.
		if(execute)
			tache.start();
		return tache;
	}
	
	/**
	 * An unknown procedure name reports an error containing the name and returns null.
	 */
	public final static PeriodicTask ajouterTache(String nomProcedure,int delay,long idTache,boolean auDemarrage,int nbExecution,WDObjet... params)
	{
		PeriodicTask tache = null;
		WDRecord is = WDRecord.find(nomProcedure, -1);
		if(is == null)
			WDErreurManager.reportError(WDMessages.getMessage(errorKey,nomProcedure));
		else
			tache = ajouterTache(is, delay, idTache,auDemarrage,nbExecution,params);
		return tache;
	}
	
	/**
	 * Increments first, so the first call returns 1 when no id has been registered.
	 */
	public final static synchronized long obtenirIdTacheSuivant()
	{
		idTache++;
		return idTache;
	}
	
	// Décode une chaîne masquée par un XOR cyclique sur 5 clés.
	private static String decodeChars(char[] chars)
	{
		for(int i = 0, length = chars.length; length > i; i++)
			chars[i] ^= (i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 12 : 88) : 32) : 42) : 72;
		return new String(chars).intern();
	}
	
	private static char[] toXorChars(String text)
	{
		char[] aChar = text.toCharArray();
		if(aChar.length == 1)
			aChar[0] = (char) (aChar[0]^12);
		return aChar;
	}
}
