// Stands in for Repast Simphony: a context that keeps its agents in a list.
package repast.simphony.context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import repast.simphony.space.projection.Projection;

/**
 * Agents sit in a plain list, and no context events reach listeners on add or remove.
 */
public class DefaultContext<T> extends ArrayList<T> implements Context<T> {

	private Map<String, Projection> projections = new HashMap<String, Projection>();

	public <X> Iterable<X> getAgentLayer(Class<X> type) {
		List<X> agents = new ArrayList<X>();
		for (T agent : this)
			if (type.isInstance(agent))
				agents.add(type.cast(agent));
		return agents;
	}

	public <X> Iterable<X> getObjects(Class<X> type) {
		return getAgentLayer(type);
	}

	public Projection getProjection(String name) {
		return projections.get(name);
	}

	public void addProjection(Projection projection) {
		projections.put(projection.getName(), projection);
	}
}
