package fr.pcsoft.wdjava.ui.path;

interface ContentHolder extends Element2
{
  void setContent(Content c);  
  Content getContent();
}
