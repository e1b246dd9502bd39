/*
 * Turns the pie into a ring by clipping out a central circle whose size is a percentage of the pie
 * radius; a hole ratio of 0 or less leaves the full pie.
 */
package fr.pcsoft.wdjava.ui.champs.chart.axis;

import android.graphics.Path;
import android.graphics.Region;

import fr.pcsoft.wdjava.ui.champs.chart.model.ChartModel;
import fr.pcsoft.wdjava.ui.champs.chart.model.ChartOptions;

public class DonutRenderer extends PieRenderer {
   private Path circlePath = new Path();
   public DonutRenderer(ChartModel model) {
      super(model);
   }
   @Override
   protected Path clipPathFor(ChartOptions options, int dx) {
      Path result;
      int holeRatio = options.getHoleRatio();
      if(holeRatio<=0) {
         result = null;
      } else {
         circlePath.reset();
         // Hole radius is radius × holeRatio / 100 rounded down, plus dx: radius 100, ratio 40 and
         // dx 0 give 40. The single path is reset and reused on each call.
         circlePath.addCircle(centerX, centerY, (int)Math.floor(((double)radius * (double)holeRatio / (double)100)) + dx, Path.Direction.CW);
         result = circlePath;
      }
      return result;
   }

   @Override
   protected Region.Op clipOp() {
      // DIFFERENCE removes the hole from the drawable area.
      return Region.Op.DIFFERENCE;
   }
}
