/*
 * JUnit checks on SettlementModel's flow share and size update. A static block sets up
 * RunEnvironment before any test. testModel recomputes the share formula itself, taking distances
 * from each settlement's travel-cost map instead of the Flow network.
 */
package model;

import context.ContextCreator;

import entities.Settlement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.parameter.Parameters;
import repast.simphony.parameter.ParametersCreator;

public class TestSettlementModel {

	static {
		ParametersCreator pc = new ParametersCreator();
		pc.addParameter("epsilon", Double.TYPE, 1.0, false);

		Parameters p = pc.createParameters();

		// Runs once when the class loads, so every test sees a RunEnvironment holding the
		// "epsilon" parameter.
		RunEnvironment.init(null, null, p, false);

	}

	/**
	 * Clears the shared static cities list and fills it with two settlements, so the cost maps'
	 * keys 0 and 1 match the list indexes whatever test ran before.
	 */
	public void createSettlement() {
		ContextCreator.cities.clear();
		// create two Settlements
		Map<Integer, Double> costs1 = new HashMap<Integer, Double>();
		Map<Integer, Double> costs2 = new HashMap<Integer, Double>();

		costs1.put(0, 1000.0);
		costs1.put(1, 50000.0);

		costs2.put(0, 5000.50);
		costs2.put(1, 1000.0);

		for (int i = 0; i < 2; i++) {
			Settlement s = new Settlement();
			s.setAlpha(1.0);
			s.setBeta(1.0);
			s.setFlow(1);
			s.setIdN(1);
			s.setModel(new SettlementModel());
			s.setName("name");
			s.setSize(1);
			if (i == 0)
				s.setTravelCosts(costs1);
			else
				s.setTravelCosts(costs2);

			ContextCreator.cities.add(s);
		}
	}

	@Test
	public void testModel() {

		this.createSettlement();
		Iterator<Settlement> si = ContextCreator.cities.iterator();

		Settlement c = ContextCreator.cities.get(0);

		double betaCal = this.totalFlow(c);

		int i = 0;

		while (si.hasNext()) {
			Settlement c2 = si.next();
			double distance = 0;

			// Distance uses c2's cost keyed by its own index. The second settlement reads 1000, so
			// log gives 6.908 and its term is about 0.001 against 1 for c itself. The shares are
			// then about 0.999 and 0.001, both under 1.
			if (c == c2) {
				distance = 0;
			} else {
				distance = Math.log(c2.getTravelCosts().get(i));
			}

			double alphaCal = Math.pow(c2.getSize(), c2.getAlpha())
					* Math.exp(-c2.getBeta() * distance);

			double numDe = (alphaCal) / (betaCal);

			System.out.println(numDe);

			Assert.assertTrue(numDe < 1);

			i++;
		}

	}

	public double totalFlow(Settlement c) {

		double totalSize = 0;

		Iterator<Settlement> ic = ContextCreator.cities.iterator();
		int i = 0;

		while (ic.hasNext()) {
			Settlement c2 = ic.next();
			double distance = 0;

			if (c == c2) {
				distance = 0;
			} else {
				distance = Math.log(c2.getTravelCosts().get(i));
			}

			totalSize += Math.pow(c2.getSize(), c2.alpha)
					* Math.exp(-c2.beta * distance);
			i++;
		}

		return totalSize;
	}

	@Test
	public void testCalculateSize() {

		Settlement c = new Settlement();

		c.setFlow(114);
		c.setSize(1);

		// These statics stay set for any test that runs later in the same JVM.
		SettlementModel.Constant = 1;
		SettlementModel.Epsilon1 = 0.5;

		new SettlementModel().calculateSize(c);

		// 1 + 0.5 * (114 - 1 * 1) = 57.5, exact in binary, so == can hold.
		Assert.assertTrue(c.getSize() == 57.5);

	}

	@Test
	public void testNetFlow() {

		this.createSettlement();
		Iterator<Settlement> si = ContextCreator.cities.iterator();

		while (si.hasNext()) {
			Settlement s = si.next();
			// Only checks that the flow set by createSettlement is still 1.
			Assert.assertTrue(s.flow == 1);
		}

	}

}
