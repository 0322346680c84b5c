/**
 * Computes each column's mean and population variance over its non-NaN rows, then scores a set of
 * rows column by column. z is the absolute gap between the set's mean and the column mean, divided
 * by the square root of the variance over the set size, and the p-value is CDF_Normal.normp(-z),
 * with NaN replaced by 0.5.
 */
public class pvalueCalculator {
	
	public float[] means;
	public float[] vars;
	FormatInputs input;
	
	public pvalueCalculator(FormatInputs fi){
		
		input=fi;
		
		means = new float[fi.floatData[0].length];
		vars = new float[fi.floatData[0].length];
		
		for(int u=0; u<fi.floatData[0].length; u++){
			int nri = 0;
			for(int i=0; i<fi.floatData.length; i++){
				if(!Float.isNaN(fi.floatData[i][u])){
					means[u]+=fi.floatData[i][u];
					vars[u]+=fi.floatData[i][u]*fi.floatData[i][u];
					nri++;
				}
			}
			means[u] = means[u]/nri;
			vars[u] = vars[u]/nri-means[u]*means[u];
		}
		
	}
	
	public double[] pvalues(int[] set){
		double out[] = new double[input.floatData[0].length];
		
		float[] meansSet = new float[input.floatData[0].length];
		
		for(int u=0; u<input.floatData[0].length; u++){
			for(int h=0; h<set.length; h++){
				meansSet[u]+=input.floatData[set[h]][u];
			}
			meansSet[u]/=set.length;
		}
		
		for(int z=0; z<input.floatData[0].length; z++){
			double zi = Math.abs(meansSet[z]-means[z])/Math.sqrt(vars[z]/set.length);
			out[z]=CDF_Normal.normp(-zi);
			if(Double.isNaN(out[z]))
				out[z]=0.5;
		}
		return out;
	}
	
	public float[] logPvalues(int[] set){
		double[] pvs = pvalues(set);
		float[] out = new float[pvs.length];
		for(int h=0; h<pvs.length; h++){
			out[h] = (float)Math.log(pvs[h]);
			// A p-value of zero logs to negative infinity, which is stored as NaN instead.
			if(Float.isInfinite(out[h])) out[h] = Float.NaN;
		}
		return out;
	}

}
