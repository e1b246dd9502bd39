/*
 * Runs WL procedures as ThreadWorker threads and checks joins, stopping a waiting thread, named
 * semaphores and locks. thread() finds a public static procedure of this class by reflection and
 * wraps it in a worker. The parameters are objects shared with the test, so what a procedure
 * writes is read back after the join.
 */
package fr.pcsoft.wdjava.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDRecord;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest
{
	// WL procedures run by the threads
	public static void fWD_compte(WDObjet n, WDObjet nom)
	{
		// The increment lands in the caller's object: 41 becomes 42.
		n.setValeur(n.getInt() + 1);
		// Inside the worker, the current name is the name the thread was created with.
		nom.setValeur(ThreadManager.currentThreadName());
	}

	public static void fWD_attend(WDObjet interrompu)
	{
		try {
			// With -1 the wait does not time out here; it ends only when stopThread interrupts it
			// and the catch sets the flag.
			ThreadManager.waitCurrentThread(-1);
		} catch (InterruptedException e) {
			interrompu.setValeur(true);
		}
	}

	private static WDThread thread(String nom, String procedure, WDObjet... parametres) throws Exception
	{
		// getMethods lists public methods only, so the procedures must stay public; the first one
		// whose name matches is used.
		for (java.lang.reflect.Method m : ThreadManagerTest.class.getMethods())
			if (m.getName().equals(procedure)) {
				WDThread t = new ThreadWorker(nom, Thread.NORM_PRIORITY, 0, new WDRecord(m) {}, parametres);
				t.setStatus(1);
				return t;
			}
		// An unknown procedure name fails the test and reports that name.
		throw new AssertionError(procedure);
	}

	@Before
	public void projet()
	{
		if (WDProjet.getInstance() == null)
			new WDProjet() {};
	}

	@Test
	public void threadLanceExecuteEtAttendu() throws Exception
	{
		WDObjet n = new WDEntier(41), nom = new WDChaineU("");
		WDThread t = thread("Calcul", "fWD_compte", n, nom);
		t.launch();
		assertTrue(ThreadManager.joinThread(t, 5000));
		assertEquals(42, n.getInt());
		assertEquals("Calcul", nom.getString());
		assertFalse(t.isActive());
		// outside a WL thread the current name is empty
		assertEquals("", ThreadManager.currentThreadName());
	}

	@Test
	public void threadQuiAttendArrete() throws Exception
	{
		WDObjet interrompu = new WDBooleen(false);
		WDThread t = thread("Attente", "fWD_attend", interrompu);
		t.launch();
		// still waiting on its monitor: the join times out
		assertFalse(ThreadManager.joinThread(t, 50));
		assertTrue(t.isActive());
		// Stopping interrupts the wait, so the next join succeeds and the flag is true.
		t.stopThread(0);
		assertTrue(ThreadManager.joinThread(t, 5000));
		assertTrue(interrompu.getBoolean());
		assertFalse(t.isActive());
	}

	@Test
	public void semaphoreEtSectionCritique()
	{
		// semaphores: found by name whatever the case, created on demand, one passage
		assertNull(ThreadManager.getSemaphore("Sem", false));
		ThreadSemaphore s = ThreadManager.getSemaphore("Sem", true);
		assertSame(s, ThreadManager.getSemaphore("SEM", false));
		// The first passage is granted at once (1); a second one, never released, times out after
		// 20 ms (0).
		assertEquals(1, s.acquire(0));
		assertEquals(0, s.acquire(20));

		// locks: a second creation under the same name is refused
		ThreadLock v = ThreadManager.createLock("Verrou", true, false);
		try {
			// Names clash whatever their case, so "verrou" is refused once "Verrou" exists.
			ThreadManager.createLock("verrou", true, false);
			fail();
		} catch (IllegalArgumentException e) {
			// refused
		}
		assertSame(v, ThreadManager.getLock("VERROU", true, false));
		assertEquals(1, v.acquire(0));
		// removed: the lock is gone and a wait on it returns at once
		ThreadManager.removeLock("Verrou");
		assertNull(ThreadManager.getLock("Verrou", false, false));
		// After removal, a wait on the old lock returns 0 at once, even though it was held and -1
		// was given.
		assertEquals(0, v.acquire(-1));
	}
}
