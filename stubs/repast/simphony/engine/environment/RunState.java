// Stands in for Repast Simphony: the master context and run information of the current run.
package repast.simphony.engine.environment;

import repast.simphony.context.Context;

public class RunState {

	private static RunState instance = new RunState();

	private Context masterContext;
	private RunInfo runInfo = new RunInfo();

	public static RunState getInstance() {
		return instance;
	}

	public Context getMasterContext() {
		return masterContext;
	}

	public void setMasterContext(Context masterContext) {
		this.masterContext = masterContext;
	}

	public RunInfo getRunInfo() {
		return runInfo;
	}
}
