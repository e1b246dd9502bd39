package fr.pcsoft.wdjava.api;

/**
 * Fonctions des threads du WLangage.
 */
public class WDAPIThread
{
	/** Attend la durée donnée, en centièmes de seconde. */
	public static void threadPause(int centiemes)
	{
		try {
			// 10L makes the product a long: 150 hundredths gives 1500 ms.
			Thread.sleep(centiemes * 10L);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag lets callers see it. The pause ends early.
			Thread.currentThread().interrupt();
		}
	}
}
