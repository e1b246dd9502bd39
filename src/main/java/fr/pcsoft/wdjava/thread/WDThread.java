package fr.pcsoft.wdjava.thread;

/**
 * Thread du WLangage : un thread Java nommé, rattaché le cas échéant à une fenêtre propriétaire,
 * qui se retire du gestionnaire des threads quand il se termine.
 */
public abstract class WDThread extends Thread implements ThreadBody
{
	private static final int STATUT_TERMINE = 0;
	private static final int STATUT_ARRETE = 2;

	/**
	 * Starts as finished, so isActive is false until setStatus gives another value.
	 */
	private volatile int statut = STATUT_TERMINE;
	private ThreadOwner owner;
	private final Object monitor = new Object();

	protected WDThread(String nom, int priorite, long taillePile)
	{
		// A null group joins the creating thread's group, and a null target runs this run(). The
		// stack size is only a hint to the platform.
		super(null, null, nom, taillePile);
		setPriority(priorite);
	}

	public void setStatus(int statut)
	{
		this.statut = statut;
	}

	public void setOwner(ThreadOwner owner)
	{
		this.owner = owner;
	}

	public ThreadOwner getOwner()
	{
		return owner;
	}

	public void launch()
	{
		start();
	}

	public String getThreadName()
	{
		return getName();
	}

	/** Objet sur lequel le thread attend un signal (ThreadManager.waitCurrentThread). */
	public Object getMonitor()
	{
		return monitor;
	}

	/** Demande l'arrêt du thread : une attente en cours est interrompue. */
	public void stopThread(int code)
	{
		statut = STATUT_ARRETE;
		// The interrupt ends a wait or sleep with InterruptedException.
		interrupt();
	}

	/** Vrai tant que le thread est lancé (ou en attente de lancement) et n'a été ni arrêté ni terminé. */
	public boolean isActive()
	{
		return statut != STATUT_TERMINE && statut != STATUT_ARRETE;
	}

	@Override
	public final void run()
	{
		try {
			executer();
		} finally {
			// Runs even if executer throws, so the thread always leaves the manager.
			statut = STATUT_TERMINE;
			ThreadManager.unregisterThread(this);
		}
	}

	protected abstract void executer();
}
