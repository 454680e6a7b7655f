/*
 * Splits each settlement's outflow over all settlements by a gravity-style rule and grows size
 * from the inflow. flow weighs each city of the shared cities list by "Flow" edge weights, divides
 * by totalFlow's sum of those terms, and adds each share to the edge's used total and the target's
 * flow. calculateSize turns that flow into size.
 */
package model;

import context.ContextCreator;

import entities.Settlement;
import entities.SettlementEdge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import repast.simphony.engine.environment.RunState;
import repast.simphony.space.graph.Network;

public class SettlementModel {

	Map<String, Settlement> flowEdges = new HashMap<String, Settlement>();

	static Map<Double, Double> tickValue = new HashMap<Double, Double>();

	/**
	 * Static, so one value serves every instance; with Epsilon1 at 0, calculateSize leaves size
	 * unchanged.
	 */
	public static double Constant = 0;
	public static double Epsilon1 = 0;

	public SettlementModel() {
	}

	public void run(Settlement c) {
		flow(c);
	}

	public void flow(Settlement c) {

		Iterator<Settlement> ci = ContextCreator.cities.iterator();
		Network fluxN = (Network) RunState.getInstance().getMasterContext()
				.getProjection("Flow");

		double betaCal = totalFlow(c);

		double flux = 0;

		while (ci.hasNext()) {
			Settlement c2 = ci.next();
			double distance = 0;

			// The self pair and zero weights take distance 0, which keeps log(0) out. Otherwise
			// exp(-beta*log w) is w^-beta, so weight 100 with beta 1 divides the attraction by
			// 100.
			if (c2 != c && fluxN.getEdge(c, c2).getWeight() != 0) {
				double d = fluxN.getEdge(c, c2).getWeight();
				distance = Math.log(d);
			} else {
				distance = 0;
			}

			double alphaCal = Math.pow(c2.getSize(), c2.getAlpha());
			double alphaB = Math.exp(-c2.getBeta() * distance);

			double numDe = (alphaCal * alphaB) / (betaCal);

			// Both updates below add to stored totals rather than replacing them. They also look
			// up the edge for the self pair, so that edge must exist.
			flux = c.getScalar() * c.getPopulation() * numDe;

			((SettlementEdge) fluxN.getEdge(c, c2)).setUsed(flux
					+ ((SettlementEdge) fluxN.getEdge(c, c2)).getUsed());

			c2.setFlow(flux + c2.getFlow());
		}
	}

	public void calculateSize(Settlement c) {
		double revenue = c.getFlow();
		double size = c.getSize() + Epsilon1 * (revenue - Constant * c.getSize());
		c.setSize(size);
	}

	public double totalFlow(Settlement c) {

		double totalSize = 0;
		Network flux = (Network) RunState.getInstance().getMasterContext()
				.getProjection("Flow");

		Iterator<Settlement> ic = ContextCreator.cities.iterator();

		while (ic.hasNext()) {
			Settlement c2 = ic.next();
			double distance = 0;
			if (c2 != c && flux.getEdge(c, c2).getWeight() != 0) {
				distance = Math.log(flux.getEdge(c, c2).getWeight());
			} else {
				distance = 0;
			}
			totalSize += Math.pow(c2.getSize(), c2.alpha)
					* Math.exp(-c2.beta * distance);
		}

		return totalSize;
	}

}
