// Stands in for Repast Simphony: what the host calls to fill a run's context.
package repast.simphony.dataLoader;

import repast.simphony.context.Context;

public interface ContextBuilder<T> {

	public Context build(Context<T> context);
}
