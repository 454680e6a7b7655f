// Stands in for Repast Simphony: a network projection of edges between agents.
package repast.simphony.space.graph;

import repast.simphony.space.projection.Projection;

public interface Network<T> extends Projection {

	public void addEdge(RepastEdge<T> edge);

	public RepastEdge<T> getEdge(T source, T target);

	public Iterable<RepastEdge<T>> getEdges();
}
