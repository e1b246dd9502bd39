/*
 * Wraps a ValueAnimator that moves a fraction from 0 to 1 over nDuree milliseconds. start replaces
 * any running animation. Each frame goes to onProgress, and the end listener clears the field and
 * calls onStop, so isRunning is true only while the field holds an animation.
 */
package fr.pcsoft.wdjava.ui.animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Animation d'une progression de 0 à 1 sur une durée donnée : onStart au départ, onProgress à
 * chaque étape (false l'arrête), onStop à la fin ou à l'annulation.
 */
public abstract class Animator
{
	private int nDuree = 300;
	private boolean bAnnule = false;
	private ValueAnimator animation = null;

	protected abstract boolean onProgress(float fProgression);

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	/** Lance l'animation après nDelai millisecondes. */
	public final void start(int nDelai)
	{
		if (animation != null)
		{
			// Cancelling the previous animation fires its end listener, so onStop runs for it
			// before the new animation is built.
			animation.cancel();
		}
		bAnnule = false;
		final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
		anim.setDuration(nDuree);
		anim.setStartDelay(nDelai);
		anim.addUpdateListener(a -> {
			if (!onProgress(a.getAnimatedFraction()))
			{
				// end() jumps to the final value and fires onAnimationEnd, so returning false
				// still leads to onStop.
				a.end();
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(android.animation.Animator a)
			{
				onStart();
			}

			@Override
			public void onAnimationEnd(android.animation.Animator a)
			{
				// An older animation that ends after a restart must not clear the field that now
				// holds the new one.
				if (animation == a)
				{
					animation = null;
				}
				onStop();
			}
		});
		animation = anim;
		anim.start();
	}

	public final void cancel()
	{
		if (animation != null)
		{
			// The flag stays true until the next start resets it.
			bAnnule = true;
			animation.cancel();
		}
	}

	public final boolean isCancelled()
	{
		return bAnnule;
	}

	public final boolean isRunning()
	{
		return animation != null;
	}

	public final void setDuration(int nDuree)
	{
		this.nDuree = nDuree;
	}

	public final int getDuration()
	{
		return nDuree;
	}
}
