/*
 * Wraps a WDRecord and its argument array as a callable, so the record can run later and its
 * result comes back through call().
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.AbstractCallable;
import fr.pcsoft.wdjava.core.WDRecord;

final class CallbackTask extends AbstractCallable<WDObjet> {
	final WDRecord callback;
	final WDObjet[] params;
	CallbackTask(final WDRecord callback, final WDObjet[] params){
		this.callback = callback;
		this.params = params;
	}
	@Override
	public WDObjet call() throws Exception {
		return callback.execute(params, 0);
	}
}
