import org.apache.commons.math3.distribution.NormalDistribution;

/* Stand-in for the outside class CDF_Normal that pvalueCalculator uses: normp(z) is the lower tail
 * of the standard normal distribution, handed on to commons-math3. */
public class CDF_Normal {
	
	static NormalDistribution standardNormal=new NormalDistribution();
	
	public static double normp(double z){
		return standardNormal.cumulativeProbability(z);
	}
}
