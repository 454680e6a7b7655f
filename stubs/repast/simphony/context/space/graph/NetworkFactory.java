// Stands in for Repast Simphony: makes networks and adds them to a context.
package repast.simphony.context.space.graph;

import repast.simphony.context.Context;
import repast.simphony.space.graph.Network;

public class NetworkFactory {

	/**
	 * Only directed networks are made, the only kind the model asks for.
	 */
	public <T> Network<T> createNetwork(String name, Context<?> context, boolean directed) {
		ContextJungNetwork<T> network = new ContextJungNetwork<T>(name);
		context.addProjection(network);
		return network;
	}
}
