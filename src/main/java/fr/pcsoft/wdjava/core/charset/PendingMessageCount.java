package fr.pcsoft.wdjava.core.charset;

/**
 * Nombre de pompes de messages qui attendent un même identifiant de message.
 */
final class PendingMessageCount
{
	private int count;

	PendingMessageCount(int count)
	{
		this.count = count;
	}

	void increment()
	{
		count++;
	}

	void decrement()
	{
		count--;
	}

	int getCount()
	{
		return count;
	}
}
