/*
 * Callback receiving a text string through its single accept method.
 */
package fr.pcsoft.wdjava.ui.path;

interface TextSink 
{
 void accept(String text);
}
