import java.io.File;
import java.util.Vector;

public class FormatInputsExpression
{
	/**
	 * Static fields are shared by every instance; constructing a new object replaces the data for
	 * all of them.
	 */
	static String[] columnNames; /*the first one will be used in all printing operations as a row name, it will not be used in computations*/
	static String[] rowNames;
	static float[][] floatData;
	static int[] rowNumbers;
	static float[][] correlations;
	
	public static void computeCorrelations(){
		int i,j;
		float[] correlationRow;
		correlations=new float[rowNames.length][];
		for(i=0;i<rowNames.length;i++){
			// Lower triangle only: row i holds correlations with rows 0..i-1, so row 0 is empty
			// and a pair (a,b) is read as correlations[max][min].
			correlationRow=new float[i];
			for(j=0;j<i;j++){
				correlationRow[j]=correlation(floatData[i],floatData[j]);
			}
			correlations[i]=correlationRow;
		}
	}
	
	/**
	 * Uncentred cosine similarity, not Pearson; for example (1,0) and (1,1) give 1/sqrt(2), about
	 * 0.707. Assumes set2 is at least as long as set1.
	 */
	public static float correlation(float[] set1, float[] set2){
		int i;
		double covar=0;
		double norm1=0;
		double norm2=0;
		for(i=0;i<set1.length;i++){
			covar+=set1[i]*set2[i];
			norm1+=set1[i]*set1[i];
			norm2+=set2[i]*set2[i];
		}
		double corr=covar/(Math.sqrt(norm1)*Math.sqrt(norm2));
		// An all-zero vector gives 0/0; it is scored as uncorrelated rather than NaN.
		if(Double.isNaN(corr)) corr=0;
		// The absolute value means opposite profiles count as strongly correlated.
		return (float)Math.abs(corr);
	}
	
	public String getRowName(int nr){
		return rowNames[nr];
	}
	
	public String getColumnName(int nr){
		return columnNames[nr+1];
	}
	
	public FormatInputsExpression(File fileToRead){
		int i,j;
		
		/*Loading and reading the file with the ReadData class.*/
		ReadData reader=new ReadData(fileToRead);
		Vector<String> rowNamesVector=new Vector<String>(1000,1000);
		Vector<float[]> floatDataVector=new Vector<float[]>(1000,1000);
		
		/*Reading the first line == Column Names*/
		String fileHeader=reader.readNext();
		columnNames=fileHeader.split("\t");
		
		/*Reading the rest of the file*/
		String row;
		String[] rowSplitted;
		float[] floatRow;
		while(!reader.isLastLine()){
			row=reader.readNext();
			rowSplitted=row.split("\t");
			rowNamesVector.add(rowSplitted[0]);
			floatRow=new float[rowSplitted.length-1];
			for(j=1;j<rowSplitted.length;j++){
				floatRow[j-1]=Float.parseFloat(rowSplitted[j]);
			}
			floatDataVector.add(floatRow);
		}
		/*Converting the vectors to arrays*/
		rowNamesVector.trimToSize();
		int nrOfRows=rowNamesVector.size();
		rowNumbers=new int[nrOfRows];
		floatData=new float[nrOfRows][];
		for(i=0;i<nrOfRows;i++) {
			rowNumbers[i]=i;
			floatData[i]=floatDataVector.get(i);
		}
		rowNames=new String[rowNamesVector.size()];
		
		for(i=0;i<rowNamesVector.size();i++) {
			rowNames[i]=rowNamesVector.get(i);
		}
		
		/*Computing the correlations*/
		computeCorrelations();
	}
}
