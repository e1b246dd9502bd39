/*
 * Contract for SVG elements that accept child shapes, possibly rejecting them.
 */
package fr.pcsoft.wdjava.ui.path;

import java.util.List;

interface ChildrenHolder extends SvgElement
{
  void addChild(ShapeBase e) throws SvgParseException;
  
 List<ShapeBase> getChildren();
}
