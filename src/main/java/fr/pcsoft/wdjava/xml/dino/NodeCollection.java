/*
 * Wraps a WDXMLNoeud so it can be handled as a collection. Every collection operation, including
 * counting, element access, insertion, removal and traversal, is forwarded unchanged to the owner
 * node. The wrapper holds no state beyond the owner reference, so razVariable and release do
 * nothing and leave the node as it is.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDElement;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

class NodeCollection
extends WDElement {
    /**
     * Target of every forwarded call; its results and errors reach callers directly.
     */
    final WDXMLNoeud owner;

    NodeCollection(WDXMLNoeud wDXMLNoeud) {
        this.owner = wDXMLNoeud;
    }

    @Override
    public int getElementTypeCode() {
        // Reports the owner's type code rather than a fixed code, so this wrapper matches whatever
        // node it wraps.
        return this.owner.getElementTypeCode();
    }

    @Override
    public Class getElementClass() {
        return WDXMLNoeud.class;
    }

    @Override
    public boolean isEnumerable() {
        return true;
    }

    @Override
    public WDObjet createElement() {
        return this.owner.createElement();
    }

    @Override
    public WDObjet getElementByKey(String cle) {
        return this.owner.getElementByKey(cle);
    }

    @Override
    public int add(WDObjet objet) {
        return this.owner.add(objet);
    }

    @Override
    public void setElementAt(int position, WDObjet objet) {
        this.owner.setElementAt(position, objet);
    }

    @Override
    public int insertAll(int position, WDObjet[] valeurs) {
        return this.owner.insertAll(position, valeurs);
    }

    @Override
    public long getCount() {
        return this.owner.getCount();
    }

    @Override
    public IWDParcours createTraversal(WDObjet parcourant, WDObjet variableCourante, WDObjet startIndex, WDObjet nombrePas, boolean sensAvant, boolean clone) {
        return this.owner.createTraversal(parcourant, variableCourante, startIndex, nombrePas, sensAvant, clone);
    }

    @Override
    public void removeAt(WDObjet position) {
        this.owner.removeAt(position);
    }

    @Override
    public void insert(WDObjet objet, WDObjet position) {
        this.owner.insert(objet, position);
    }

    @Override
    public WDObjet getElementAt(long l) {
        return this.owner.getElementAt(l);
    }

    @Override
    public void removeAll() {
        this.owner.removeAll();
    }

    /**
     * Resetting the wrapper does not reset the owner node.
     */
    @Override
    public void razVariable() {
    }

    @Override
    public void release() {
    }
}
