/*
 * Checks that both CSVLoader entry points give one map per data row, keyed by the header and
 * holding strings, and that CSVReader keeps the header apart from the numbered data lines.
 */
package dataLoad;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String writeCSV() throws Exception {
		File file = folder.newFile("data.csv");
		FileUtils.writeLines(file, Arrays.asList("Name,Size", "a,1", "b,2"));
		return file.getPath();
	}

	@Test
	public void testLoadCSV() throws Exception {
		String file = writeCSV();

		for (List<Map> rows : Arrays.asList(new CSVLoader().loadCSV(file), CSVLoader.loadCSVStatic(file))) {
			Assert.assertEquals(2, rows.size());
			Assert.assertEquals("a", rows.get(0).get("Name"));
			Assert.assertEquals("1", rows.get(0).get("Size"));
			Assert.assertEquals("b", rows.get(1).get("Name"));
			Assert.assertEquals("2", rows.get(1).get("Size"));
		}

		// An empty middle field must still leave Size matched to its own column.
		File gap = folder.newFile("gap.csv");
		FileUtils.writeLines(gap, Arrays.asList("Name,Note,Size", "c,,3"));
		Assert.assertEquals("3", new CSVLoader().loadCSV(gap.getPath()).get(0).get("Size"));
	}

	@Test
	public void testReadData() throws Exception {
		CSVReader reader = new CSVReader();
		reader.readData(writeCSV());

		Assert.assertEquals(Arrays.asList("Name,Size"), reader.getTitleLine());
		// getOtherLines is keyed from 1, numbering the data lines after the header, so its keys
		// are 1 and 2.
		Assert.assertEquals("a,1", reader.getOtherLines().get(1));
		Assert.assertEquals("b,2", reader.getOtherLines().get(2));
		Assert.assertEquals(2, reader.getOtherLines().size());
	}
}
