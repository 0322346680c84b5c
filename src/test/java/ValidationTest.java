/*
 * Checks Validation through ValidationFrame and on its own, using the example data and a generated
 * file. The first test runs the main window, opens a ValidationFrame on its discoverer, picks a
 * module and clicks each chart view. The second builds a ReMoDiscovery directly and validates one
 * module. The third feeds pvalueCalculator a file whose columns are built for edge cases.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;

import javax.swing.JButton;

import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class ValidationTest {
	
	@Test
	public void extendsAModuleThroughTheWindow() throws Exception{
		MainFrame frame=ReMoDiscoveryTest.runExample();
		ValidationFrame window=new ValidationFrame(frame.discoverer);
		// One button per maximal module; the example run leaves three of them.
		assertEquals(3,window.buttons.length);
		window.buttons[1].doClick();
		assertEquals("Module: G4 - G5\nMotifs: m3 - m4\nRegulators: r3 - r4",window.textPanel.getText());
		
		Validation validator=window.validator;
		JButton[] views={window.buttonSomeMotifs,window.buttonAllMotifs,window.buttonSomeRegulators,
				window.buttonAllRegulators,window.buttonMeanExpressionProfile,window.buttonExpressionProfiles};
		XYSeriesCollection[] data={validator.fewMotifSeriesCollection,validator.motifSeriesCollection,
				validator.fewRegulatorSeriesCollection,validator.regulatorSeriesCollection,
				validator.meanExpressionSeriesCollection,validator.expressionSeriesCollection};
		// Expected for G4 - G5: its good columns m3, m4 and r3, r4 (two each), all four columns of
		// each data set, one mean profile, and one profile per gene of the two-gene module.
		int[] seriesCounts={2,4,2,4,1,2};
		for(int u=0; u<views.length; u++){
			views[u].doClick();
			XYDataset shown=window.centerPanel.getChart().getXYPlot().getDataset();
			// assertSame, so the chart must show Validation's own collection object and not a copy
			// of it.
			assertSame(data[u],shown);
			assertEquals(seriesCounts[u],shown.getSeriesCount());
		}
	}
	
	@Test
	public void ownMotifsGetLowerPvaluesAsTheExtensionNarrows() throws Exception{
		ReMoDiscovery discoverer=new ReMoDiscovery(File.createTempFile("modules",".tab"),new File("data/M.txt"),
				new File("data/C.txt"),new File("data/A.txt"),new int[]{2,2},new float[]{0.90f,0.99f},0.75f);
		Validation validator=new Validation(discoverer);
		// Size 3 with nr 0 reads maximalSets[2].getSet(0), the first maximal module of three
		// genes.
		validator.validate(ValidationFrame.thresholdValues,3,0);
		assertEquals(2,validator.fewMotifSeriesCollection.getSeriesCount());
		for(int u=0; u<2; u++){
			XYSeries series=validator.fewMotifSeriesCollection.getSeries(u);
			assertTrue(series.getY(series.getItemCount()-1).doubleValue()<series.getY(0).doubleValue());
		}
	}
	
	@Test
	public void pvalueCalculatorRules() throws Exception{
		File file=File.createTempFile("pvalues",".txt");
		try(PrintWriter writer=new PrintWriter(file)){
			writer.println("gene\tspread\tconstant");
			writer.println("g0\t1\t5");
			// 2000 rows of 0 against g0's single 1 make the first column almost constant, while
			// every row holds 5 in the second.
			for(int u=1; u<=2000; u++)
				writer.println("g"+u+"\t0\t5");
		}
		pvalueCalculator calculator=new pvalueCalculator(new FormatInputs(file,0.5f));
		/*g0 lies some 45 standard errors out in the first column, where the p-value is 0; the second has no variance*/
		assertTrue(Float.isNaN(calculator.logPvalues(new int[]{0})[0]));
		assertEquals(0.5,calculator.pvalues(new int[]{0})[1],0);
	}
}
