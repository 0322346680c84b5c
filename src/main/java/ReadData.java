import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;

/*Reads a text file line by line; the next line is read ahead so isLastLine can tell when none is left.*/
public class ReadData
{
	File file;
	BufferedReader reader;
	String nextLine;
	
	public ReadData(File fileToRead){
		file=fileToRead;
		try{
			reader=new BufferedReader(new FileReader(fileToRead));
		}catch(IOException e){
			throw new UncheckedIOException("Cannot open "+fileToRead,e);
		}
		// Reads ahead at once, so isLastLine is already true for an empty file.
		readAhead();
	}
	
	/*Returns the next line without its line end.*/
	public String readNext(){
		String line=nextLine;
		readAhead();
		return line;
	}
	
	public boolean isLastLine(){
		return nextLine==null;
	}
	
	private void readAhead(){
		try{
			nextLine=reader.readLine();
			// The reader is closed once the end is reached. After that readNext returns null.
			if(nextLine==null) reader.close();
		}catch(IOException e){
			throw new UncheckedIOException("Cannot read "+file,e);
		}
	}
}
