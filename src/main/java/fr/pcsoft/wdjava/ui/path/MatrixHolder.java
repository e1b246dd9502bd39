/*
 * Contract for SVG elements holding an android.graphics.Matrix transform.
 */
package fr.pcsoft.wdjava.ui.path;

import android.graphics.Matrix;

interface MatrixHolder extends SvgElement
{
  void setTransform(Matrix m);  
  Matrix getTransform();
}
