// Stands in for Repast Simphony: a named structure over a context's agents.
package repast.simphony.space.projection;

public interface Projection {

	public String getName();
}
