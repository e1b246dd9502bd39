/*
 * Holds no state of its own besides owner, so counts, errors and side effects all come from the
 * node. Each member calls the same-named member of owner, with two exceptions. getElementClass
 * returns WDXMLNoeud.class itself, and isAllocated calls owner.isAllloue. Because razVariable and
 * release are forwarded too, releasing or resetting this object releases or resets the owning node
 * itself.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collections.WDElement;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Forwards every collection operation to the owning XML node.
 */
class NodeDelegate extends WDElement {

	final WDXMLNoeud owner;
	
	NodeDelegate(WDXMLNoeud owner) {
		super();
	
		this.owner = owner;
	}
	
	@Override
	public int insertAll(int index, WDObjet[] values) {
		return owner.insertAll(index, values);
	}

	@Override
	public int add(WDObjet value) {
		return owner.add(value);
	}

	@Override
	public WDObjet getByIndex(long index) {
		return owner.getByIndex(index);
	}

	@Override
	public WDObjet getByName(String name) {
		return owner.getByName(name);
	}

	@Override
	public IWDParcours createParcours(WDObjet startDs, WDObjet endDs, WDObjet namePatternDs, WDObjet filterDs, boolean reverseOrder, boolean keepDeleted) {
		return owner.createParcours(startDs, endDs, namePatternDs, filterDs, reverseOrder, keepDeleted);
	}

	@Override
	public void removeAll() {
		owner.removeAll();
	}

	@Override
	public void setElement(int index, WDObjet value) {
		owner.setElement(index, value);
	}

	@Override
	public void insert(WDObjet value, WDObjet position) {
		owner.insert(value, position);
	}

	@Override
	public long getCount() {
		return owner.getCount();
	}

	@Override
	public void remove(WDObjet index) {
		owner.remove(index);
	}

	@Override
	public Class getElementClass() {
		return WDXMLNoeud.class;
	}

	@Override
	public int getElementType() {
		return owner.getElementType();
	}

	@Override
	public boolean isAllocated() {
		return owner.isAllloue();
	}

	@Override
	public WDObjet createElement() {
		return owner.createElement();
	}

	@Override
	public void razVariable() {
		owner.razVariable();
	}

	@Override
	public void release() {
		owner.release();
	}
	
}
