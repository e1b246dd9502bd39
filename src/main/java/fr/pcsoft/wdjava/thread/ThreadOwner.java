/*
 * Contract for an object that records, stops and forgets its threads.
 */
package fr.pcsoft.wdjava.thread;

public interface ThreadOwner
{
	void enregistrerThread(ThreadBody t);

	void stopperThread(int nCode);

	void supprimerThread(ThreadBody t);
}
