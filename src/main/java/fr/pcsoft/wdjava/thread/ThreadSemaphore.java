/*
 * Extends ThreadGate so that acquiring throws IllegalStateException when the inherited capacity is
 * zero. Any other call, including its timeout, is handled by ThreadGate. ThreadManager creates
 * these by name and shares one instance per name.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;

public class ThreadSemaphore
		extends ThreadGate
{
	private static final String messageKey = decode(prepare(""));

	@Override
	public synchronized int acquire(int nTimeOut)
	{
		// Capacity is checked while this object's monitor is held, before the inherited acquire
		// runs.
		if(capacity==0) {
			try {
				throw new IllegalStateException(WDMessages.getMessage(messageKey));
			}
			catch(final IllegalStateException e1) {
				throw e1;
			}
		}

		return super.acquire(nTimeOut);
	}

	// Decodes an obfuscated string constant.
	private static String decode(char[] cs)
	{
		int length = cs.length;
		for(int i = 0; length > i; i++) {
			char c = cs[i];
			int key;
			switch(i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 29;
					break;
				case 2:
					key = 113;
					break;
				case 3:
					key = 53;
					break;
				default:
					key = 45;
					break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] prepare(String s)
	{
		char[] cs = s.toCharArray();
		if(cs.length == 1) {
			cs[0] ^= 0x2d;
		}
		return cs;
	}

}
