/*
 * Contract for an object that can be told to terminate.
 */
package fr.pcsoft.wdjava.thread;

public interface ThreadTerminable
{
	void terminate();
}
