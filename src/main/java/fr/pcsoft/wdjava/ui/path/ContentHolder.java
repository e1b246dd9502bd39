/*
 * Contract for SVG elements that store and return an attached Content.
 */
package fr.pcsoft.wdjava.ui.path;

interface ContentHolder extends SvgElement
{
  void setContent(Content c);  
  Content getContent();
}
