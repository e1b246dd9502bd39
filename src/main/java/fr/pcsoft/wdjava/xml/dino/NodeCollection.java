package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDElement;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

class NodeCollection
extends WDElement {
    final WDXMLNoeud owner;

    NodeCollection(WDXMLNoeud wDXMLNoeud) {
        this.owner = wDXMLNoeud;
    }

    @Override
    public int getElementTypeCode() {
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
    public WDObjet getElementByKey(String string) {
        return this.owner.getElementByKey(string);
    }

    @Override
    public int add(WDObjet wDObjet) {
        return this.owner.add(wDObjet);
    }

    @Override
    public void setElementAt(int n, WDObjet wDObjet) {
        this.owner.setElementAt(n, wDObjet);
    }

    @Override
    public int insertAll(int n, WDObjet[] wDObjetArray) {
        return this.owner.insertAll(n, wDObjetArray);
    }

    @Override
    public long getCount() {
        return this.owner.getCount();
    }

    @Override
    public IWDParcours createTraversal(WDObjet wDObjet, WDObjet wDObjet2, WDObjet wDObjet3, WDObjet wDObjet4, boolean bl, boolean bl2) {
        return this.owner.createTraversal(wDObjet, wDObjet2, wDObjet3, wDObjet4, bl, bl2);
    }

    @Override
    public void removeAt(WDObjet wDObjet) {
        this.owner.removeAt(wDObjet);
    }

    @Override
    public void insert(WDObjet wDObjet, WDObjet wDObjet2) {
        this.owner.insert(wDObjet, wDObjet2);
    }

    @Override
    public WDObjet getElementAt(long l) {
        return this.owner.getElementAt(l);
    }

    @Override
    public void removeAll() {
        this.owner.removeAll();
    }

    @Override
    public void razVariable() {
    }

    @Override
    public void release() {
    }
}
