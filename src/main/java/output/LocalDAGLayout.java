/*
 * A Repast Jung layout whose setLayout only fetches the network's Jung graph; the static DAGLayout
 * field starts null.
 */
package output;

import edu.uci.ics.jung.algorithms.layout.DAGLayout;

import repast.simphony.context.space.graph.ContextJungNetwork;
import repast.simphony.visualization.visualization2D.layout.JungLayout;

public class LocalDAGLayout<T> extends JungLayout<T>{

	static public DAGLayout Layout = null;

	@Override
	protected void setLayout() {
		((ContextJungNetwork<T>) network).getGraph();
	}
}
