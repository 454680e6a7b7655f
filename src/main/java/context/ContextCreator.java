package context;

import com.vividsolutions.jts.geom.Point;

import dataLoad.ShapeFileLoader;

import entities.Settlement;
import entities.SettlementEdge;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.SettlementModel;

import output.Outputter;
import output.PajekOutputter;
import output.SettlementOutputter;

import repast.simphony.context.Context;
import repast.simphony.context.space.graph.NetworkFactory;
import repast.simphony.context.space.graph.NetworkFactoryFinder;
import repast.simphony.dataLoader.ContextBuilder;
import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.environment.RunState;
import repast.simphony.parameter.Parameters;
import repast.simphony.random.RandomHelper;
import repast.simphony.space.graph.Network;

/**
 * Builds one run: the directed settlement network, the settlements read from the scenario
 * shapefile, and the run end tick.
 */
public class ContextCreator<T> implements ContextBuilder<T> {

	
	private Network<Settlement> cNetwork;
	/**
	 * Static, so it outlives a run; build and createSettlement clear it first so settlements from
	 * an earlier run in the same JVM are not carried over.
	 */
	public static List<Settlement> cities = new ArrayList<Settlement>();
	
	@Override
	public Context build(Context<T> context) {

		cities.clear();
		
//		create a new network for settlements
		NetworkFactory cff = NetworkFactoryFinder.createNetworkFactory(null);
		// The true flag makes "Flow" directed, so A->B and B->A are separate edges with their own
		// weights.
		cNetwork = cff.createNetwork("Flow", context, true);
		// writes the network in Pajek's format at the end of the run
		new PajekOutputter(0);
		
		Outputter.runNumber = RunState.getInstance().getRunInfo().getRunNumber();
		Outputter.started = false;
		
		Parameters p = RunEnvironment.getInstance().getParameters();
		String loc = p.getValueAsString("scenarioData");
		double constant = p.getDouble("constant");
		double Epsilon1 = p.getDouble("epsilon1");
		double endTick = (double) p.getValue("endTick");
		
		SettlementModel.Constant = constant;
		SettlementModel.Epsilon1 = Epsilon1;
		
//		create settlements with all the properties 
		createSettlement(loc, context, p);
		
//		create the network including assigning travel cost weights
		createNetworkCities();
		
		RunEnvironment.getInstance().endAt(endTick);
		
		File file = new File("./output/"); 
		file.mkdir();
		
		return context;

	}
	
	public void createSettlement(String location, Context context, Parameters par)
	{
		cities.clear();
		List<Map<String, Object>> data = ShapeFileLoader.shpLoader(new File(location));
		Iterator<Map<String, Object>> rows = data.iterator();
		
//		the file should contain distance cost for all settlements
		List<Integer> numbers = new ArrayList<Integer>();
		// Only the first row's keys decide which point columns are read. Every later row must have
		// the same columns. An empty file makes next() throw NoSuchElementException.
		Map firstRow = rows.next();
		Set<String> keys = firstRow.keySet();
		Iterator keyIt = keys.iterator();
		
		while(keyIt.hasNext())
		{
			String key = (String) keyIt.next();
			if(key.contains("point"))
			{
				// "point12" splits into "" and "12", giving index 12. A key with no digits after
				// "point" makes parseInt throw.
				String[] str = key.split("point");
				int index = Integer.parseInt(str[1]);
				numbers.add(index);
			}
		}
		
		
		int population = par.getInteger("population");
		double alpha = (double) par.getValue("alpha");
		double beta = (double) par.getValue("beta");
		
		// The skip cap is measured against the number of rows: count/nn must stay below 0.05.
		double nn = data.size();
		double count = 0;
		
		for(Map row : data)
		{
//			skip up to 5% of the settlements: those flagged IL, or picked at random
			double random = RandomHelper.nextDouble();
			if(row.containsKey("IL"))
			{
				int il = (int)row.get("IL");
				if(il == 1)
				{
					if(count / nn < 0.05)
					{
						count++;
						continue;
					}
				}
			}
			if(random < 0.05)
			{
				if(count / nn < 0.05)
				{
					count++;
					continue;
				}
			}
			
				
			Settlement c = new Settlement();

//			read from map
			Point p = (Point) row.get("the_geom");
			
			int id = -1;
			try{
				// "cat" may arrive as Integer or Long depending on the shapefile, hence the
				// fallback.
				id = (int) row.get("cat");
			}catch(ClassCastException e){
				id = ((Long) row.get("cat")).intValue();
			}
			
			String name = null;
			try{
				// A missing Site_name gives null here without throwing, so NUMBER below becomes
				// the name.
				name = (String) row.get("Site_name");
			}catch(Exception e)
			{
				name = (String) row.get("NAME");
			}
			
			if(name == null)
			{
				try{
					name = ((Long)row.get("NUMBER")).toString();

				}catch(ClassCastException e)
				{
					name = ((Double) row.get("NUMBER")).toString();
				}
		
			}
			
			
			double size = 0;
			// Unboxing a null Size__ha_ throws NullPointerException, which switches to the
			// upper-case column name.
			try{
				size = (Double) row.get("Size__ha_");
			}catch(NullPointerException e)
			{
				size = (Double) row.get("SIZE__HA_");
			}
			
			double scalar = (Double) row.get("scalar");
			
			double realSize = 0;
			
			try{
				realSize = (Double) row.get("Size__ha_");
			}catch(NullPointerException e)
			{
				realSize = (Double) row.get("SIZE__HA_");
			}
				
				int rid = -1;
				try{
					rid = (int) row.get("cat");
				}catch(ClassCastException e){
					rid = ((Long) row.get("cat")).intValue();
				}
			
//			read the coordinates of the settlements
			double x = p.getX();
			double y = p.getY();
			
//			travel costs to every settlement listed in the point columns
			for(int nw : numbers)
			{
				// A row missing one of the first row's point columns fails here on null unboxing.
				double v = (double) row.get("point" + nw);
				
				c.getTravelCosts().put(nw, v);	
			}
			
//			determine the size of the settlement
			
			c.setRealSize(realSize);
			
//			populate the city with population
			c.setPopulation(population);
			
//			set all the spatial properties 
			c.setPoint(p);
			c.setX(x);
			c.setY(y);
			
//			set the name of the city if it has one
			if(name != null && !name.equals(""))
			{
				c.setName(name);
			}
			else
			{
				c.setName(Integer.toString(rid));
			}
			
			c.setIdN(id);
			c.setSize(size);
			c.setScalar(scalar);
			
			c.setAlpha(alpha);
			c.setBeta(beta);
			
			cities.add(c);
		}
		
		context.addAll(cities);
		
		SettlementOutputter co = new SettlementOutputter();
		context.add(co);
	}
	
	public void createNetworkCities()
	{
		// Adds every ordered pair, self-loops included, so n settlements give n*n edges, e.g. 400
		// give 160000.
		for(int ii = 0; ii < cities.size(); ii++)
		{
			Settlement c = cities.get(ii);
			
			for(int i = 0; i < cities.size(); i++)
			{
				Settlement cc = cities.get(i);
				
				SettlementEdge cef = new SettlementEdge(c, cc);
				// The weight is the source's cost keyed by the target's idN. Point column indexes
				// must therefore match cat values, or a null weight fails on unboxing.
				cef.setWeight(c.getTravelCosts().get(cc.idN));
				
				cNetwork.addEdge(cef);
			}
			
		}
	}
	
	
}
