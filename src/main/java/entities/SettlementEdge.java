/*
 * Directed edge between two settlements. ContextCreator sets its weight to the source's travel
 * cost to the target.
 */
package entities;

import repast.simphony.space.graph.RepastEdge;

public class SettlementEdge extends RepastEdge {

	public double used = 0;
	
	public SettlementEdge(Settlement source, Settlement target) {
		
		super(source, target, true);
		
	}
	
	public double getUsed() {
		return used;
	}

	public void setUsed(double used) {
		this.used = used;
	}

}
