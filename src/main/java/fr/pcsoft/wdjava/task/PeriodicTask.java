package fr.pcsoft.wdjava.task;

import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.thread.ThreadUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

/**
 * Cette classe permet de répété une action à un intervalle de temps donnée.
 * 
 */
public class PeriodicTask extends AbstractTask implements Runnable
{
	private int					period			= 0;

	private int					delay			= 0;

	private boolean				running			= false;

	public PeriodicTask(int idTache, int delay, WDRecord procedure, Fenetre fenetreParente, int maxExecutions)
	{
		super(idTache, delay, procedure, fenetreParente, maxExecutions);
		this.period = delay;
		this.delay = this.period;
	}

	@Override
	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	@Override
	public void release()
	{
		super.release() ;
	}

	@Override
	public void pause()
	{
		running = false;
		ThreadUtils.getHandler().removeCallbacks(this);
		if(listener != null)
		{
			listener.onPaused(taskId);
		}
	}

	/**
	 * Démarrage de la tache.
	 */
	@Override
	public void start()
	{
		running = true;

		if(listener != null)
		{
			listener.onStarted(taskId);
		}

		// Si le delai est planifié, on l'execute après l'intervalle de temps
		// souhaité.
		if(this.delay > 0)
			ThreadUtils.getHandler().postDelayed(this, period);
		else
		{
			run() ;
		}
	}

	/**
	 * @see PeriodicTask#start()
	 */
	@Override
	public void run()
	{
		// Si la tache est encore en cours.
		if(running)
		{
			// On execute l'action.
			execute(procedure) ;
		}

		// Si la tache est encore en cours.
		if(running)
		{
			// On planifi une nouvelle fois l'action.
			ThreadUtils.getHandler().postDelayed(this, period);
		}
		else
		{
			window = null ;
		}
	}
}
