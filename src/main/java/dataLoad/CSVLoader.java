package dataLoad;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CSVLoader {
	
	/**
	 * Shortcut that avoids creating an instance just to load one file.
	 */
	public static List<Map> loadCSVStatic(String fName)
	{
		return new CSVLoader().loadCSV(fName);
	}
	
	public List<Map> loadCSV( String fName )
	{
		
		fName = verifyFile(fName);
		
		List<Map> dataList = new ArrayList<Map>();
		
		Map<String, String> localValue = new HashMap<String, String>();
		File file = new File( fName );
		try( BufferedReader bufRdr = new BufferedReader( new FileReader( file ) ) )
		{
			String line = null;
			int row = 0;
			int col = 0;
			String keys[] = null;

			while( (line = bufRdr.readLine()) != null )
			{
				// The -1 limit keeps empty fields, so "a,,b" gives three values and each stays under
				// its own header. An empty value is not stored.
				String values[] = line.split( ",", -1 );
				while( col < values.length )
				{
					if( row == 0 )
					{
						if( keys == null )
						{
							// Sized from the header's field count. Values past the last header
							// are not stored.
							keys = new String[values.length];
						}
						keys[col] = values[col];
					}
					else if( col < keys.length && !values[col].isEmpty() )
					{
						localValue.put(keys[col], values[col]);
					}
					col++;
				}
				if( row > 0 )
				{
					// The header row is never added. Blank lines give empty maps, which are
					// skipped.
					if( !localValue.isEmpty() )
					{
						dataList.add( localValue );
					}
					localValue = new HashMap<String, String>();
				}
				col = 0;
				row++;
			}
			
			return dataList;
		}
		catch( IOException e )
		{
			if( !fName.contains( "null" ) )
				e.printStackTrace();
		}
		return dataList;
	}
	
	private String verifyFile(String fName)
	{
		fName = fName.replaceAll("\t", "");
		fName = fName.replaceAll("\n", "");
		return fName;
	}

}
