// Stands in for Repast Simphony: which run this is.
package repast.simphony.engine.environment;

public class RunInfo {

	private int runNumber;

	public int getRunNumber() {
		return runNumber;
	}

	public void setRunNumber(int runNumber) {
		this.runNumber = runNumber;
	}
}
