/*
 * Keeps static registries, keyed by lowercased and normalized name, of started WDThread workers,
 * locks, events and semaphores; each map is created lazily. startThread checks the name, registers
 * the worker and then launches it through a window owner, a local service or directly, and
 * unregisterThread removes it again. stopAll, hasRunningThread and findThread read that same
 * thread registry. The lock, event and semaphore maps are guarded by locking the map itself, while
 * most thread-registry methods synchronize on the class. Timed wait helpers report whether a wait
 * ended before its timeout.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.service.ServiceLocal;
import fr.pcsoft.wdjava.core.WDRecord;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ThreadManager
{
	/**
	 * Name-to-ThreadLock map; it stays null until getLockMap first runs.
	 */
	private static HashMap locks = null;
	public static final String EMPTY_NAME = "";
	/**
	 * Bit flags combined in startThread's nFlags: FLAG_DEBUG hands the new thread to a class
	 * loaded by reflection, FLAG_NO_WINDOW_BIND skips attaching it to a window, and
	 * FLAG_DEFER_START leaves a window-bound thread unlaunched.
	 */
	public static final int FLAG_DEBUG = 0x01;
	public static final int FLAG_NO_WINDOW_BIND = 0x02;
	private static HashMap semaphores = null;
	public static final int FLAG_DEFER_START = 0x04;
	/**
	 * Started threads keyed by normalized name; the map is created by the first startThread call,
	 * so readers must handle null.
	 */
	private static HashMap runningThreads = null;
	private static HashMap events = null;
	private static final String internalPrefix = decode(prepare(""));
	public static final String mainName = decode(prepare(""));
	private static final String noneName = decode(prepare(""));
	/**
	 * Message keys picked by index; startThread also uses two of the entries as a class name and a
	 * method name for reflection, so the index used at each call site matters.
	 */
	private static final String[] messageKeys = {decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare(""))};

	static {
		// Runs once when the class is initialized, before any registry is used.
		WDProjet.getInstance().ajouterEcouteurProjet(new ThreadProjectListener());
	}
	/**
	 * Names are normalized first, so "Lock" and "LOCK" collide. A duplicate throws with the
	 * caller's original spelling. The check and the insert share one hold on the map's monitor, so
	 * two callers cannot both create the same name.
	 */
	public static ThreadLock createLock(final String strName, final boolean bActivate, final boolean bRecursive) throws IllegalArgumentException {
		final String name = normalizeName(strName);
		final Map map = getLockMap();
		synchronized(map) {
			if(map.containsKey(name)) {
				try {
					throw new IllegalArgumentException(WDMessages.formatMessage(messageKeys[1], strName));
				}
				catch(final IllegalArgumentException e1) {
					throw e1;
				}
			}
			final ThreadLock lock = new ThreadLock(bActivate, bRecursive);
			map.put(name, lock);
			return lock;
		}
	}
	public static synchronized WDThread startThread(final String strName, final WDRecord fnStartFunc, final WDObjet[] vAdditionalParams, final int nFlags, final int nPriority, final long nStackSize)
			throws IllegalArgumentException
	{
		final String name = normalizeName(strName);
		if(!isUserName(name)) {
			try {
				throw new IllegalArgumentException(WDMessages.formatMessage(messageKeys[5], strName));
			}
			catch(final IllegalArgumentException e1) {
				throw e1;
			}
		}
		// A map created here is empty, so the duplicate check is needed only when the map already
		// existed.
		if(runningThreads==null) {
			runningThreads = new HashMap();
		}
		else {
			if(runningThreads.containsKey(name)) {
				try {
					throw new IllegalArgumentException(WDMessages.formatMessage(messageKeys[4], strName));
				}
				catch(final IllegalArgumentException e1) {
					throw e1;
				}
			}
		}
		DebugLog.assertTrue(nPriority>=(Thread.MIN_PRIORITY),messageKeys[8]);
		WDParametre.traiterParametreTraitementNonBloquant(vAdditionalParams);
		final WDThread thread = new ThreadWorker(strName, nPriority, nStackSize, fnStartFunc, vAdditionalParams);
		thread.setStatus(1);
		// A missing class only fails a debug assertion, and a failed invocation is only logged, so
		// the thread still starts in both cases.
		if((nFlags&(ThreadManager.FLAG_DEBUG))>0) {
			Class aThreadClass = null;
			try {
				aThreadClass = Class.forName(messageKeys[6]);
			}
			catch(final ClassNotFoundException e1) {
				DebugLog.fail(messageKeys[3]);
			}
			if(aThreadClass!=null) {
				try {
					aThreadClass
					.getMethod(messageKeys[9], ThreadBody.class)
					.invoke(null, thread);
				}
				catch(final Exception e1) {
					WDErreurManager.logError(messageKeys[7], e1.getStackTrace());
				}
			}
		}
		// Registering before launch reserves the name and lets unregisterThread find the thread as
		// soon as it runs.
		runningThreads.put(name, thread);
		WDProjet.getInstance().notifCreationThreadWLSecondaire();
		final WDObjet objet = fnStartFunc.getOwner();

		// If the start function belongs to a window, the window becomes the thread's owner and the
		// thread never goes to the local service. It is launched here unless FLAG_DEFER_START is
		// set.
		if((((nFlags&(ThreadManager.FLAG_NO_WINDOW_BIND))<=0))&&(objet!=null)) {
			if(objet.isFenetre()) {
				((ThreadOwner)objet).enregistrerThread(thread);
				thread.setOwner(((ThreadOwner)objet));
				if((nFlags&(ThreadManager.FLAG_DEFER_START))==0) {
					thread.launch();
				}
				return thread;
			}
		}

		// A thread not bound to a window runs through the local service when one is returned, and
		// otherwise is launched directly.
		final ServiceLocal serviceLocal = WDProjet.getInstance().getServiceLocal(true);
		if(serviceLocal!=null) {
			serviceLocal.executeThread(thread);
		}
		else {
			thread.launch();
		}
		return thread;
	}

	public static WDThread startNamedThread(final String strName, final String strFuncName, final WDObjet[] vAdditionalParams, final int nFlags, final int nPriority, final long nStackSize)
			throws IllegalArgumentException
	{
		// Matches the function by name and argument count, which is 0 for a null array.
		final WDRecord fnCible = WDRecord.find(strFuncName, (vAdditionalParams!=null?(vAdditionalParams.length):(0)));
		if(fnCible==null) {
			WDErreurManager.raiseError(new String[]{WDMessages.formatMessage(messageKeys[2], strFuncName)});
		}
		return startThread(strName, fnCible, vAdditionalParams, nFlags, nPriority, nStackSize);
	}
	/**
	 * Same rules as createLock: the name is normalized and a duplicate throws. nInitialState and
	 * nMax go to the new ThreadGate unchanged.
	 */
	public static ThreadGate createEvent(final String strName, final int nInitialState, final int nMax)
			throws IllegalArgumentException
	{
		final String name = normalizeName(strName);
		final Map map = getEventMap();

		synchronized(map) {
			if(map.containsKey(name)) {
				try {
					throw new IllegalArgumentException(WDMessages.formatMessage(messageKeys[0], strName));
				}
				catch(final IllegalArgumentException e1) {
					throw e1;
				}
			}
			final ThreadGate event=new ThreadGate(nInitialState, nMax);
			map.put(name, event);
			return event;
		}
	}
	public static ThreadSemaphore getSemaphore(String strName,
			boolean bCreateIfNotExist)
	{
		Map map = getSemaphoreMap();

		synchronized (map) {
			ThreadSemaphore sem = (ThreadSemaphore) map
					.get(normalizeName(strName));

			// createSemaphore takes this map's monitor again, which works because Java monitors
			// are reentrant.
			if (sem == null && bCreateIfNotExist) {
				sem = createSemaphore(strName);
			}

			return sem;
		}
	}
	/**
	 * Synchronized on the class, so two callers racing on first use get the same map.
	 */
	private static final synchronized Map getLockMap() {
		if(locks==null) {
			locks = new HashMap();
		}
		return locks;
	}
	/**
	 * Detaches the thread from its owning window, then frees its name for a later startThread.
	 */
	public static synchronized void unregisterThread(final WDThread t) {
		if(t.getOwner()!=null) {
			t.getOwner().supprimerThread(t);
		}
		final String strThreadName = normalizeName(t.getThreadName());
		if(runningThreads!=null) {
			runningThreads.remove(strThreadName);
		}
	}
	public static boolean waitCurrentThread(int nTimeout)
			throws InterruptedException
	{
		final Thread t=Thread.currentThread();
		// A WDThread waits on its own monitor; any other thread waits on the shared static
		// monitor.
		return waitOn(((t instanceof WDThread)?(((WDThread)t).getMonitor()):(monitor)), nTimeout);
	}
	/**
	 * A negative timeout joins with no limit. Otherwise the result is true if the join returned
	 * before the timeout: with 500 ms, a thread that ends after 120 ms gives true, and one still
	 * running at 500 ms gives false. With 0, Thread.join(0) waits without limit and the result is
	 * true.
	 */
	public static boolean joinThread(WDThread t, int nTimeout)
			throws InterruptedException
	{
		if (nTimeout >= 0) {
			final long nCurrentTime = System.currentTimeMillis();

			t.join(nTimeout);

			return nTimeout <= 0
					|| System.currentTimeMillis() - nCurrentTime < nTimeout;
		} else {
			t.join();

			return true;
		}
	}
	/**
	 * Takes the monitor itself, so callers need not hold it. A zero timeout returns false at once,
	 * unlike Object.wait(0). A negative timeout waits without limit and returns true. Only elapsed
	 * time is tested, so any wakeup before the timeout counts as true.
	 */
	public static boolean waitOn(Object monitor, int nTimeout)
			throws InterruptedException
	{
		boolean res = false;
		synchronized (monitor) {
			if (nTimeout >= 0) {
				if (nTimeout == 0) {
					return res;
				}
				final long nCurrentTime = System.currentTimeMillis();
				monitor.wait(nTimeout);
				if (nTimeout <= 0 || System.currentTimeMillis() - nCurrentTime < nTimeout) {
					res = true;
				}
			} else {
				monitor.wait();
				res = true;
			}
		}
		return res;
	}
	public static boolean isCurrentThreadNamed(String strThreadName) {
		// The empty name matches any thread; otherwise compare must return 0 against the current
		// Java thread's name.
		return ((strThreadName.equals(EMPTY_NAME))||(StringUtils.compare(strThreadName, Thread.currentThread().getName(), 20)==0));
	}
	public static ThreadLock getLock(final String strName, final boolean use, final boolean bRecursive)
	{
		final Map map = getLockMap();
		synchronized(map) {
			ThreadLock res = (ThreadLock)map.get(normalizeName(strName));
			if((res==null)&&(use)) {
				// createLock's duplicate check cannot fire here, because the map's monitor is
				// still held after the lookup.
				res=createLock(strName, true, bRecursive);
			}
			return res;
		}
	}
	public static ThreadGate getEvent(final String strName, final boolean use) {
		final Map map = getEventMap();
		synchronized(map) {
			ThreadGate res = (ThreadGate)map.get(normalizeName(strName));
			if((res==null)&&(use)) {
				// A missing event is created with initial state 1 and maximum 0.
				res = createEvent(strName, 1, 0);
			}
			return res;
		}
	}
	public static synchronized void stopAll(int nCode) {
		if(runningThreads!=null) {		
			// Copying the values first keeps the loop independent of registry changes made while
			// threads stop.
			Object[] v = runningThreads.values().toArray();			
			for(int i=0;i<v.length;++i) {
				WDThread t = (WDThread)v[i];	
				if(t != null) {
					t.stopThread(nCode);
				}
			}
		}
	}	
	public static synchronized boolean hasRunningThread() {
		if(runningThreads == null) {
			return false;
		}
	    // Threads that are registered but not active do not count.
	    for (WDThread currentThread : (Collection<WDThread>) runningThreads.values()) {
	      if (currentThread.isActive()) {
	          return true;
	      }
		}
		return false;
	}	
	private static boolean isUserName(final String strName) {
		// Keeps the reserved names out of user threads.
		return (!strName.equals(noneName))&&(!strName.startsWith(internalPrefix));
	}
	public static String normalizeName(final String strName) {
		// Lowercasing makes every registry case-insensitive; a null name throws
		// NullPointerException.
		return StringUtils.normalize(strName.toLowerCase());
	}
	private static final synchronized Map getSemaphoreMap() {
		if(semaphores==null) {
			semaphores = new HashMap();
		}
		return semaphores;
	}

	public final static String currentThreadName()
	{
		Thread actuel = Thread.currentThread();
		// Threads not created as a WDThread get an empty name.
		return (actuel instanceof WDThread) ? actuel.getName() : "";
	}
	public static void removeLock(String strName) {
		ThreadLock aLock;
		final Map map = getLockMap();
		synchronized(map) {
			// Removal happens under the map's monitor but dispose runs after it is released, so
			// other registry callers are not held up. An unknown name does nothing.
			aLock = (ThreadLock)map.remove(normalizeName(strName));
		}
		if(aLock!=null) {
			aLock.dispose();
		}
	}
	public static WDThread findThread(String strThreadName) {
		// An empty name on a thread that is not a WDThread falls through to a normal lookup, and
		// returns null if nothing is registered.
		if(StringUtils.isEmpty(strThreadName)) {
			Thread t = Thread.currentThread();
			if((t != null)&&(t instanceof WDThread)) {
				return (WDThread)t;
			}
		}
		WDThread res=null;
		if(runningThreads != null) {
			synchronized(runningThreads) {
				res = (WDThread)runningThreads.get(normalizeName(strThreadName));
			}
		}
		return res;
	}
	private static final synchronized Map getEventMap() {
		if(events==null) {
			events = new HashMap();
		}
		return events;
	}
	public static ThreadSemaphore createSemaphore(String strName) {
		String name = normalizeName(strName);
		Map semMap = getSemaphoreMap();

		synchronized (semMap) {
			ThreadSemaphore res;
			// Unlike locks and events, an existing name is not an error: repeated calls share one
			// instance.
			if (semMap.containsKey(name)) {
				res = (ThreadSemaphore) semMap.get(name);
			} else {
				res = new ThreadSemaphore();
				semMap.put(name, res);
			}
			return res;
		}
	}
	public static void removeEvent(String strName) {
		ThreadGate aEvent;
		final Map map = getEventMap();
		synchronized(map) {
			aEvent = (ThreadGate)map.remove(normalizeName(strName));
		}
		if(aEvent!=null) {
			aEvent.dispose();
		}
	}
	// Decodes an obfuscated string constant.
	private static String decode(char[] cs) {
		int length = cs.length;
		for(int i = 0; length > i; i++) {
			char c = cs[i];
			int key;
			switch(i % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 100;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 60;
					break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}
	private static char[] prepare(String s) {
		char[] cs = s.toCharArray();
		if(cs.length == 1) {
			cs[0] ^= 0x3c;
		}
		return cs;
	}
	/**
	 * Monitor used by waitCurrentThread for threads that are not WDThread instances; notifying it
	 * wakes those waiters.
	 */
	public static final Object monitor = new Object();
}
