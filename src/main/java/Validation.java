import java.util.Arrays;
import java.util.Vector;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/*Extends one module with the genes whose expression follows its mean profile, and fills the data
 *sets that ValidationFrame charts.*/
public class Validation
{
	ReMoDiscovery discoverer;
	pvalueCalculator motifCalculator;
	pvalueCalculator regulatorCalculator;
	
	public XYSeriesCollection expressionSeriesCollection;
	public XYSeriesCollection meanExpressionSeriesCollection;
	public XYSeriesCollection motifSeriesCollection;
	public XYSeriesCollection regulatorSeriesCollection;
	public XYSeriesCollection fewMotifSeriesCollection;
	public XYSeriesCollection fewRegulatorSeriesCollection;
	
	public Validation(ReMoDiscovery discoverer){
		this.discoverer=discoverer;
		// Built from the data that is current when this Validation is made.
		motifCalculator=new pvalueCalculator(ReMoDiscovery.inputs1);
		regulatorCalculator=new pvalueCalculator(ReMoDiscovery.inputs2);
	}
	
	/*Charts module nr of the maximal modules of the given size, extended at each threshold.*/
	public void validate(float[] thresholds, int size, int nr){
		// size counts genes, so modules of 3 genes are at index 2. nr indexes within that size.
		itemSet module=discoverer.maximalSets[size-1].getSet(nr);
		float[][] expression=FormatInputsExpression.floatData;
		
		// The number of conditions is taken from the first gene's row, so all rows must have at
		// least that length.
		float[] mean=new float[expression[module.getItem(0)].length];
		expressionSeriesCollection=new XYSeriesCollection();
		for(int u=0; u<module.size(); u++){
			XYSeries series=new XYSeries(ReMoDiscovery.inputExpression.getRowName(module.getItem(u)));
			for(int c=0; c<mean.length; c++){
				series.add(c,expression[module.getItem(u)][c]);
				// Dividing each value before adding builds the mean as it goes. Values 4 and 6 in
				// two genes give 2+3=5.
				mean[c]+=expression[module.getItem(u)][c]/module.size();
			}
			expressionSeriesCollection.addSeries(series);
		}
		XYSeries meanSeries=new XYSeries("Mean expression profile");
		for(int c=0; c<mean.length; c++)
			meanSeries.add(c,mean[c]);
		meanExpressionSeriesCollection=new XYSeriesCollection(meanSeries);
		
		/*logPvalues[t] of the module extended at thresholds[t]: its own genes and every gene correlated to the mean*/
		float[][] motifPvalues=new float[thresholds.length][];
		float[][] regulatorPvalues=new float[thresholds.length][];
		// Each threshold extends the original module on its own. Nothing carries over from the
		// previous threshold.
		for(int t=0; t<thresholds.length; t++){
			Vector<Integer> extended=new Vector<Integer>();
			for(int g=0; g<expression.length; g++){
				// binarySearch needs module.items in ascending order. The module's own genes are
				// kept even when they correlate below the threshold.
				if(Arrays.binarySearch(module.items,g)>=0 ||
						FormatInputsExpression.correlation(expression[g],mean)>=thresholds[t])
					extended.add(g);
			}
			int[] extendedSet=new int[extended.size()];
			for(int u=0; u<extendedSet.length; u++)
				extendedSet[u]=extended.get(u);
			motifPvalues[t]=motifCalculator.logPvalues(extendedSet);
			regulatorPvalues[t]=regulatorCalculator.logPvalues(extendedSet);
		}
		motifSeriesCollection=pvalueSeries(ReMoDiscovery.inputs1,thresholds,motifPvalues);
		regulatorSeriesCollection=pvalueSeries(ReMoDiscovery.inputs2,thresholds,regulatorPvalues);
		fewMotifSeriesCollection=goodSeries(ReMoDiscovery.inputs1,module,motifSeriesCollection);
		fewRegulatorSeriesCollection=goodSeries(ReMoDiscovery.inputs2,module,regulatorSeriesCollection);
	}
	
	/*One series per column of the data: the log p-value of that column at each threshold.*/
	private XYSeriesCollection pvalueSeries(FormatInputs inputs, float[] thresholds, float[][] pvalues){
		XYSeriesCollection collection=new XYSeriesCollection();
		for(int c=0; c<inputs.database.length; c++){
			XYSeries series=new XYSeries(inputs.getColumnName(c));
			for(int t=0; t<thresholds.length; t++)
				series.add(thresholds[t],pvalues[t][c]);
			collection.addSeries(series);
		}
		return collection;
	}
	
	/*Only the series of the columns that hold every gene of the module.*/
	private XYSeriesCollection goodSeries(FormatInputs inputs, itemSet module, XYSeriesCollection all){
		XYSeriesCollection collection=new XYSeriesCollection();
		int[] columns=inputs.getGoodColumns(module);
		for(int k=0; k<columns.length; k++)
			collection.addSeries(all.getSeries(columns[k]));
		return collection;
	}
}
