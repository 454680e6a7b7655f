// Stands in for Repast Simphony: a directed network whose edges a JUNG graph holds.
package repast.simphony.context.space.graph;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;

import repast.simphony.space.graph.Network;
import repast.simphony.space.graph.RepastEdge;

/**
 * Always directed and not linked to any context, so removing an agent keeps its edges, unlike in
 * Repast.
 */
public class ContextJungNetwork<T> implements Network<T> {

	private String name;
	private Graph<T, RepastEdge<T>> graph = new DirectedSparseGraph<T, RepastEdge<T>>();

	public ContextJungNetwork(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addEdge(RepastEdge<T> edge) {
		graph.addEdge(edge, edge.getSource(), edge.getTarget());
	}

	public RepastEdge<T> getEdge(T source, T target) {
		return graph.findEdge(source, target);
	}

	public Iterable<RepastEdge<T>> getEdges() {
		return graph.getEdges();
	}

	public Graph<T, RepastEdge<T>> getGraph() {
		return graph;
	}
}
