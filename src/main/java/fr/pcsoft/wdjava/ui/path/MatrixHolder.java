package fr.pcsoft.wdjava.ui.path;

import android.graphics.Matrix;

interface MatrixHolder extends Element2
{
  void setTransform(Matrix m);  
  Matrix getTransform();
}
