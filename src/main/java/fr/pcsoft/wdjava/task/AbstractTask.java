/*
 * Base for scheduled tasks. It holds the task id, the procedure, its parameters, the owning window
 * and an execution limit. execute runs the procedure once and records the running id in
 * TaskScheduler. It unregisters the task once its window is closed or its limit is reached.
 * Subclasses supply setDelay, pause and start. release notifies the listener and drops the
 * references.
 */
package fr.pcsoft.wdjava.task;

import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CoreStateException;
import fr.pcsoft.wdjava.core.exception.ProcessingException;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

/**
 * Classe abstraite qui represente une tache planifiée.
 */
public abstract class AbstractTask 
{
	/**
	 * When maxCount equals this value, execute skips the execution-count check.
	 */
	public final static int UNLIMITED = Integer.MAX_VALUE ;

	protected int taskId = 0 ;
	protected WDRecord procedure = null ;
	private WDObjet[] params = null ;
	protected int maxCount = UNLIMITED;
	protected int executionCount = 0 ;
	protected TaskListener listener = null ;
	protected Fenetre window ;
	
	public AbstractTask(int idTache,int delay,WDRecord procedure,Fenetre fenetreParente,int maxExecutions)
	{
		this.taskId = idTache ;
		this.window = fenetreParente ;
		this.maxCount = maxExecutions ;
		this.procedure = procedure ;
	}
	
	public int getId()
	{
		return taskId;
	}

	public abstract void setDelay(int delay);

	/**
	 * The closed-window check comes before the limit check. Removing through TaskScheduler pauses
	 * and releases the task. Example: with maxCount 3, calls 1 to 3 run the procedure and call 4
	 * removes the task without running it.
	 */
	protected void execute(WDRecord executable)
	{
		if(this.window!=null && !this.window.estOuverte())
		{
			TaskScheduler.enleverTache(this.taskId);
		}
		else
		if(maxCount != UNLIMITED && executionCount>=maxCount)
		{
			TaskScheduler.enleverTache(this.taskId);
		}
		else
		{
			// Lets the running procedure read its own id through obtenirIDTacheEnCours. The
			// finally block resets it to -1 even when the call throws.
			TaskScheduler.idTacheEnCours = this.taskId ;
			try
			{
				// Non-empty parameters are passed with mode 0; otherwise an empty array is passed
				// with mode 1.
				if(params!=null && params.length!=0)
					executable.execute(params, 0) ;
				else
					executable.execute( new WDObjet[0], 1);
				// Reached only when the call returns normally, so a call that throws does not
				// count toward maxCount.
				executionCount++ ;
			}
			catch(CoreStateException e)
			{
				// ignorée
			}
			catch(ProcessingException erreur)
			{
				erreur.report() ;
			}
			catch(Exception e)
			{
				WDErreurManager.reportError(e.getMessage()); 
			}
			finally
			{
				TaskScheduler.idTacheEnCours = -1 ;
			}
		}
	}

	/**
	 * Définit l'écouteur des événements de la tache.
	 * 
	 * @param listener
	 */
	final public void setListener(TaskListener listener)
	{
		this.listener = listener ;
	}

	/**
	 * Affecte les parametres à la tache en cours d'execution.
	 * 
	 * @param params
	 */
	final public void setParams(WDObjet... params)
	{
		// A null argument is stored as null, and execute then takes the empty-array path.
		this.params = params;
		if(this.params !=null)
			WDParametre.traiterParametreTraitementNonBloquant(this.params);
	}

	public WDRecord getProcedure()
	{
		return this.procedure ;
	}

	/**
	 * The listener is called before the fields are cleared, so it still receives this task's id.
	 */
	public void release()
	{
		if(listener != null)
		{
			listener.onStopped(taskId);
		}

		if(procedure!=null)
		{
			procedure.release();
		}
		window = null ;
		params = null ;
		listener = null ;
	}

	public abstract void pause();

	public abstract void start();
}
