// Stands in for Repast Simphony: the agents of a run and the projections over them.
package repast.simphony.context;

import java.util.Collection;

import repast.simphony.space.projection.Projection;

public interface Context<T> extends Collection<T> {

	public <X> Iterable<X> getAgentLayer(Class<X> type);

	public <X> Iterable<X> getObjects(Class<X> type);

	public Projection getProjection(String name);

	public void addProjection(Projection projection);
}
