/*
 * Reads a whole text file into memory and splits it into one header line and numbered body lines.
 * readData wraps a path in a File, openFiles reads all lines, and parseLines sorts them into the
 * two fields, which are never cleared between calls.
 */
package dataLoad;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class CSVReader {
	
	
	List<String> titleLine = new ArrayList<String>();
	Map<Integer, String> otherLines = new HashMap<Integer, String>();
	
	public void parseLines(List<String> lines)
	{
		Iterator<String> iter = lines.iterator();
		int i = 0;
		while(iter.hasNext())
		{
			String line = iter.next();
			if(i==0) titleLine.add(line);
			else otherLines.put(i, line);
			i++;
		}
	}
	
	public void openFiles(File file)
	{
		System.out.println(file.getName());

		// A failed read only prints the stack trace and leaves both fields unchanged.
		try{
			List<String> lines = FileUtils.readLines(file);
			parseLines(lines);
			
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	public void readData(String file)
	{
		File directory = new File(file);
		openFiles(directory);
	}

	public List<String> getTitleLine() {
		return titleLine;
	}

	public void setTitleLine(List<String> titleLine) {
		this.titleLine = titleLine;
	}

	public Map<Integer, String> getOtherLines() {
		return otherLines;
	}

	public void setOtherLines(Map<Integer, String> otherLines) {
		this.otherLines = otherLines;
	}
}
