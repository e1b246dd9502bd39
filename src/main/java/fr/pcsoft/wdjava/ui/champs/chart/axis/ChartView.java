/*
 * Shows a chart inside an image field view. setChart picks a renderer for the model's chart type
 * and, when animation is requested, creates a ChartAnimator. onDraw records the chart once into a
 * cached Picture at full scale and replays it. When an animation is running or due to start,
 * onDraw instead draws live through the renderer at its current scale.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.compat.CompatPlatform;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;
import fr.pcsoft.wdjava.ui.champs.image.ImageFieldView;

public class ChartView extends ImageFieldView
{

  /**
   * Bits of flags: FLAG_DRAWN is set after any onDraw that has a renderer, and FLAG_FORCE asks the
   * next recording pass to replay the animation.
   */
  private static final int FLAG_DRAWN = 1;
  private static final int FLAG_FORCE = 2;
  private static final String LOG_TAG;

  ChartRenderer renderer = null;
  private Picture picture = null;
  private boolean needsRedraw = false;
  private ChartAnimator animator = null;
  private int flags = 0;

  public ChartView(Context context) {
    super( context );
    CompatPlatform.getInstance().enableSoftwareLayer( this );
  }

  static
  {
    LOG_TAG = decodeString( toXorChars( "" ) );
  }

  // XOR-decodes an obfuscated string with a five-value rolling key.
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for( int index = 0; length > index; index++ )
    {
      int keyIndex = index % 5;
      char key;
      switch( keyIndex )
      {
      case 0:
        key = 91;
        break;
      case 1:
        key = 57;
        break;
      case 2:
        key = 57;
        break;
      case 3:
        key = 37;
        break;
      case 4:
      default:
        key = 89;
        break;
      }
      key = (char) (key ^ chars[index]);
      chars[index] = key;
    }
    return new String( chars ).intern();
  }

  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    if( chars.length == 1 )
    {
      chars[0] ^= 'Y';
    }
    return chars;
  }


  public final void setChart(ChartModel modele)
  {
    if( this.renderer != null )
    {
      this.renderer.dispose();
    }
    ChartOptions options = modele.getOptions();
    switch( options.getChartType() )
    {
    // Unknown types log an error and fall through to LineRenderer, which AREA also uses.
    default:
      DebugLog.reportError( LOG_TAG );
    case LINE:
      this.renderer = new LineRenderer( modele );
      break;
    case BAR:
    case STACKED_BAR:
      this.renderer = new BarRenderer( modele );
      break;
    case PIE:
      this.renderer = new PieRenderer( modele );
      break;
    case DONUT:
      this.renderer = new DonutRenderer( modele );
      break;
    case AREA:
      this.renderer = new LineRenderer( modele );
      break;
    }
    // An existing animator is reused across charts and is kept even when the new chart is not
    // animated.
    if( options.isAnimated() && this.animator == null )
    {
      this.animator = new ChartAnimator( this );
    }
  }

  public final void setNeedsRedraw(boolean recalculer)
  {
    this.needsRedraw = recalculer;
  }

  public final void setProgress(int valeur)
  {
    if( this.animator != null )
    {
      this.animator.setDuration( valeur );
    }
  }

  public final void refresh(boolean force)
  {
    if( force )
    {
      // FLAG_FORCE is read only while re-recording, so it has no effect until the cached picture
      // is cleared.
      this.flags |= FLAG_FORCE;
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw( canvas );
    if( this.renderer != null )
    {
      boolean flag = false;
      if( this.picture == null )
      {
        ChartModel model = this.renderer.getModel();
        if( !model.isComputed() && this.needsRedraw )
        {
          model.compute();
          this.needsRedraw = false;
        }
        this.picture = new Picture();
        // Recording happens at scale 1 so the cache holds the finished chart; finally restores the
        // animation scale even if drawing throws.
        float scale = this.renderer.getScale();
        try
        {
          this.renderer.setScale( 1.0F );
          Canvas dessin = this.picture.beginRecording( getWidth(),
              getHeight() );
          this.renderer.draw( dessin, getWidth(), getHeight() );
        }
        finally
        {
          this.renderer.setScale( scale );
        }
        this.picture.endRecording();

        // An animation starts only with an idle animator and either a first draw or a forced
        // refresh; the force bit is consumed so it fires once.
        flag = this.animator != null && !this.animator.isRunning()
            && (!this.isDrawn() || (this.flags & FLAG_FORCE) == FLAG_FORCE);
        if( flag )
        {
          this.flags &= ~FLAG_FORCE;
        }
      }
      if( this.animator != null && this.animator.isRunning() )
      {
        // While animating, every frame is drawn live so the current scale shows.
        this.renderer.draw( canvas, getWidth(), getHeight() );
      }
      else
      {
        if( flag )
        {
          // A first draw passes 200 and a forced replay passes 0; this frame is drawn live at the
          // animator's scale.
          this.animator.start( !this.isDrawn() ? 200 : 0 );
          this.renderer.draw( canvas, getWidth(), getHeight() );
        }
        else
        {
          this.picture.draw( canvas );
        }
      }
      this.flags |= FLAG_DRAWN;
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged( w, h, oldw, oldh );
    // The picture was recorded at the old size, so any resize forces a new recording.
    if( this.picture != null && (w != oldw || h != oldh) )
    {
      this.picture = null;
    }
  }

  @Override
  public void release()
  {
    if( this.renderer != null )
    {
      this.renderer.dispose();
      this.renderer = null;
    }
    if( this.animator != null )
    {
      this.animator.cancel();
    }
  }

  public final void clearPicture()
  {
    this.picture = null;
  }

  public final ChartRenderer getRenderer()
  {
    return this.renderer;
  }

  /**
   * A non-null empty Picture stops onDraw from recording, so idle draws replay nothing until
   * clearPicture.
   */
  public final void createPicture()
  {
    this.picture = new Picture();
  }

  public final boolean isDrawn()
  {
    return (this.flags & FLAG_DRAWN) == FLAG_DRAWN;
  }

  public final int getAnimationDuration()
  {
    return this.animator != null ? this.animator.getDuration() : 300;
  }
}
