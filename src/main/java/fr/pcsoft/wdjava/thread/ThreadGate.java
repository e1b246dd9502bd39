package fr.pcsoft.wdjava.thread;

/**
 * Passage entre threads : un compte de passages libres ; acquire attend qu'un passage se libère et
 * le prend.
 */
public class ThreadGate
{
	/** Nombre maximal de passages ; 0 quand la barrière est détruite. */
	int capacity;
	private int libres;

	/** Une barrière d'un seul passage, libre. */
	public ThreadGate()
	{
		this(1, 1);
	}

	public ThreadGate(int libres, int capacity)
	{
		this.libres = libres;
		this.capacity = capacity;
	}

	/**
	 * Prend un passage, en attendant au plus nTimeOut millisecondes (sans limite si négatif).
	 * Renvoie 1 si le passage est pris, 0 si le délai est écoulé ou si la barrière est détruite.
	 */
	public synchronized int acquire(int nTimeOut)
	{
		// The deadline is fixed once, so wakeups that find no pass do not extend it.
		long fin = System.currentTimeMillis() + nTimeOut;
		try {
			while (libres <= 0 && capacity != 0) {
				// wait(0) would wait forever, hence at least 1 ms. The loop re-checks after every
				// wakeup and leaves once the gate is destroyed.
				if (nTimeOut < 0)
					wait();
				else if (System.currentTimeMillis() < fin)
					wait(Math.max(1, fin - System.currentTimeMillis()));
				else
					return 0;
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller; no pass is taken.
			Thread.currentThread().interrupt();
			return 0;
		}
		// Only a destroyed gate leaves the loop with no free pass.
		if (libres <= 0)
			return 0;
		libres--;
		return 1;
	}

	/** Détruit la barrière : les threads qui attendent repartent sans passage. */
	public synchronized void dispose()
	{
		capacity = 0;
		libres = 0;
		notifyAll();
	}
}
