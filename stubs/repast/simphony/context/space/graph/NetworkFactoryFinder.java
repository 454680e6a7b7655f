// Stands in for Repast Simphony: hands out the network factory.
package repast.simphony.context.space.graph;

public class NetworkFactoryFinder {

	public static NetworkFactory createNetworkFactory(Object hints) {
		return new NetworkFactory();
	}
}
