package fr.pcsoft.wdjava.ui.cadre;

/**
 * Cadre qui en enveloppe un autre.
 */
public class FrameWrapper extends Frame
{
	private final Frame cadre;

	public FrameWrapper(Frame cadre)
	{
		// The wrapped frame's color is copied once, so a later setColor on either frame does not
		// reach the other.
		super(cadre.getColor());
		this.cadre = cadre;
	}

	public Frame getFrame()
	{
		return cadre;
	}
}
