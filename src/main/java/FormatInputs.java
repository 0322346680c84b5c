import java.io.File;
import java.util.Arrays;
import java.util.Vector;

public class FormatInputs
{
	String[] columnNames; /*the first one will be used in all printing operations as a row name, it will not be used in computations*/
	String[] rowNames;
	float[][] floatData;
	float threshold;
	int[][] database;
	int[] rowNumbers;
	boolean[] NaNRows;
	
	/*Returns the indices of all columns in the database that contain every item of the given set.*/
	public int[] getGoodColumns(itemSet set){
		int i,j;
		boolean contains;
		Vector<Integer> outVector=new Vector<Integer>(0);
		for(i=0;i<database.length;i++){
			contains=true;
			for(j=0;j<set.size();j++){
				// Needs database[i] sorted ascending, which thresholdData guarantees; an empty set
				// matches every column.
				if(Arrays.binarySearch(database[i],set.getItem(j))<0){
					contains=false;
					break;
				}
			}
			if(contains){
				outVector.add(i);
			}
		}
		int[] out=new int[outVector.size()];
		for(i=0;i<outVector.size();i++){
			out[i]=outVector.get(i);
		}
		return out;
	}
	
	/*Thresholds the data according to a threshold. This means all item-values which are below the given threshold get removed.*/
	public void thresholdData(){
		int i,j,ct,length;
		// One inverted list per data column, header's first entry excluded; database[j] holds the
		// ascending indices of rows whose value in column j reaches the threshold, which
		// getGoodColumns relies on for binary search.
		database=new int[columnNames.length-1][];
		for(j=0;j<columnNames.length-1;j++){
			length=0;
			for(i=0;i<floatData.length;i++){
				// Rows with any NaN value are left out of every column; & evaluates both sides,
				// which is harmless here.
				if(floatData[i][j]>=threshold & !NaNRows[i]){
					length++;
				}
			}
			database[j]=new int[length];
			ct=0;
			for(i=0;i<floatData.length;i++){
				if(floatData[i][j]>=threshold & !NaNRows[i]){
					database[j][ct]=i;
					ct++;
				}
			}
		}
	}
	
	public String getRowName(int nr){
		return rowNames[nr];
	}
	
	public String getColumnName(int nr){
		// Offset by one because columnNames[0] labels the row-name column, so data column 0 is
		// header entry 1.
		return columnNames[nr+1];
	}
	
	/*Constructor*/
	public FormatInputs(File fileToRead, Float threshold){
		int i,j;
		this.threshold=threshold;
		
		/*Loading and reading the file with the ReadData class.*/
		ReadData reader=new ReadData(fileToRead);
		Vector<String> rowNamesVector=new Vector<String>(1000,1000);
		Vector<float[]> floatDataVector=new Vector<float[]>(1000,1000);
		
		/*Reading the first line == Column Names*/
		String fileHeader=reader.readNext();
		// The header's first field names the row-name column, so data columns number
		// columnNames.length-1.
		columnNames=fileHeader.split("\t");
		
		/*Reading the rest of the file*/
		String row;
		String[] rowSplitted;
		float[] floatRow;
		while(!reader.isLastLine()){
			row=reader.readNext();
			rowSplitted=row.split("\t");
			rowNamesVector.add(rowSplitted[0]);
			// Row widths are not checked against the header; a short row makes thresholdData throw
			// on the missing column.
			floatRow=new float[rowSplitted.length-1];
			for(j=1;j<rowSplitted.length;j++){
				// Non-numeric text throws NumberFormatException; the literal "NaN" parses and
				// marks the row.
				floatRow[j-1]=Float.parseFloat(rowSplitted[j]);
			}
			floatDataVector.add(floatRow);
		}
		
		/*Converting the vectors to arrays*/
		rowNamesVector.trimToSize();
		int nrOfRows=rowNamesVector.size();
		rowNumbers=new int[nrOfRows];
		floatData=new float[nrOfRows][];
		NaNRows=new boolean[nrOfRows];
		for(i=0;i<nrOfRows;i++) {
			rowNumbers[i]=i;
			floatData[i]=floatDataVector.get(i);
			NaNRows[i]=false;
			for(j=0;j<floatDataVector.get(i).length;j++){
				if(Float.isNaN(floatDataVector.get(i)[j])){
					NaNRows[i]=true;
					break;
				}
			}
		}
		rowNames=new String[rowNamesVector.size()];
		
		for(i=0;i<rowNamesVector.size();i++) {
			rowNames[i]=rowNamesVector.get(i);
		}
		
		/*Thresholding the data*/
		thresholdData();
	}
}
