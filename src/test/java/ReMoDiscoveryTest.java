import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ReMoDiscoveryTest {
	
	/*The main window with the example data in data/ chosen and "ReMoDiscover!" run.*/
	static MainFrame runExample() throws Exception{
		MainFrame frame=new MainFrame();
		frame.fileToWrite=File.createTempFile("modules",".tab");
		frame.motifFileToLoad=new File("data/M.txt");
		frame.regulatorFileToLoad=new File("data/C.txt");
		frame.expressionFileToLoad=new File("data/A.txt");
		frame.tryToRun();
		return frame;
	}
	
	/*The row numbers of the maximal modules, one size after the other, each size ended by |.*/
	static String modules(itemSetList[] maximalSets){
		String out="";
		for(int u=0; u<maximalSets.length; u++){
			for(int y=0; y<maximalSets[u].size(); y++)
				out+=Arrays.toString(maximalSets[u].getSet(y).items);
			out+="|";
		}
		return out;
	}
	
	@Test
	public void discoversAndRecomputesThroughTheMainWindow() throws Exception{
		MainFrame frame=runExample();
		ReMoDiscovery discoverer=frame.discoverer;
		// Sizes 1, 2 and 3 in order. G6 is the only single gene that is not part of a larger
		// maximal module.
		assertEquals("[5]|[3, 4]|[0, 1, 2]|",modules(discoverer.maximalSets));
		assertEquals(Arrays.asList("G1 - G2 - G3\tm1 - m2\tr1 - r2","G4 - G5\tm3 - m4\tr3 - r4","G6\tm1 - m2\tr1 - r2"),
				Files.readAllLines(frame.fileToWrite.toPath()));
		
		/*Above G5's 0.90 in m3, G5 has one motif left and {G4,G5} is no module.*/
		frame.motifThresholdText.setText("0.91");
		// Called by hand, because setText alone fires no focus event.
		frame.focusLost(new FocusEvent(frame.motifThresholdText,FocusEvent.FOCUS_LOST));
		frame.tryToRun();
		// Recomputing reuses the same discoverer instead of building a new one.
		assertSame(discoverer,frame.discoverer);
		// Size 2 still has modules, or mining would have stopped before size 3, but none of them
		// is maximal.
		assertEquals("[3][5]||[0, 1, 2]|",modules(discoverer.maximalSets));
		assertEquals(Arrays.asList("G1 - G2 - G3\tm1 - m2\tr1 - r2","G4\tm3 - m4\tr3 - r4","G6\tm1 - m2\tr1 - r2"),
				Files.readAllLines(frame.fileToWrite.toPath()));
		
		/*A cancelled destination dialog leaves no file to write, so run does nothing*/
		frame.fileToWrite=null;
		// Passes as long as no exception is thrown.
		frame.tryToRun();
	}
	
	@Test
	public void formatInputsRules(){
		FormatInputs motifs=new FormatInputs(new File("data/M.txt"),0.90f);
		/*G5 holds 0.90 in m3 and counts; G7 reaches 0.95 in m1 but has a NaN in m4.*/
		assertArrayEquals(new int[]{3,4},motifs.database[2]);
		assertArrayEquals(new int[]{0,1,2,5},motifs.database[0]);
		assertEquals("m1",motifs.getColumnName(0));
		/*m1 holds G1 but not G10*/
		assertArrayEquals(new int[]{1},motifs.getGoodColumns(new itemSet(new int[]{0,9})));
		/*ReadData ends a missing file in an unchecked exception that names it*/
		UncheckedIOException missing=assertThrows(UncheckedIOException.class,()->new FormatInputs(new File("data/missing.txt"),0.90f));
		assertTrue(missing.getMessage().contains("missing.txt"));
	}
	
	@Test
	public void correlationRules(){
		// Opposite profiles give 1, so the sign of the correlation is dropped.
		assertEquals(1f,FormatInputsExpression.correlation(new float[]{1,2},new float[]{-1,-2}),1e-6f);
		// A constant profile gives 0 rather than NaN.
		assertEquals(0f,FormatInputsExpression.correlation(new float[]{0,0},new float[]{1,2}),0f);
	}
}
