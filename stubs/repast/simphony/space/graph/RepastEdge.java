// Stands in for Repast Simphony: a weighted edge from a source to a target agent.
package repast.simphony.space.graph;

public class RepastEdge<T> {

	private T source;
	private T target;
	private double weight = 1;

	public RepastEdge(T source, T target, boolean directed) {
		this.source = source;
		this.target = target;
	}

	public T getSource() {
		return source;
	}

	public T getTarget() {
		return target;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}
}
