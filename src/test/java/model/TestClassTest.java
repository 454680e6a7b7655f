/*
 * Swaps System.out for a buffer while TestClass.main runs, restoring it even if main throws, and
 * expects 2.0 as the first printed line.
 */
package model;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class TestClassTest {

	@Test
	public void testMainPrintsFirstPair() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			TestClass.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		Assert.assertEquals("2.0", buffer.toString().split("\\R")[0]);
	}
}
