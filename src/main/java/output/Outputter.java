package output;

import entities.Settlement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import repast.simphony.engine.environment.RunEnvironment;

/**
 * Builds one CSV line per settlement and writes them to a file named by run number, alpha and
 * beta.
 */
public class Outputter {

	public static int runNumber = 0; // this allows the multiple runs output to be differentiated.
	public static boolean started = false;
	static String seperator = ",";
	static String fileName = "." + File.separator + "output" + File.separator
			+ "ModelOutput"; // reading from the working directory to the output directory and setting specific file name.
	static String fieldLine = "Tick,X,Y,Alpha,Beta,Name,Flow,Size,Population"; // the header for the model output file.
	static double alpha = 0;
	static double beta = 0;

	static double timeStamp = 0;

	/**
	 * Field order must match fieldLine. Name holds idN and Size holds realSize. The statics alpha
	 * and beta take this settlement's values, so the last settlement processed sets the file name.
	 */
	public static List doOutput(Settlement c) {
		List<String> output1 = new ArrayList();
		String tick = Double.toString(RunEnvironment.getInstance()
				.getCurrentSchedule().getTickCount()); // returns the current tick.
		if (Double.parseDouble(tick) == 0){
			timeStamp = System.currentTimeMillis(); // if tick equals 0, then set a timestamp.
		}
		String x = Double.toString(c.getX());
		String y = Double.toString(c.getY());
		double alpha = c.alpha;
		double beta = c.beta;
		String name = Integer.toString(c.idN);
		double flow = c.getFlow();

		Outputter.alpha = alpha;
		Outputter.beta = beta;

		String line = tick + seperator + x + seperator + y + seperator + alpha
				+ seperator + beta + seperator + name + seperator + flow
				+ seperator + c.realSize + seperator + c.population;

		output1.add(line); // adding an item to the end of the list of model output.
		return output1;
	}

	@SuppressWarnings("unchecked")
	public static void writeData(List<String> lines) {

		try {
			// The first write of a run inserts the header into the caller's list, so the list must
			// be modifiable, and replaces the file; later ticks append to it. Run 0 with alpha 1.0
			// and beta 1.0 gives ./output/ModelOutput0_1.0_1.0_.csv.
			if (!started)
				lines.add(0, fieldLine);

			FileUtils.writeLines(new File(fileName + runNumber + "_" + alpha
					+ "_" + beta + "_" + ".csv"), lines, started); // writing out the csv file.
			started = true;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
