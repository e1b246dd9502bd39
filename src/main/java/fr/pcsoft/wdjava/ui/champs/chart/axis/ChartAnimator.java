/*
 * Animates a ChartView by feeding each progress value into its renderer's scale and invalidating
 * the view, so onDraw repaints the chart at that scale.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import fr.pcsoft.wdjava.ui.animation.Animator;

final class ChartAnimator extends Animator
{

  final ChartView view;

  public ChartAnimator(ChartView view)
  {
    this.view = view;
  }

  @Override
  protected boolean onProgress(float progress)
  {
    this.view.renderer.setScale( progress );
    this.view.invalidate();
    return true;
  }

  @Override
  protected final void onStart()
  {
    super.onStart();
    // Start checks for a renderer, which ChartView.release sets to null.
    if( this.view.renderer != null )
    {
      this.view.renderer.getModel().restoreValues();
      this.view.renderer.setScale( 1.0F );
      this.view.invalidate();
    }
  }

  @Override
  protected final void onStop()
  {
    super.onStop();
    // A cancelled run leaves the values unrestored and, when the model holds any, sets the scale
    // to 0.
    if( !isCancelled() )
    {
      this.view.renderer.getModel().restoreValues();
    }
    else if( this.view.renderer.getModel().getValueCount() != 0 )
    {
      this.view.renderer.setScale( 0.0F );
    }
  }
}
