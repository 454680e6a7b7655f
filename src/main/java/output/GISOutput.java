package output;

/**
 * Output contract: computed from one T, then written as shapefile or file.
 */
public interface GISOutput<T> {

	/*
	 * Input can be anything at the class level.
	 * 
	 * */
		
	public void initiateCalculation (T input);
	public double getVolume();
	public void writeShapefile (String filePath) throws Exception;
	public void writeOutput (String fileName);
	}
