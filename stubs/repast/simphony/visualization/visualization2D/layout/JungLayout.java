// Stands in for Repast Simphony: a display layout over a network; no display is drawn.
package repast.simphony.visualization.visualization2D.layout;

import repast.simphony.space.graph.Network;

public abstract class JungLayout<T> {

	protected Network<T> network;

	public void setProjection(Network<T> network) {
		this.network = network;
		setLayout();
	}

	protected abstract void setLayout();
}
